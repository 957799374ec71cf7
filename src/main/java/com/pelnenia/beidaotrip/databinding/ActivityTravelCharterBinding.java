/*
 * Binds the activity_travel_charter layout: a RelativeLayout root and thirty-two required
 * children. These are four AppCompatEditText fields, ten RelativeLayout containers, seventeen
 * TextViews and a nested TopBarLayoutBinding for the topbar subtree. inflate builds the tree and
 * passes its root to bind, which can also be called on a tree made elsewhere. bind checks the IDs
 * one by one in alphabetical order and throws a NullPointerException naming the first one it
 * cannot find. The private constructor then stores every reference in a final field that no code
 * changes afterwards.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ActivityTravelCharterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RelativeLayout compGroup;

  @NonNull
  public final AppCompatEditText contactInput;

  @NonNull
  public final TextView endDay;

  @NonNull
  public final AppCompatEditText expinput;

  @NonNull
  public final AppCompatEditText numInput;

  @NonNull
  public final AppCompatEditText phInput;

  @NonNull
  public final TextView retureTime;

  /**
   * rl1 through rl9 are each required and are checked one after another, so a layout that lacks
   * several of them reports the lowest-numbered one.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final RelativeLayout rl7;

  @NonNull
  public final RelativeLayout rl8;

  @NonNull
  public final RelativeLayout rl9;

  @NonNull
  public final TextView startDay;

  /**
   * A TextView, unlike the four AppCompatEditText fields; findViewById is assigned to a TextView
   * here, so the view in the XML must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView targInput;

  /**
   * Holds the binding built by TopBarLayoutBinding.bind from the view with ID topbar, not that
   * View itself.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  @NonNull
  public final TextView travelLocate;

  @NonNull
  public final TextView travelTime;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tva;

  @NonNull
  public final TextView tvb;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded; the
   * parameter order follows the field declarations.
   */
  private ActivityTravelCharterBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull RelativeLayout compGroup, @NonNull AppCompatEditText contactInput,
      @NonNull TextView endDay, @NonNull AppCompatEditText expinput,
      @NonNull AppCompatEditText numInput, @NonNull AppCompatEditText phInput,
      @NonNull TextView retureTime, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5,
      @NonNull RelativeLayout rl6, @NonNull RelativeLayout rl7, @NonNull RelativeLayout rl8,
      @NonNull RelativeLayout rl9, @NonNull TextView startDay, @NonNull TextView targInput,
      @NonNull TopBarLayoutBinding topbar, @NonNull TextView travelLocate,
      @NonNull TextView travelTime, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tva, @NonNull TextView tvb) {
    this.rootView = rootView;
    this.btn = btn;
    this.compGroup = compGroup;
    this.contactInput = contactInput;
    this.endDay = endDay;
    this.expinput = expinput;
    this.numInput = numInput;
    this.phInput = phInput;
    this.retureTime = retureTime;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.rl8 = rl8;
    this.rl9 = rl9;
    this.startDay = startDay;
    this.targInput = targInput;
    this.topbar = topbar;
    this.travelLocate = travelLocate;
    this.travelTime = travelTime;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tva = tva;
    this.tvb = tvb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelCharterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes take
    // effect only once a container, such as the activity's content view, adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelCharterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater returns the layout root itself, which
    // bind needs; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_travel_charter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelCharterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before every lookup, so after a break it holds the failing ID. For example, if
    // rl5 is absent, rl1 through rl4 are found, id is R.id.rl5, and every lookup after it is
    // skipped.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.comp_group;
      RelativeLayout compGroup = rootView.findViewById(id);
      if (compGroup == null) {
        break missingId;
      }

      id = R.id.contact_input;
      AppCompatEditText contactInput = rootView.findViewById(id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.end_day;
      TextView endDay = rootView.findViewById(id);
      if (endDay == null) {
        break missingId;
      }

      // The four AppCompatEditText lookups (contact_input, expinput, num_input, ph_input) assign
      // to that type, so an XML view of a different class fails with ClassCastException rather
      // than being reported as missing.
      id = R.id.expinput;
      AppCompatEditText expinput = rootView.findViewById(id);
      if (expinput == null) {
        break missingId;
      }

      id = R.id.num_input;
      AppCompatEditText numInput = rootView.findViewById(id);
      if (numInput == null) {
        break missingId;
      }

      id = R.id.ph_input;
      AppCompatEditText phInput = rootView.findViewById(id);
      if (phInput == null) {
        break missingId;
      }

      id = R.id.reture_time;
      TextView retureTime = rootView.findViewById(id);
      if (retureTime == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = rootView.findViewById(id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = rootView.findViewById(id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = rootView.findViewById(id);
      if (rl6 == null) {
        break missingId;
      }

      id = R.id.rl7;
      RelativeLayout rl7 = rootView.findViewById(id);
      if (rl7 == null) {
        break missingId;
      }

      id = R.id.rl8;
      RelativeLayout rl8 = rootView.findViewById(id);
      if (rl8 == null) {
        break missingId;
      }

      id = R.id.rl9;
      RelativeLayout rl9 = rootView.findViewById(id);
      if (rl9 == null) {
        break missingId;
      }

      id = R.id.start_day;
      TextView startDay = rootView.findViewById(id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.targ_input;
      TextView targInput = rootView.findViewById(id);
      if (targInput == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The nested binding is built before travel_locate and the later views are checked; if one
      // of those is missing, this object is discarded along with every view found so far.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      id = R.id.travel_locate;
      TextView travelLocate = rootView.findViewById(id);
      if (travelLocate == null) {
        break missingId;
      }

      id = R.id.travel_time;
      TextView travelTime = rootView.findViewById(id);
      if (travelTime == null) {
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

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = rootView.findViewById(id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tva;
      TextView tva = rootView.findViewById(id);
      if (tva == null) {
        break missingId;
      }

      id = R.id.tvb;
      TextView tvb = rootView.findViewById(id);
      if (tvb == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order. Many of them share the TextView or
      // RelativeLayout type, so a swapped pair would still compile and only put the wrong view in
      // a field. The cast also requires the root to be a RelativeLayout.
      return new ActivityTravelCharterBinding((RelativeLayout) rootView, btn, compGroup,
          contactInput, endDay, expinput, numInput, phInput, retureTime, rl1, rl2, rl3, rl4, rl5,
          rl6, rl7, rl8, rl9, startDay, targInput, binding_topbar, travelLocate, travelTime, tv1,
          tv2, tv3, tv4, tv5, tv6, tv8, tv9, tva, tvb);
    }
    // Reached only through a break, so id is the failing lookup's ID; getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
