/*
 * Holds one inflated item_rv_notif row, a RelativeLayout root with a day TextView and a tv
 * TextView. inflate passes the new root to bind. bind checks day and then tv, builds the binding
 * if both exist, and otherwise throws a NullPointerException naming the missing id.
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

public final class ItemRvNotifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView tv;

  private ItemRvNotifBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.day = day;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the row itself, with layout params taken from
    // parent when one is given. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_rv_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNotifBinding bind(@NonNull View rootView) {
    int id;
    // day is looked up before tv, so a layout lacking both reports day. id keeps whichever lookup
    // failed for the message below.
    missingId: {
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

      return new ItemRvNotifBinding((RelativeLayout) rootView, day, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
