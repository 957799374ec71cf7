/*
 * Binds the fragment_found layout, a ConstraintLayout root holding a plain View and a WebView, to
 * typed fields. inflate produces the tree, and bind resolves both ids in order, throwing with the
 * first one it cannot find.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class FragmentFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a View, so callers get no type-specific methods for it without a cast.
   */
  @NonNull
  public final View top;

  @NonNull
  public final WebView wv;

  private FragmentFoundBinding(@NonNull ConstraintLayout rootView, @NonNull View top,
      @NonNull WebView wv) {
    this.rootView = rootView;
    this.top = top;
    this.wv = wv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Because id is reassigned before each lookup, the exception after this block names the view
    // whose lookup just failed.
    missingId: {
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout. Any other root type fails here with
      // ClassCastException.
      return new FragmentFoundBinding((ConstraintLayout) rootView, top, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
