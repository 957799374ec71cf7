/*
 * Binds the activity_call_bus layout: it pairs a map view, a RecyclerView and a
 * SmartRefreshLayout, two text views and a nested top bar binding under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which checks each id in order and throws on the
 * first missing one, so every field of a returned instance is set.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.pelnenia.beidaotrip.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCallBusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cLocate;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Private, and reached only from bind after all six lookups succeed; its parameter order must
   * match the argument list there.
   */
  private ActivityCallBusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cLocate,
      @NonNull MapView map, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout smart,
      @NonNull TextView tabTitle, @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.cLocate = cLocate;
    this.map = map;
    this.rv = rv;
    this.smart = smart;
    this.tabTitle = tabTitle;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind gets the layout's own root, then adds that root to
   * parent only when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ActivityCallBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order c_locate, map, rv, smart, tab_title, topbar decides which id is reported when
    // several are missing: only the first absent one in this order is named.
    missingId: {
      id = R.id.c_locate;
      TextView cLocate = rootView.findViewById(id);
      if (cLocate == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = rootView.findViewById(id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Wraps the found top bar view at once, so callers reach its children through the nested
      // binding instead of through further findViewById calls.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The root is cast only here, after every lookup has passed, so it must be a
      // ConstraintLayout.
      return new ActivityCallBusBinding((ConstraintLayout) rootView, cLocate, map, rv, smart,
          tabTitle, binding_topbar);
    }
    // Only reached after a break. The message carries the full resource name, such as
    // "com.pelnenia.beidaotrip:id/map".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
