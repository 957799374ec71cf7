/*
 * Holds one inflated item_rv_busnext row, a RelativeLayout root whose children include a nested
 * RecyclerView, a group of three check TextViews and several labels and images. inflate creates
 * the views and passes the root to bind. bind resolves ten children by id in a fixed order and
 * stops at the first one it cannot find. The content field is not looked up; it aliases the root,
 * so content and getRoot() return the same object. Every field is final and set once in the
 * private constructor, which bind alone calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemRvBusnextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView busIv;

  @NonNull
  public final RelativeLayout checkGroup;

  @NonNull
  public final TextView checkT1;

  @NonNull
  public final TextView checkT2;

  @NonNull
  public final TextView checkT3;

  /**
   * Refers to the root view itself, not a child, because bind fills it with rootView cast to
   * RelativeLayout. Changes made through content therefore act on the whole row.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView typeTv;

  private ItemRvBusnextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView busIv,
      @NonNull RelativeLayout checkGroup, @NonNull TextView checkT1, @NonNull TextView checkT2,
      @NonNull TextView checkT3, @NonNull RelativeLayout content, @NonNull TextView flagTv,
      @NonNull ImageView iv, @NonNull RecyclerView rv, @NonNull TextView tv,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.busIv = busIv;
    this.checkGroup = checkGroup;
    this.checkT1 = checkT1;
    this.checkT2 = checkT2;
    this.checkT3 = checkT3;
    this.content = content;
    this.flagTv = flagTv;
    this.iv = iv;
    this.rv = rv;
    this.tv = tv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBusnextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBusnextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row's root rather than the parent, and
    // parent still provides layout params when given. attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_rv_busnext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBusnextBinding bind(@NonNull View rootView) {
    // id tracks the id of the current lookup so the code after the labeled block can name the
    // failure. For example, if check_t2 is absent, bus_iv, check_group and check_t1 pass, the
    // break leaves id equal to R.id.check_t2, and only that id is reported.
    int id;
    missingId: {
      id = R.id.bus_iv;
      ImageView busIv = (ImageView) rootView.findViewById(id);
      if (busIv == null) {
        break missingId;
      }

      id = R.id.check_group;
      RelativeLayout checkGroup = (RelativeLayout) rootView.findViewById(id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.check_t1;
      TextView checkT1 = (TextView) rootView.findViewById(id);
      if (checkT1 == null) {
        break missingId;
      }

      id = R.id.check_t2;
      TextView checkT2 = (TextView) rootView.findViewById(id);
      if (checkT2 == null) {
        break missingId;
      }

      id = R.id.check_t3;
      TextView checkT3 = (TextView) rootView.findViewById(id);
      if (checkT3 == null) {
        break missingId;
      }

      // The root layout itself is the "content" view
      RelativeLayout content = (RelativeLayout) rootView;

      // Lookups resume with flag_tv. The content step above runs no lookup and cannot trigger the
      // missing-view error, though a root of the wrong type already fails at its cast.
      id = R.id.flag_tv;
      TextView flagTv = (TextView) rootView.findViewById(id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = (TextView) rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as content, so both fields point to
      // the same RelativeLayout. The instance exists only after all ten lookups have succeeded.
      return new ItemRvBusnextBinding((RelativeLayout) rootView, busIv, checkGroup, checkT1,
          checkT2, checkT3, content, flagTv, iv, rv, tv, typeTv);
    }
    // getResourceName returns the full name of the missing id in package:type/entry form. This
    // gives a readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
