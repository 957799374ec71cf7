/*
 * Holds the root LinearLayout of activity_village_bus and six required child views found once by
 * ID, among them an AppCompat SearchView and a SmartRefreshLayout. The inflate methods build the
 * tree and pass its root to bind, which can also be used on a tree that already exists. Unlike the
 * show-on-map and charter layouts, topbar here is a RelativeLayout taken directly, with no nested
 * binding. A missing child makes bind throw a NullPointerException naming its ID.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVillageBusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView nearbyRv;

  @NonNull
  public final SearchView search;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topbar;

  private ActivityVillageBusBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull RecyclerView nearbyRv, @NonNull SearchView search,
      @NonNull SmartRefreshLayout smart, @NonNull TextView titleTv,
      @NonNull RelativeLayout topbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.nearbyRv = nearbyRv;
    this.search = search;
    this.smart = smart;
    this.titleTv = titleTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVillageBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVillageBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater returns the root itself, which bind
    // needs; parent, if given, only supplies fitting layout params.
    View root = inflater.inflate(R.layout.activity_village_bus, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVillageBusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.nearby_rv;
      RecyclerView nearbyRv = rootView.findViewById(id);
      if (nearbyRv == null) {
        break missingId;
      }

      id = R.id.search;
      // The assignment casts to the AppCompat SearchView, so an XML view of
      // android.widget.SearchView would throw ClassCastException here rather than being reported
      // as missing.
      SearchView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = rootView.findViewById(id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // This is the last check; passing it means all six children exist, so the constructor below
      // receives no null.
      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind must be given this layout's root view, not an
      // inner view.
      return new ActivityVillageBusBinding((LinearLayout) rootView, backBtn, nearbyRv, search,
          smart, titleTv, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
