/*
 * Binds the activity_re_book layout, rooted in a ConstraintLayout, to one object holding eighteen
 * typed child references. These are eleven TextViews, three RelativeLayout groups, an EditText, a
 * RecyclerView, a CheckText and a nested TopBarLayoutBinding. inflate builds the tree and hands it
 * to bind. bind resolves the ids in a fixed order and either returns a fully filled instance or
 * throws, so no field is null once an instance exists.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.CheckText;
import com.pelnenia.beidaotrip.R;

public final class ActivityReBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beginStation;

  @NonNull
  public final RelativeLayout bottomGroup;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView btnTime;

  @NonNull
  public final TextView carNum;

  @NonNull
  public final RelativeLayout centerGroup;

  @NonNull
  public final TextView checkContent;

  /**
   * Declared as CheckText, so the view under check_tv must be that class or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckText checkTv;

  @NonNull
  public final TextView endStation;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText input;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView takeCarTime;

  @NonNull
  public final TextView takeTime;

  @NonNull
  public final RelativeLayout topGroup;

  /**
   * Holds the result of TopBarLayoutBinding.bind on the included view, not the view itself.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  @NonNull
  public final TextView tv;

  /**
   * Private: instances come only from bind, which passes a non-null value for every parameter.
   */
  private ActivityReBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beginStation, @NonNull RelativeLayout bottomGroup, @NonNull TextView btn,
      @NonNull TextView btnTime, @NonNull TextView carNum, @NonNull RelativeLayout centerGroup,
      @NonNull TextView checkContent, @NonNull CheckText checkTv, @NonNull TextView endStation,
      @NonNull TextView endTime, @NonNull EditText input, @NonNull RecyclerView rv,
      @NonNull TextView startTime, @NonNull TextView takeCarTime, @NonNull TextView takeTime,
      @NonNull RelativeLayout topGroup, @NonNull TopBarLayoutBinding topbar, @NonNull TextView tv) {
    this.rootView = rootView;
    this.beginStation = beginStation;
    this.bottomGroup = bottomGroup;
    this.btn = btn;
    this.btnTime = btnTime;
    this.carNum = carNum;
    this.centerGroup = centerGroup;
    this.checkContent = checkContent;
    this.checkTv = checkTv;
    this.endStation = endStation;
    this.endTime = endTime;
    this.input = input;
    this.rv = rv;
    this.startTime = startTime;
    this.takeCarTime = takeCarTime;
    this.takeTime = takeTime;
    this.topGroup = topGroup;
    this.topbar = topbar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent and no attachment; the caller places getRoot in the window or a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns this layout's root rather than the
    // parent. A non-null parent then only supplies layout params. Attachment happens in addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_re_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields. id is set before each one, so a break skips the
    // constructor while id still holds the first missing view.
    missingId: {
      id = R.id.begin_station;
      TextView beginStation = rootView.findViewById(id);
      if (beginStation == null) {
        break missingId;
      }

      id = R.id.bottom_group;
      RelativeLayout bottomGroup = rootView.findViewById(id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_time;
      TextView btnTime = rootView.findViewById(id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.car_num;
      TextView carNum = rootView.findViewById(id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.center_group;
      RelativeLayout centerGroup = rootView.findViewById(id);
      if (centerGroup == null) {
        break missingId;
      }

      id = R.id.check_content;
      TextView checkContent = rootView.findViewById(id);
      if (checkContent == null) {
        break missingId;
      }

      id = R.id.check_tv;
      CheckText checkTv = rootView.findViewById(id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.end_station;
      TextView endStation = rootView.findViewById(id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.take_car_time;
      TextView takeCarTime = rootView.findViewById(id);
      if (takeCarTime == null) {
        break missingId;
      }

      id = R.id.take_time;
      TextView takeTime = rootView.findViewById(id);
      if (takeTime == null) {
        break missingId;
      }

      id = R.id.top_group;
      RelativeLayout topGroup = rootView.findViewById(id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The top bar is bound as soon as its view is found, before tv is checked. If tv is then
      // missing, this nested binding is dropped when the exception is thrown.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. Any other root class
      // throws ClassCastException here.
      return new ActivityReBookBinding((ConstraintLayout) rootView, beginStation, bottomGroup, btn,
          btnTime, carNum, centerGroup, checkContent, checkTv, endStation, endTime, input, rv,
          startTime, takeCarTime, takeTime, topGroup, binding_topbar, tv);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a missing
    // take_time view yields a message ending in id/take_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
