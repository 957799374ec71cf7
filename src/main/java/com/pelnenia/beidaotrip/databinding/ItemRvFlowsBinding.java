/*
 * Holds one inflated item_rv_flows row, a LinearLayout root with a detail TextView and a title
 * TextView. Both inflate overloads route to bind, which looks up line_detail and then line_title.
 * It returns the binding only if both exist, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemRvFlowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lineDetail;

  @NonNull
  public final TextView lineTitle;

  private ItemRvFlowsBinding(@NonNull LinearLayout rootView, @NonNull TextView lineDetail,
      @NonNull TextView lineTitle) {
    this.rootView = rootView;
    this.lineDetail = lineDetail;
    this.lineTitle = lineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFlowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFlowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root instead of parent. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_rv_flows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFlowsBinding bind(@NonNull View rootView) {
    // line_detail is checked first, so if both views are absent only line_detail appears in the
    // error.
    int id;
    missingId: {
      id = R.id.line_detail;
      TextView lineDetail = (TextView) rootView.findViewById(id);
      if (lineDetail == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = (TextView) rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      return new ItemRvFlowsBinding((LinearLayout) rootView, lineDetail, lineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
