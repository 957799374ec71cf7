/*
 * Holds one inflated item_rv_cbus row, a LinearLayout root with an index TextView and a main
 * TextView. Both inflate overloads end in bind, which looks up the two children and either returns
 * the binding or throws a NullPointerException naming the missing id.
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

public final class ItemRvCbusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView tv;

  private ItemRvCbusBinding(@NonNull LinearLayout rootView, @NonNull TextView indexTv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.indexTv = indexTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCbusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCbusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root, and parent, when given, is used only for its
    // layout params. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_rv_cbus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCbusBinding bind(@NonNull View rootView) {
    // index_tv is checked before tv. If both are missing, only index_tv is named, because the
    // first failed check breaks out at once.
    int id;
    missingId: {
      id = R.id.index_tv;
      TextView indexTv = (TextView) rootView.findViewById(id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ItemRvCbusBinding((LinearLayout) rootView, indexTv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
