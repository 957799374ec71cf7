/*
 * Gives typed access to the activity_bus_line_info layout: a ConstraintLayout root with an
 * ImageView pickBtn, a TextView pickDate, a RecyclerView, a RelativeLayout with id top and an
 * included top bar held as TopBarLayoutBinding. Both inflate overloads inflate the layout
 * unattached and funnel into bind, which resolves the five ids in order and throws
 * NullPointerException naming the first it cannot find.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ActivityBusLineInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pickBtn;

  @NonNull
  public final TextView pickDate;

  @NonNull
  public final RecyclerView rv;

  /**
   * top and topbar are distinct ids; top is a plain RelativeLayout while topbar is bound through
   * its own binding class.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TopBarLayoutBinding topbar;

  private ActivityBusLineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pickBtn, @NonNull TextView pickDate, @NonNull RecyclerView rv,
      @NonNull RelativeLayout top, @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.pickBtn = pickBtn;
    this.pickDate = pickDate;
    this.rv = rv;
    this.top = top;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusLineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards if requested, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_bus_line_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusLineInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pick_btn;
      // The result is cast to ImageView on assignment, so a pick_btn of another view type throws
      // ClassCastException instead of the missing-view error.
      ImageView pickBtn = rootView.findViewById(id);
      if (pickBtn == null) {
        break missingId;
      }

      id = R.id.pick_date;
      TextView pickDate = rootView.findViewById(id);
      if (pickDate == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      return new ActivityBusLineInfoBinding((ConstraintLayout) rootView, pickBtn, pickDate, rv, top,
          binding_topbar);
    }
    // id still holds the id that broke out of the block, for example rv if pick_btn and pick_date
    // were found but rv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
