/*
 * Connects the activity_c_b_mak_order layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds every required child by id and hands the results to the
 * private constructor; these include a Switch, an AppCompatEditText and a NestedScrollView. Fields
 * are final and assigned once, so callers read and write the same view objects throughout. The
 * topbar field wraps the included top bar in its own TopBarLayoutBinding. A missing id makes bind
 * throw rather than return a partial binding.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.CheckText;
import com.pelnenia.beidaotrip.R;

/**
 * Only bind and the two inflate overloads create instances, because the constructor is private.
 */
public final class ActivityCBMakOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type; bind produces it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final TextView addP;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView btn;

  @NonNull
  public final CheckText checkTv;

  @NonNull
  public final ImageView contact;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView orderCash;

  @NonNull
  public final Switch packSw;

  @NonNull
  public final NestedScrollView parsengerGroup;

  @NonNull
  public final RecyclerView parsengerRv;

  @NonNull
  public final AppCompatEditText phInput;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView stationsBtn;

  @NonNull
  public final TextView targetTv;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final LinearLayout topA;

  /**
   * Nested binding for the included top bar; its children are reached through this object rather
   * than through fields of this class.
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
   * Receives views already found and checked by bind and only stores them.
   */
  private ActivityCBMakOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addBtn,
      @NonNull TextView addP, @NonNull RelativeLayout bottom, @NonNull TextView btn,
      @NonNull CheckText checkTv, @NonNull ImageView contact, @NonNull TextView content,
      @NonNull TextView orderCash, @NonNull Switch packSw, @NonNull NestedScrollView parsengerGroup,
      @NonNull RecyclerView parsengerRv, @NonNull AppCompatEditText phInput,
      @NonNull TextView startTime, @NonNull TextView stationsBtn, @NonNull TextView targetTv,
      @NonNull RelativeLayout top, @NonNull LinearLayout topA, @NonNull TopBarLayoutBinding topbar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addP = addP;
    this.bottom = bottom;
    this.btn = btn;
    this.checkTv = checkTv;
    this.contact = contact;
    this.content = content;
    this.orderCash = orderCash;
    this.packSw = packSw;
    this.parsengerGroup = parsengerGroup;
    this.parsengerRv = parsengerRv;
    this.phInput = phInput;
    this.startTime = startTime;
    this.stationsBtn = stationsBtn;
    this.targetTv = targetTv;
    this.top = top;
    this.topA = topA;
    this.topbar = topbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  /**
   * Returns the root that was passed to bind, the view an activity sets as its content or a caller
   * adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root gets no container
   * layout params and stays unattached.
   */
  @NonNull
  public static ActivityCBMakOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCBMakOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's layout params from parent
    // without adding the root yet.
    View root = inflater.inflate(R.layout.activity_c_b_mak_order, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly;
    // bind still runs afterwards and can throw once the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById for each required id in a fixed order,
   * and stops at the first one that is absent.
   */
  @NonNull
  public static ActivityCBMakOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // A failed check leaves id holding the id just looked up. If, say, pack_sw and tv3 were both
    // absent, the break happens at pack_sw and only that id is reported.
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.add_p;
      TextView addP = rootView.findViewById(id);
      if (addP == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.check_tv;
      CheckText checkTv = rootView.findViewById(id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.contact;
      ImageView contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.order_cash;
      TextView orderCash = rootView.findViewById(id);
      if (orderCash == null) {
        break missingId;
      }

      id = R.id.pack_sw;
      Switch packSw = rootView.findViewById(id);
      if (packSw == null) {
        break missingId;
      }

      id = R.id.parsenger_group;
      NestedScrollView parsengerGroup = rootView.findViewById(id);
      if (parsengerGroup == null) {
        break missingId;
      }

      id = R.id.parsenger_rv;
      RecyclerView parsengerRv = rootView.findViewById(id);
      if (parsengerRv == null) {
        break missingId;
      }

      id = R.id.ph_input;
      AppCompatEditText phInput = rootView.findViewById(id);
      if (phInput == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.stations_btn;
      TextView stationsBtn = rootView.findViewById(id);
      if (stationsBtn == null) {
        break missingId;
      }

      id = R.id.target_tv;
      TextView targetTv = rootView.findViewById(id);
      if (targetTv == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_a;
      LinearLayout topA = rootView.findViewById(id);
      if (topA == null) {
        break missingId;
      }

      id = R.id.topbar;
      // The included view is fetched as a plain View because it is handed to
      // TopBarLayoutBinding.bind rather than stored directly.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Any exception thrown by TopBarLayoutBinding.bind leaves this method here, so tv1, tv2 and
      // tv3 are not looked up in that case.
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

      // The ConstraintLayout cast throws ClassCastException when the bound root is another type,
      // even after every lookup has succeeded.
      return new ActivityCBMakOrderBinding((ConstraintLayout) rootView, addBtn, addP, bottom, btn,
          checkTv, contact, content, orderCash, packSw, parsengerGroup, parsengerRv, phInput,
          startTime, stationsBtn, targetTv, top, topA, binding_topbar, tv1, tv2, tv3);
    }
    // getResourceName maps the numeric id back to its package:id/entry name, for example one
    // ending in id/ph_input, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries that name appended to the fixed prefix, so the report shows
    // the first missing id from the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
