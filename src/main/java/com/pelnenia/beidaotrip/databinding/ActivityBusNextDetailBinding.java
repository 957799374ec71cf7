/*
 * Connects the activity_bus_next_detail layout to typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind, which looks up every required child by id and
 * hands the results to the private constructor. Each public field is final and set once, so a
 * caller works with the same view objects for the life of the binding. The topbar field is itself
 * a binding, made by running TopBarLayoutBinding.bind over the included view. If any required id
 * is absent under the root, bind throws instead of returning a partly filled object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.CheckText;
import com.pelnenia.beidaotrip.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityBusNextDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete ConstraintLayout type; bind
   * produces it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout checkGroup;

  @NonNull
  public final RecyclerView checkRv;

  @NonNull
  public final TextView checkT1;

  @NonNull
  public final TextView checkT2;

  @NonNull
  public final TextView checkT3;

  @NonNull
  public final CheckText collectBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final TextView lineTimeTv;

  @NonNull
  public final TextView lineTitleTv;

  @NonNull
  public final ImageView mapReverBtn;

  @NonNull
  public final TextView passBusTv;

  @NonNull
  public final TextView reflush;

  @NonNull
  public final TextView reverBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvB;

  @NonNull
  public final TextView showMapBtn;

  @NonNull
  public final RelativeLayout stationGroup;

  @NonNull
  public final TextView ticktTv;

  @NonNull
  public final RelativeLayout top;

  /**
   * Holds a nested binding rather than a raw view; its children are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  @NonNull
  public final LinearLayout vbGroup;

  /**
   * Stores views that bind has already found and checked as non-null; it does no lookups or checks
   * of its own.
   */
  private ActivityBusNextDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout checkGroup, @NonNull RecyclerView checkRv, @NonNull TextView checkT1,
      @NonNull TextView checkT2, @NonNull TextView checkT3, @NonNull CheckText collectBtn,
      @NonNull View divider, @NonNull ImageView lineIv, @NonNull TextView lineTimeTv,
      @NonNull TextView lineTitleTv, @NonNull ImageView mapReverBtn, @NonNull TextView passBusTv,
      @NonNull TextView reflush, @NonNull TextView reverBtn, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvB, @NonNull TextView showMapBtn, @NonNull RelativeLayout stationGroup,
      @NonNull TextView ticktTv, @NonNull RelativeLayout top, @NonNull TopBarLayoutBinding topbar,
      @NonNull LinearLayout vbGroup) {
    this.rootView = rootView;
    this.checkGroup = checkGroup;
    this.checkRv = checkRv;
    this.checkT1 = checkT1;
    this.checkT2 = checkT2;
    this.checkT3 = checkT3;
    this.collectBtn = collectBtn;
    this.divider = divider;
    this.lineIv = lineIv;
    this.lineTimeTv = lineTimeTv;
    this.lineTitleTv = lineTitleTv;
    this.mapReverBtn = mapReverBtn;
    this.passBusTv = passBusTv;
    this.reflush = reflush;
    this.reverBtn = reverBtn;
    this.rv = rv;
    this.rvB = rvB;
    this.showMapBtn = showMapBtn;
    this.stationGroup = stationGroup;
    this.ticktTv = ticktTv;
    this.top = top;
    this.topbar = topbar;
    this.vbGroup = vbGroup;
  }

  /**
   * Returns the view that was passed to bind, which is the top of the inflated layout and the view
   * to hand to setContentView or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no container layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static ActivityBusNextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusNextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build layout params for the root from
    // parent, while attachment is deferred to the next step.
    View root = inflater.inflate(R.layout.activity_bus_next_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing it throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view with findViewById on rootView, which searches rootView and its
   * descendants, in the fixed order below.
   */
  @NonNull
  public static ActivityBusNextDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // A failed check breaks out with id still holding the id just looked up, so only the first
    // missing id in this order is reported. For example, if check_t1 and line_iv were both absent,
    // the message names check_t1.
    missingId: {
      id = R.id.check_group;
      RelativeLayout checkGroup = rootView.findViewById(id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.check_rv;
      RecyclerView checkRv = rootView.findViewById(id);
      if (checkRv == null) {
        break missingId;
      }

      id = R.id.check_t1;
      TextView checkT1 = rootView.findViewById(id);
      if (checkT1 == null) {
        break missingId;
      }

      id = R.id.check_t2;
      TextView checkT2 = rootView.findViewById(id);
      if (checkT2 == null) {
        break missingId;
      }

      id = R.id.check_t3;
      TextView checkT3 = rootView.findViewById(id);
      if (checkT3 == null) {
        break missingId;
      }

      id = R.id.collect_btn;
      CheckText collectBtn = rootView.findViewById(id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.line_iv;
      ImageView lineIv = rootView.findViewById(id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.line_time_tv;
      TextView lineTimeTv = rootView.findViewById(id);
      if (lineTimeTv == null) {
        break missingId;
      }

      id = R.id.line_title_tv;
      TextView lineTitleTv = rootView.findViewById(id);
      if (lineTitleTv == null) {
        break missingId;
      }

      id = R.id.map_rever_btn;
      ImageView mapReverBtn = rootView.findViewById(id);
      if (mapReverBtn == null) {
        break missingId;
      }

      id = R.id.pass_bus_tv;
      TextView passBusTv = rootView.findViewById(id);
      if (passBusTv == null) {
        break missingId;
      }

      id = R.id.reflush;
      TextView reflush = rootView.findViewById(id);
      if (reflush == null) {
        break missingId;
      }

      id = R.id.rever_btn;
      TextView reverBtn = rootView.findViewById(id);
      if (reverBtn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_b;
      RecyclerView rvB = rootView.findViewById(id);
      if (rvB == null) {
        break missingId;
      }

      id = R.id.show_map_btn;
      TextView showMapBtn = rootView.findViewById(id);
      if (showMapBtn == null) {
        break missingId;
      }

      id = R.id.station_group;
      RelativeLayout stationGroup = rootView.findViewById(id);
      if (stationGroup == null) {
        break missingId;
      }

      id = R.id.tickt_tv;
      TextView ticktTv = rootView.findViewById(id);
      if (ticktTv == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Fetched as a plain View because it is passed straight to TopBarLayoutBinding.bind rather
      // than stored here.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Any exception thrown by TopBarLayoutBinding.bind leaves this method here, before vb_group
      // is looked up.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      id = R.id.vb_group;
      LinearLayout vbGroup = rootView.findViewById(id);
      if (vbGroup == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityBusNextDetailBinding((ConstraintLayout) rootView, checkGroup, checkRv,
          checkT1, checkT2, checkT3, collectBtn, divider, lineIv, lineTimeTv, lineTitleTv,
          mapReverBtn, passBusTv, reflush, reverBtn, rv, rvB, showMapBtn, stationGroup, ticktTv,
          top, binding_topbar, vbGroup);
    }
    // getResourceName turns the numeric id into its package:id/entry name, such as one ending in
    // id/check_t2, so the failure message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
