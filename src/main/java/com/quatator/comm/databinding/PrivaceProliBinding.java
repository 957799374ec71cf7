/*
 * Binds the privace_proli layout to typed handles for its title, message and two button TextViews.
 * Callers inflate it or pass an inflated root to bind, which looks each view up by ID. The fields
 * are final and set only by the private constructor, which only bind calls after all four lookups
 * succeed, so every binding holds all four.
 */
package com.quatator.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatator.comm.R;

/**
 * Holds the title, message and the two buttons of privace_proli.
 */
public final class PrivaceProliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView title;

  private PrivaceProliBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView msg, @NonNull TextView okBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.msg = msg;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivaceProliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivaceProliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params and attaches by hand, so root stays the
    // inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.privace_proli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivaceProliBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block looks the views up in the order cancel_btn, msg, ok_btn, title; the first
    // one not found breaks out with id still set to it, so a missing msg is reported as msg even
    // if title is missing too.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root.
      return new PrivaceProliBinding((LinearLayout) rootView, cancelBtn, msg, okBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
