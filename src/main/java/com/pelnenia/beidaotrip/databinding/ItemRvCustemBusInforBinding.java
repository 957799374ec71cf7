/*
 * Holds one inflated item_rv_custem_bus_infor row, a ConstraintLayout root with seven TextViews.
 * inflate creates the views and passes the root to bind. bind finds about_time, cash, set_count,
 * station_a, station_b, time and type in that order and stops at the first one missing. It throws
 * a NullPointerException carrying that id's resource name; otherwise it builds the binding, whose
 * fields are final and never null.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemRvCustemBusInforBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutTime;

  @NonNull
  public final TextView cash;

  @NonNull
  public final TextView setCount;

  @NonNull
  public final TextView stationA;

  @NonNull
  public final TextView stationB;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  private ItemRvCustemBusInforBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutTime, @NonNull TextView cash, @NonNull TextView setCount,
      @NonNull TextView stationA, @NonNull TextView stationB, @NonNull TextView time,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.aboutTime = aboutTime;
    this.cash = cash;
    this.setCount = setCount;
    this.stationA = stationA;
    this.stationB = stationB;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCustemBusInforBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCustemBusInforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the result is the row's own ConstraintLayout. A
    // non-null parent still supplies layout params, and addView below runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_custem_bus_infor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCustemBusInforBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so the value left after a break is exactly the failed
    // id. With set_count missing, about_time and cash pass and set_count is reported.
    int id;
    missingId: {
      id = R.id.about_time;
      TextView aboutTime = (TextView) rootView.findViewById(id);
      if (aboutTime == null) {
        break missingId;
      }

      id = R.id.cash;
      TextView cash = (TextView) rootView.findViewById(id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.set_count;
      TextView setCount = (TextView) rootView.findViewById(id);
      if (setCount == null) {
        break missingId;
      }

      id = R.id.station_a;
      TextView stationA = (TextView) rootView.findViewById(id);
      if (stationA == null) {
        break missingId;
      }

      id = R.id.station_b;
      TextView stationB = (TextView) rootView.findViewById(id);
      if (stationB == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Runs only when all seven views were found. It needs the layout's root element to be a
      // ConstraintLayout, or the cast throws.
      return new ItemRvCustemBusInforBinding((ConstraintLayout) rootView, aboutTime, cash, setCount,
          stationA, stationB, time, type);
    }
    // Turns the int id into a package:type/entry name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
