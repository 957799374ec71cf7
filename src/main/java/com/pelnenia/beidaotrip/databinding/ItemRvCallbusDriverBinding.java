/*
 * Holds one inflated item_rv_callbus_driver row, a RelativeLayout root with one ImageView, six
 * TextViews and a RatingStarView from the com.idlestar.ratingstar library. inflate creates the
 * views and hands the root to bind. bind resolves the eight children in declaration order and
 * throws a NullPointerException naming the first missing id. Only on full success does it call the
 * private constructor, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.idlestar.ratingstar.RatingStarView;
import com.pelnenia.beidaotrip.R;

public final class ItemRvCallbusDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView carNum;

  @NonNull
  public final ImageView dcover;

  @NonNull
  public final TextView distence;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView setNum;

  @NonNull
  public final RatingStarView stars;

  private ItemRvCallbusDriverBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull TextView carNum, @NonNull ImageView dcover, @NonNull TextView distence,
      @NonNull TextView dname, @NonNull TextView score, @NonNull TextView setNum,
      @NonNull RatingStarView stars) {
    this.rootView = rootView;
    this.btn = btn;
    this.carNum = carNum;
    this.dcover = dcover;
    this.distence = distence;
    this.dname = dname;
    this.score = score;
    this.setNum = setNum;
    this.stars = stars;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCallbusDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCallbusDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the row itself. It is added to
    // parent explicitly only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_callbus_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCallbusDriverBinding bind(@NonNull View rootView) {
    // After any break, id holds the last id assigned. The check order is btn, car_num, dcover,
    // distence, dname, score, set_num, stars. If dname is missing, the first four pass and the
    // error names dname.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.car_num;
      TextView carNum = (TextView) rootView.findViewById(id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.dcover;
      ImageView dcover = (ImageView) rootView.findViewById(id);
      if (dcover == null) {
        break missingId;
      }

      id = R.id.distence;
      TextView distence = (TextView) rootView.findViewById(id);
      if (distence == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = (TextView) rootView.findViewById(id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.set_num;
      TextView setNum = (TextView) rootView.findViewById(id);
      if (setNum == null) {
        break missingId;
      }

      id = R.id.stars;
      // The found view is cast to the library's RatingStarView. If the view with this id is of
      // another class, the cast throws ClassCastException rather than reporting it as missing.
      RatingStarView stars = (RatingStarView) rootView.findViewById(id);
      if (stars == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root cast needs the
      // layout's top element to be a RelativeLayout.
      return new ItemRvCallbusDriverBinding((RelativeLayout) rootView, btn, carNum, dcover, distence,
          dname, score, setNum, stars);
    }
    // Turns the numeric id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
