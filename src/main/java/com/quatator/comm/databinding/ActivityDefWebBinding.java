/*
 * View binding for the activity_def_web layout, whose root is a LinearLayout holding a Toolbar
 * with id top and a WebView with id web. inflate never lets the inflater attach the view and adds
 * the root to the parent itself when asked. bind looks up each required view and fails on the
 * first one that is missing.
 */
package com.quatator.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quatator.comm.R;

/**
 * Holds the toolbar and web view of activity_def_web.
 */
public final class ActivityDefWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar top;

  @NonNull
  public final WebView web;

  private ActivityDefWebBinding(@NonNull LinearLayout rootView, @NonNull Toolbar top,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.top = top;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view below makes inflate return the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_def_web, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefWebBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a missing view breaks out with id still set to the one that failed, so the
    // error message names it.
    missingId: {
      id = R.id.top;
      Toolbar top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ActivityDefWebBinding((LinearLayout) rootView, top, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
