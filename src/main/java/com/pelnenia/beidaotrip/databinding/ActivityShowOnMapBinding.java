/*
 * Wraps an inflated activity_show_on_map layout in one object that holds its root and ten required
 * child views, each found once by ID. The inflate methods build the view tree and pass its root to
 * bind, and bind can also be called on a tree that already exists. bind checks each view in a
 * fixed order and wraps the topbar subtree in its own TopBarLayoutBinding. It throws a
 * NullPointerException naming the first ID it cannot find, so it never returns an object with a
 * null field.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.pelnenia.beidaotrip.R;

public final class ActivityShowOnMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expCbusTv;

  @NonNull
  public final LinearLayout expGroup;

  @NonNull
  public final LinearLayout expLine;

  @NonNull
  public final TextView lastBus;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView navBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView showBtn;

  @NonNull
  public final TextView stationTv;

  /**
   * Holds a nested binding, not a View: the subtree with ID topbar is handed to
   * TopBarLayoutBinding.bind, and its children are reached through this object.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  private ActivityShowOnMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expCbusTv,
      @NonNull LinearLayout expGroup, @NonNull LinearLayout expLine, @NonNull TextView lastBus,
      @NonNull MapView map, @NonNull TextView navBtn, @NonNull RecyclerView rv,
      @NonNull ImageView showBtn, @NonNull TextView stationTv, @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.expCbusTv = expCbusTv;
    this.expGroup = expGroup;
    this.expLine = expLine;
    this.lastBus = lastBus;
    this.map = map;
    this.navBtn = navBtn;
    this.rv = rv;
    this.showBtn = showBtn;
    this.stationTv = stationTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that the inflater returns the layout's own root,
    // which bind needs, rather than the parent; parent is still given so the root gets layout
    // params that suit it.
    View root = inflater.inflate(R.layout.activity_show_on_map, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowOnMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing; e.g. if
    // map is absent, id is R.id.map and the five lookups after it are skipped.
    missingId: {
      id = R.id.exp_cbus_tv;
      TextView expCbusTv = rootView.findViewById(id);
      if (expCbusTv == null) {
        break missingId;
      }

      id = R.id.exp_group;
      LinearLayout expGroup = rootView.findViewById(id);
      if (expGroup == null) {
        break missingId;
      }

      id = R.id.exp_line;
      LinearLayout expLine = rootView.findViewById(id);
      if (expLine == null) {
        break missingId;
      }

      id = R.id.last_bus;
      TextView lastBus = rootView.findViewById(id);
      if (lastBus == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nav_btn;
      TextView navBtn = rootView.findViewById(id);
      if (navBtn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.show_btn;
      ImageView showBtn = rootView.findViewById(id);
      if (showBtn == null) {
        break missingId;
      }

      id = R.id.station_tv;
      TextView stationTv = rootView.findViewById(id);
      if (stationTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child exists.
      return new ActivityShowOnMapBinding((ConstraintLayout) rootView, expCbusTv, expGroup,
          expLine, lastBus, map, navBtn, rv, showBtn, stationTv, binding_topbar);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so the
    // message names the ID instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
