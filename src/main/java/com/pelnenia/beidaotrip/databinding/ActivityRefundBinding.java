/*
 * Binds the activity_refund layout, rooted in a ConstraintLayout, to thirteen typed child
 * references. These are five TextViews, two LinearLayouts, a RelativeLayout, two RecyclerViews, an
 * EditText, a CheckText and a nested TopBarLayoutBinding. Either inflate overload funnels into
 * bind. bind looks the children up one at a time and builds an instance only when all thirteen are
 * present, so its fields are never null. Otherwise it throws with the name of the first missing
 * id.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomGroup;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView checkContent;

  @NonNull
  public final CheckText checkTv;

  /**
   * Declared as EditText, so the view under exp must be an EditText or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText exp;

  @NonNull
  public final TextView pNum;

  @NonNull
  public final LinearLayout passengerGroup;

  @NonNull
  public final TextView payCount;

  @NonNull
  public final LinearLayout reasonGroup;

  /**
   * Two RecyclerView fields come from ids rv_a and rv_b. bind checks rv_a first, so if both are
   * absent the error names rv_a.
   */
  @NonNull
  public final RecyclerView rvA;

  @NonNull
  public final RecyclerView rvB;

  @NonNull
  public final TextView topTv;

  /**
   * Holds the binding built by TopBarLayoutBinding.bind from the included top bar view.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
  private ActivityRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomGroup, @NonNull TextView btn, @NonNull TextView checkContent,
      @NonNull CheckText checkTv, @NonNull EditText exp, @NonNull TextView pNum,
      @NonNull LinearLayout passengerGroup, @NonNull TextView payCount,
      @NonNull LinearLayout reasonGroup, @NonNull RecyclerView rvA, @NonNull RecyclerView rvB,
      @NonNull TextView topTv, @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.btn = btn;
    this.checkContent = checkContent;
    this.checkTv = checkTv;
    this.exp = exp;
    this.pNum = pNum;
    this.passengerGroup = passengerGroup;
    this.payCount = payCount;
    this.reasonGroup = reasonGroup;
    this.rvA = rvA;
    this.rvB = rvB;
    this.topTv = topTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that inflate returns this layout's root rather than the parent. Any parent
    // then only provides layout params, and addView below attaches it, which fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw. Because id is assigned
    // before each lookup, it still holds the id that came back null.
    missingId: {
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

      id = R.id.exp;
      EditText exp = rootView.findViewById(id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.p_num;
      TextView pNum = rootView.findViewById(id);
      if (pNum == null) {
        break missingId;
      }

      id = R.id.passenger_group;
      LinearLayout passengerGroup = rootView.findViewById(id);
      if (passengerGroup == null) {
        break missingId;
      }

      id = R.id.pay_count;
      TextView payCount = rootView.findViewById(id);
      if (payCount == null) {
        break missingId;
      }

      id = R.id.reason_group;
      LinearLayout reasonGroup = rootView.findViewById(id);
      if (reasonGroup == null) {
        break missingId;
      }

      id = R.id.rv_a;
      RecyclerView rvA = rootView.findViewById(id);
      if (rvA == null) {
        break missingId;
      }

      id = R.id.rv_b;
      RecyclerView rvB = rootView.findViewById(id);
      if (rvB == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = rootView.findViewById(id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The top bar is bound only after its view is found and after all the other views. No nested
      // binding is built when an earlier id is missing.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The cast requires the bound root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ActivityRefundBinding((ConstraintLayout) rootView, bottomGroup, btn, checkContent,
          checkTv, exp, pNum, passengerGroup, payCount, reasonGroup, rvA, rvB, topTv, binding_topbar);
    }
    // getResourceName yields the package:id/entry form, so a missing pay_count view gives a
    // message ending in id/pay_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
