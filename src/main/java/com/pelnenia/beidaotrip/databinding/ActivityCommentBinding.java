/*
 * Wraps the comment screen's layout, whose root is a LinearLayout, and gives callers typed
 * references to its text views, two images, a RelativeLayout, three RatingStarView widgets and a
 * nested top-bar binding. Both inflate overloads end in bind, which looks up each view by id in a
 * fixed order. Only when every lookup succeeds does it call the private constructor, so an
 * instance never holds a null view. The first view that is not found ends the lookups with a
 * NullPointerException naming that id, and no state is shared between instances.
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
import androidx.viewbinding.ViewBinding;

import com.idlestar.ratingstar.RatingStarView;
import com.pelnenia.beidaotrip.R;

public final class ActivityCommentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires; it is
   * typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView car;

  @NonNull
  public final TextView carNum;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView driver;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView juge3;

  @NonNull
  public final RelativeLayout jugeGroup;

  @NonNull
  public final TextView jugeTv;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingStarView rs1;

  @NonNull
  public final RatingStarView rs2;

  @NonNull
  public final RatingStarView rs3;

  @NonNull
  public final TextView score;

  /**
   * Holds a binding built from the topbar view rather than the view itself, so the top bar's own
   * children are reached through this object.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Private, so callers go through bind, which passes views only after each lookup returned
   * non-null; the arguments are stored as given, with no checks of their own.
   */
  private ActivityCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull TextView car, @NonNull TextView carNum, @NonNull ImageView cover,
      @NonNull TextView dname, @NonNull TextView driver, @NonNull ImageView iv,
      @NonNull TextView juge3, @NonNull RelativeLayout jugeGroup, @NonNull TextView jugeTv,
      @NonNull TextView orderNum, @NonNull TextView price, @NonNull RatingStarView rs1,
      @NonNull RatingStarView rs2, @NonNull RatingStarView rs3, @NonNull TextView score,
      @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.btn = btn;
    this.car = car;
    this.carNum = carNum;
    this.cover = cover;
    this.dname = dname;
    this.driver = driver;
    this.iv = iv;
    this.juge3 = juge3;
    this.jugeGroup = jugeGroup;
    this.jugeTv = jugeTv;
    this.orderNum = orderNum;
    this.price = price;
    this.rs1 = rs1;
    this.rs2 = rs2;
    this.rs3 = rs3;
    this.score = score;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout's own root rather than the parent, while
    // a given parent can still supply layout parameters; attaching is done separately below, and
    // only when asked.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, btn first and topbar last, so when several views are absent the
    // error names the first one checked; with both car and price absent, the message cites car.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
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

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = rootView.findViewById(id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.driver;
      TextView driver = rootView.findViewById(id);
      if (driver == null) {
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

      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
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

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Fetched as a plain View because it is handed to TopBarLayoutBinding.bind, which builds the
      // nested binding from it.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // Even when every id was found, this cast throws ClassCastException if the view passed to
      // bind is not a LinearLayout.
      return new ActivityCommentBinding((LinearLayout) rootView, btn, car, carNum, cover, dname,
          driver, iv, juge3, jugeGroup, jugeTv, orderNum, price, rs1, rs2, rs3, score,
          binding_topbar);
    }
    // Reached only through a break, so id still holds the lookup that returned null;
    // getResourceName turns that number into a package:type/entry name such as "…:id/car" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
