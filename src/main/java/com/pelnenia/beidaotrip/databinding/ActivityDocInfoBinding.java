/*
 * Binds the doc-info screen's ConstraintLayout to a WebView and a nested top-bar binding. Both
 * inflate overloads delegate to bind, which resolves the two views by id, topbar first. It throws
 * a NullPointerException naming the first view it does not find.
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

public final class ActivityDocInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the topbar view, so the bar's children are reached through it.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  @NonNull
  public final WebView wv;

  private ActivityDocInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarLayoutBinding topbar, @NonNull WebView wv) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.wv = wv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root; when attachToParent is true it is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_doc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Built before wv is looked up, so if wv is absent this nested binding is created and then
      // dropped when the block breaks.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      id = R.id.wv;
      WebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityDocInfoBinding((ConstraintLayout) rootView, binding_topbar, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
