/*
 * Binds the custom-bus screen's ConstraintLayout to typed fields: three TextViews, two ImageViews,
 * a further TextView used for the button, and a nested top-bar binding. inflate builds the view
 * tree and passes its root to bind. bind resolves every id in a fixed order and constructs the
 * binding only after all are found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first view it could not find.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ActivityCustomBusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView centerIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Private and unchecked: every argument is assumed non-null because bind reaches this call only
   * after each lookup succeeded.
   */
  private ActivityCustomBusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView centerIv, @NonNull ImageView iv, @NonNull TextView leftTv,
      @NonNull TextView rightTv, @NonNull TextView timeTv, @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.btn = btn;
    this.centerIv = centerIv;
    this.iv = iv;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.timeTv = timeTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root instead of the parent; attaching, if
    // requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomBusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is btn, center_iv, iv, left_tv, right_tv, time_tv, topbar; if only left_tv and time_tv
    // are absent, the error names left_tv because it is checked first.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.center_iv;
      ImageView centerIv = rootView.findViewById(id);
      if (centerIv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Looked up as a plain View because TopBarLayoutBinding.bind receives it and produces the
      // nested binding.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The cast to ConstraintLayout throws ClassCastException when bind is handed a root of
      // another class.
      return new ActivityCustomBusBinding((ConstraintLayout) rootView, btn, centerIv, iv, leftTv,
          rightTv, timeTv, binding_topbar);
    }
    // id still holds the failed lookup here; getResourceName converts it to a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
