/*
 * Binds the dialog_add_parsenger layout: a RelativeLayout root and six children (three TextViews,
 * a second RelativeLayout, a ProgressBar and a RecyclerView), each found once by ID and held in a
 * final field. inflate builds the tree and delegates to bind. bind checks the children in a fixed
 * order and throws a NullPointerException with the resource name of the first one it cannot find,
 * so callers never get an object with a null field.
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

public final class DialogAddParsengerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final TextView cancle;

  /**
   * A RelativeLayout child found by its own ID and separate from the root, which is reachable only
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rv;

  private DialogAddParsengerBinding(@NonNull RelativeLayout rootView, @NonNull TextView addBtn,
      @NonNull TextView cancle, @NonNull RelativeLayout loading, @NonNull TextView ok,
      @NonNull ProgressBar pb, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancle = cancle;
    this.loading = loading;
    this.ok = ok;
    this.pb = pb;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddParsengerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller places the returned root, for instance as a
    // dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddParsengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_parsenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddParsengerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups follow field order, so if several views are missing, the first in this list is the
    // one reported; add_btn comes before cancle, and so on.
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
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

      // The cast requires the layout root to be a RelativeLayout.
      return new DialogAddParsengerBinding((RelativeLayout) rootView, addBtn, cancle, loading, ok,
          pb, rv);
    }
    // Reached only through a break, so id always holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
