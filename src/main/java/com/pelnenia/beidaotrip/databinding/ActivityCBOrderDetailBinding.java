/*
 * Wraps the view tree of the activity_c_b_order_detail layout in one object whose final fields
 * point at its required child views, so callers reach them without repeated lookups. A caller
 * either gets an instance from inflate, which builds the tree from the layout resource and hands
 * it to bind, or calls bind directly on a tree it already has. bind looks up each view by id in a
 * fixed order and either returns a fully populated binding or throws on the first absent view, so
 * no field of a returned instance is null. The nested top bar is exposed as its own
 * TopBarLayoutBinding rather than as a plain view.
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

import com.idlestar.ratingstar.RatingStarView;
import com.pelnenia.beidaotrip.R;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor, so bind and inflate are the only ways to obtain an instance.
 */
public final class ActivityCBOrderDetailBinding implements ViewBinding {
  /**
   * The view that getRoot returns; bind fills it by casting the view it was given to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beginStation;

  @NonNull
  public final TextView busLocate;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView car;

  @NonNull
  public final TextView carNum;

  @NonNull
  public final TextView changeBtn;

  @NonNull
  public final TextView codeInfo;

  @NonNull
  public final ImageView codeIv;

  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPh;

  @NonNull
  public final TextView driver;

  @NonNull
  public final TextView endStation;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView juge3;

  @NonNull
  public final RelativeLayout jugeGroup;

  @NonNull
  public final TextView jugeTv;

  @NonNull
  public final TextView locateTitle;

  @NonNull
  public final TextView mapBtn;

  @NonNull
  public final TextView orderBtn;

  @NonNull
  public final TextView orderSn;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final RecyclerView pRv;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView refund;

  /**
   * Typed as TextView, not as a layout, because bind looks up refund_group as a TextView; only
   * TextView members are reachable through this field.
   */
  @NonNull
  public final TextView refundGroup;

  @NonNull
  public final RatingStarView rs1;

  @NonNull
  public final RatingStarView rs2;

  @NonNull
  public final RatingStarView rs3;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout statAGroup;

  @NonNull
  public final RelativeLayout statBGroup;

  @NonNull
  public final RelativeLayout statCGroup;

  @NonNull
  public final TextView takeCall;

  @NonNull
  public final TextView takeCarTime;

  @NonNull
  public final TextView takeCount;

  @NonNull
  public final TextView takeTime;

  @NonNull
  public final TextView tickteType;

  /**
   * A ConstraintLayout found by the id top_content, separate from rootView; it is a view found by
   * id under the root, not the root reference itself.
   */
  @NonNull
  public final ConstraintLayout topContent;

