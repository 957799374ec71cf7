/*
 * Wraps a view whose root is itself the only ImageView, and exposes that one object both as the
 * root and as iv. The inflate overloads build the view from the item_feedback_pic_img layout and
 * hand it to bind. bind checks for null and casts, with no child lookup because the root is the
 * only view.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemFeedbackPicImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView iv;

  private ItemFeedbackPicImgBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackPicImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackPicImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can derive layout params from it, while attaching is left
    // to the flag below; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_feedback_pic_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackPicImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at the same object, so iv and getRoot() are interchangeable, and
    // a root that is not an ImageView fails here with a ClassCastException.
    ImageView iv = (ImageView) rootView;

    return new ItemFeedbackPicImgBinding((ImageView) rootView, iv);
  }
}
