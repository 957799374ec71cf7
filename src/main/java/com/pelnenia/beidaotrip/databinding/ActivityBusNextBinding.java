/*
 * Gives typed access to the activity_bus_next layout: a LinearLayout root with a back ImageView, a
 * RecyclerView named nearbyRv, an AppCompat SearchView, a SmartRefreshLayout, a title TextView and
 * a RelativeLayout with id topbar. Unlike the add-complaint and attent bindings, topbar is stored
 * as a raw RelativeLayout, not as a nested TopBarLayoutBinding. inflate inflates the layout and
 * bind checks the six ids in order, throwing NullPointerException with the name of the first
 * missing one.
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

public final class ActivityBusNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView nearbyRv;

  /**
   * This is the androidx.appcompat SearchView, so the layout must declare that class; the
   * framework android.widget.SearchView is not a subclass and would fail the cast in bind.
   */
  @NonNull
  public final SearchView search;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView titleTv;

  /**
   * Held as a RelativeLayout with no nested binding, so any views inside it are reachable only
   * through fields this class finds from the root.
   */
  @NonNull
  public final RelativeLayout topbar;

  private ActivityBusNextBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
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
  public static ActivityBusNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation; parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_bus_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusNextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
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

      id = R.id.topbar;
      // No TopBarLayoutBinding.bind call here: the topbar view is cast straight to RelativeLayout
      // and passed on.
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityBusNextBinding((LinearLayout) rootView, backBtn, nearbyRv, search, smart,
          titleTv, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