  /**
   * Holds a binding for the included top bar instead of the view itself; bind finds the view with
   * id topbar and passes it to TopBarLayoutBinding.bind, so the bar's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Stores its arguments unchanged, so the argument order at the end of bind must match this
   * parameter list exactly; most parameters share the TextView type, so swapping two would still
   * compile and wire the wrong view.
   */
  private ActivityCBOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beginStation, @NonNull TextView busLocate, @NonNull TextView cancelBtn,
      @NonNull TextView car, @NonNull TextView carNum, @NonNull TextView changeBtn,
      @NonNull TextView codeInfo, @NonNull ImageView codeIv, @NonNull TextView codeTitle,
      @NonNull TextView contactName, @NonNull TextView contactPh, @NonNull TextView driver,
      @NonNull TextView endStation, @NonNull TextView endTime, @NonNull ImageView iv,
      @NonNull TextView juge3, @NonNull RelativeLayout jugeGroup, @NonNull TextView jugeTv,
      @NonNull TextView locateTitle, @NonNull TextView mapBtn, @NonNull TextView orderBtn,
      @NonNull TextView orderSn, @NonNull TextView orderTime, @NonNull RecyclerView pRv,
      @NonNull TextView payBtn, @NonNull TextView price, @NonNull TextView priceTv,
      @NonNull TextView refund, @NonNull TextView refundGroup, @NonNull RatingStarView rs1,
      @NonNull RatingStarView rs2, @NonNull RatingStarView rs3, @NonNull TextView startTime,
      @NonNull RelativeLayout statAGroup, @NonNull RelativeLayout statBGroup,
      @NonNull RelativeLayout statCGroup, @NonNull TextView takeCall, @NonNull TextView takeCarTime,
      @NonNull TextView takeCount, @NonNull TextView takeTime, @NonNull TextView tickteType,
      @NonNull ConstraintLayout topContent, @NonNull TopBarLayoutBinding topbar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.beginStation = beginStation;
    this.busLocate = busLocate;
    this.cancelBtn = cancelBtn;
    this.car = car;
    this.carNum = carNum;
    this.changeBtn = changeBtn;
    this.codeInfo = codeInfo;
    this.codeIv = codeIv;
    this.codeTitle = codeTitle;
    this.contactName = contactName;
    this.contactPh = contactPh;
    this.driver = driver;
    this.endStation = endStation;
    this.endTime = endTime;
    this.iv = iv;
    this.juge3 = juge3;
    this.jugeGroup = jugeGroup;
    this.jugeTv = jugeTv;
    this.locateTitle = locateTitle;
    this.mapBtn = mapBtn;
    this.orderBtn = orderBtn;
    this.orderSn = orderSn;
    this.orderTime = orderTime;
    this.pRv = pRv;
    this.payBtn = payBtn;
    this.price = price;
    this.priceTv = priceTv;
    this.refund = refund;
    this.refundGroup = refundGroup;
    this.rs1 = rs1;
    this.rs2 = rs2;
    this.rs3 = rs3;
    this.startTime = startTime;
    this.statAGroup = statAGroup;
    this.statBGroup = statBGroup;
    this.statCGroup = statCGroup;
    this.takeCall = takeCall;
    this.takeCarTime = takeCarTime;
    this.takeCount = takeCount;
    this.takeTime = takeTime;
    this.tickteType = tickteType;
    this.topContent = topContent;
    this.topbar = topbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout; every other field refers to a
   * view found by id within this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for when there is no container: it passes a null parent and false, so the inflater gets
   * no parent for layout params and the root stays detached.
   */
  @NonNull
  public static ActivityCBOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off and then, only if asked, adds the root to parent itself, so
   * bind always receives the layout's own root rather than the parent that an attaching inflate
   * would return.
   */
  @NonNull
  public static ActivityCBOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets the inflater derive layout params from it, even though
    // nothing is attached at this step.
    View root = inflater.inflate(R.layout.activity_c_b_order_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every id below, not only one built by inflate; each lookup
   * is findViewById on rootView, which searches rootView and its descendants.
   */
  @NonNull
  public static ActivityCBOrderDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that failed. Trace: if begin_station and bus_locate resolve but cancel_btn does not, id
    // equals R.id.cancel_btn at the break and the message names cancel_btn.
    missingId: {
      id = R.id.begin_station;
      TextView beginStation = rootView.findViewById(id);
      if (beginStation == null) {
        break missingId;
      }

      id = R.id.bus_locate;
      TextView busLocate = rootView.findViewById(id);
      if (busLocate == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.car;
      TextView car = rootView.findViewById(id);
      if (car == null) {
        break missingId;
      }

      id = R.id.car_num;
      TextView carNum = rootView.findViewById(id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.change_btn;
      TextView changeBtn = rootView.findViewById(id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.code_info;
      TextView codeInfo = rootView.findViewById(id);
      if (codeInfo == null) {
        break missingId;
      }

      id = R.id.code_iv;
      // findViewById returns whatever type the assignment asks for, so if the layout put a view of
      // another class under code_iv, this line would throw ClassCastException instead of breaking
      // out to the missing-view message.
      ImageView codeIv = rootView.findViewById(id);
      if (codeIv == null) {
        break missingId;
      }

      id = R.id.code_title;
      TextView codeTitle = rootView.findViewById(id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_ph;
      TextView contactPh = rootView.findViewById(id);
      if (contactPh == null) {
        break missingId;
      }

      id = R.id.driver;
      TextView driver = rootView.findViewById(id);
      if (driver == null) {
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

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.juge3;
      TextView juge3 = rootView.findViewById(id);
      if (juge3 == null) {
        break missingId;
      }

      id = R.id.juge_group;
      RelativeLayout jugeGroup = rootView.findViewById(id);
      if (jugeGroup == null) {
        break missingId;
      }

      id = R.id.juge_tv;
      TextView jugeTv = rootView.findViewById(id);
      if (jugeTv == null) {
        break missingId;
      }

      id = R.id.locate_title;
      TextView locateTitle = rootView.findViewById(id);
      if (locateTitle == null) {
        break missingId;
      }

      id = R.id.map_btn;
      TextView mapBtn = rootView.findViewById(id);
      if (mapBtn == null) {
        break missingId;
      }

      id = R.id.order_btn;
      TextView orderBtn = rootView.findViewById(id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.order_sn;
      TextView orderSn = rootView.findViewById(id);
      if (orderSn == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.p_rv;
      // The same type rule applies here: the view under p_rv must be a RecyclerView, and any other
      // class fails at this assignment rather than at the null check.
      RecyclerView pRv = rootView.findViewById(id);
      if (pRv == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.refund;
      TextView refund = rootView.findViewById(id);
      if (refund == null) {
        break missingId;
      }

      id = R.id.refund_group;
      TextView refundGroup = rootView.findViewById(id);
      if (refundGroup == null) {
        break missingId;
      }

      id = R.id.rs1;
      RatingStarView rs1 = rootView.findViewById(id);
      if (rs1 == null) {
        break missingId;
      }

      id = R.id.rs2;
      RatingStarView rs2 = rootView.findViewById(id);
      if (rs2 == null) {
        break missingId;
      }

      id = R.id.rs3;
      RatingStarView rs3 = rootView.findViewById(id);
      if (rs3 == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.stat_a_group;
      RelativeLayout statAGroup = rootView.findViewById(id);
      if (statAGroup == null) {
        break missingId;
      }

      id = R.id.stat_b_group;
      RelativeLayout statBGroup = rootView.findViewById(id);
      if (statBGroup == null) {
        break missingId;
      }

      id = R.id.stat_c_group;
      RelativeLayout statCGroup = rootView.findViewById(id);
      if (statCGroup == null) {
        break missingId;
      }

      id = R.id.take_call;
      TextView takeCall = rootView.findViewById(id);
      if (takeCall == null) {
        break missingId;
      }

      id = R.id.take_car_time;
      TextView takeCarTime = rootView.findViewById(id);
      if (takeCarTime == null) {
        break missingId;
      }

      id = R.id.take_count;
      TextView takeCount = rootView.findViewById(id);
      if (takeCount == null) {
        break missingId;
      }

      id = R.id.take_time;
      TextView takeTime = rootView.findViewById(id);
      if (takeTime == null) {
        break missingId;
      }

      id = R.id.tickte_type;
      TextView tickteType = rootView.findViewById(id);
      if (tickteType == null) {
        break missingId;
      }

      id = R.id.top_content;
      ConstraintLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Looked up as a plain View because only the included layout's root is needed; a null here
      // breaks out before TopBarLayoutBinding.bind runs, so that call never receives null.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The nested binding is built before the tv1 to tv3 lookups, so it is created even when one
      // of those later lookups fails and the block is left.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the cast of rootView happens only at
      // this point, after all the lookups have succeeded.
      return new ActivityCBOrderDetailBinding((ConstraintLayout) rootView, beginStation, busLocate,
          cancelBtn, car, carNum, changeBtn, codeInfo, codeIv, codeTitle, contactName, contactPh,
          driver, endStation, endTime, iv, juge3, jugeGroup, jugeTv, locateTitle, mapBtn, orderBtn,
          orderSn, orderTime, pRv, payBtn, price, priceTv, refund, refundGroup, rs1, rs2, rs3,
          startTime, statAGroup, statBGroup, statCGroup, takeCall, takeCarTime, takeCount, takeTime,
          tickteType, topContent, binding_topbar, tv1, tv2, tv3);
    }
    // Reached only through a break. getResourceName gives the "package:type/name" form, e.g.
    // "Missing required view with ID: com.pelnenia.beidaotrip:id/begin_station".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and a caller sees a
    // missing view only when this runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
