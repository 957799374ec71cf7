/*
 * Holds one inflated item_rv_busnext_b layout, a LinearLayout root with two ImageViews and two
 * TextViews, so callers reach the children through final fields instead of looking them up again.
 * Both inflate overloads end in bind. bind finds each child by id and throws a
 * NullPointerException naming the first id it cannot find. Only when all four are present does it
 * build the instance, whose fields never change afterwards.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemRvBusnextBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final TextView tv;

  private ItemRvBusnextBBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagIv,
      @NonNull TextView flagTv, @NonNull ImageView lineIv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.flagIv = flagIv;
    this.flagTv = flagTv;
    this.lineIv = lineIv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBusnextBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBusnextBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item's own root rather than the
    // parent, while a non-null parent still supplies its layout params. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_busnext_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBusnextBBinding bind(@NonNull View rootView) {
    // id always keeps the last id tried, so after any break it names the view that was missing.
    // The lookup order is flag_iv, flag_tv, line_iv, tv, and only the first absent one is
    // reported.
    int id;
    missingId: {
      id = R.id.flag_iv;
      ImageView flagIv = (ImageView) rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.flag_tv;
      TextView flagTv = (TextView) rootView.findViewById(id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.line_iv;
      ImageView lineIv = (ImageView) rootView.findViewById(id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ItemRvBusnextBBinding((LinearLayout) rootView, flagIv, flagTv, lineIv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
