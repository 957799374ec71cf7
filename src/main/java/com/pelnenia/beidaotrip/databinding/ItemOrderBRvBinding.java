/*
 * Binds the item_order_b_rv layout, a LinearLayout root holding eleven TextViews. inflate builds
 * the view from the layout and passes it to bind, which searches for each id in turn and throws a
 * NullPointerException carrying the resource name of the first one absent. Only when every lookup
 * succeeds is the constructor called, and it keeps each child in a final field. Holders of the
 * binding then use these fields rather than searching the tree again.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemOrderBRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ids ending in _btn are bound as plain TextView, so the layout must declare them as
   * TextView or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView cash;

  @NonNull
  public final TextView cashTv;

  @NonNull
  public final TextView changeBtn;

  @NonNull
  public final TextView checkNum;

  @NonNull
  public final TextView orderBtn;

  @NonNull
  public final TextView orderSn;

  @NonNull
  public final TextView taskType;

  @NonNull
  public final TextView tickteType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ItemOrderBRvBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView cash, @NonNull TextView cashTv, @NonNull TextView changeBtn,
      @NonNull TextView checkNum, @NonNull TextView orderBtn, @NonNull TextView orderSn,
      @NonNull TextView taskType, @NonNull TextView tickteType, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cash = cash;
    this.cashTv = cashTv;
    this.changeBtn = changeBtn;
    this.checkNum = checkNum;
    this.orderBtn = orderBtn;
    this.orderSn = orderSn;
    this.taskType = taskType;
    this.tickteType = tickteType;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater pick fitting layout params without attaching. The view is added
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_b_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in field order. If all views through task_type are found but tickte_type is
    // absent, id holds R.id.tickte_type at the break, and tv1 and tv2 are never looked up.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cash;
      TextView cash = rootView.findViewById(id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.cash_tv;
      TextView cashTv = rootView.findViewById(id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.change_btn;
      TextView changeBtn = rootView.findViewById(id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.check_num;
      TextView checkNum = rootView.findViewById(id);
      if (checkNum == null) {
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

      id = R.id.task_type;
      TextView taskType = rootView.findViewById(id);
      if (taskType == null) {
        break missingId;
      }

      id = R.id.tickte_type;
      TextView tickteType = rootView.findViewById(id);
      if (tickteType == null) {
        break missingId;
      }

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

      // This line is reached only when all eleven children exist; a root that is not a
      // LinearLayout then fails with a ClassCastException.
      return new ItemOrderBRvBinding((LinearLayout) rootView, cancelBtn, cash, cashTv, changeBtn,
          checkNum, orderBtn, orderSn, taskType, tickteType, tv1, tv2);
    }
    // getResourceName turns the numeric id left in id into its full name, in package:type/entry
    // form, which follows the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
