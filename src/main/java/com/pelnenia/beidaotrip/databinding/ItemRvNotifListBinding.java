/*
 * Holds one inflated item_rv_notif_list row, a RelativeLayout root with content, day and tv
 * TextViews. inflate creates the views and passes the root to bind. bind resolves the three
 * children in that order and throws a NullPointerException naming the first missing one. On
 * success, the private constructor stores them in final fields.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemRvNotifListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView tv;

  private ItemRvNotifListBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView day, @NonNull TextView tv) {
    this.rootView = rootView;
    this.content = content;
    this.day = day;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvNotifListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNotifListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the returned view is its own root. Attaching, when
    // requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_notif_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNotifListBinding bind(@NonNull View rootView) {
    int id;
    // The order is content, day, tv. If day is missing, content passes, the break leaves id equal
    // to R.id.day, and that name goes into the exception.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a RelativeLayout for this
      // cast to pass.
      return new ItemRvNotifListBinding((RelativeLayout) rootView, content, day, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
