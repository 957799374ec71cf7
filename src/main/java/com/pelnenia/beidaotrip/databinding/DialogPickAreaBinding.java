/*
 * Binds the dialog_pick_area layout, whose root is a RelativeLayout, to typed fields for five
 * child views. inflate builds the tree and passes it to bind. bind checks each id in turn and
 * either constructs the binding or throws naming the id that was absent. The fields are final and
 * are assigned only by the private constructor.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class DialogPickAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private DialogPickAreaBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
      @NonNull RelativeLayout loading, @NonNull ProgressBar pb, @NonNull RecyclerView rv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.loading = loading;
    this.pb = pb;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent's layout params still apply. When
    // attachToParent is true, the root is added afterwards with addView, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_pick_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if both loading
    // and title are missing, only loading's id is reported. findViewById also searches nested
    // descendants, not just direct children.
    missingId: {
      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout. A different root type throws
      // ClassCastException rather than the missing-view error.
      return new DialogPickAreaBinding((RelativeLayout) rootView, close, loading, pb, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
