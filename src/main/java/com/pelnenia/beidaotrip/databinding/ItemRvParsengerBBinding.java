/*
 * Holds one inflated item_rv_parsenger_b row, a RelativeLayout root with check, name and num
 * TextViews, an ImageView and a divider View. inflate builds the views and hands the root to bind.
 * bind finds check, divider, iv, name and num in that order and throws a NullPointerException with
 * the resource name of the first id not found. The binding is only constructed once all five
 * children exist, so none of its fields is null.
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

import com.pelnenia.beidaotrip.R;

public final class ItemRvParsengerBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  private ItemRvParsengerBBinding(@NonNull RelativeLayout rootView, @NonNull TextView check,
      @NonNull View divider, @NonNull ImageView iv, @NonNull TextView name, @NonNull TextView num) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.iv = iv;
    this.name = name;
    this.num = num;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvParsengerBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvParsengerBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root and still applies parent's layout params if
    // parent is given. attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_rv_parsenger_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvParsengerBBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break leaves the failed id for the
    // message. With name missing, check, divider and iv pass, and name is reported.
    int id;
    missingId: {
      id = R.id.check;
      TextView check = (TextView) rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.divider;
      // This lookup has no cast, so divider may be any View subclass; only its absence can fail
      // here.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = (TextView) rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ItemRvParsengerBBinding((RelativeLayout) rootView, check, divider, iv, name, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
