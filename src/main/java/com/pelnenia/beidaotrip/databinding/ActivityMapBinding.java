/*
 * Wraps the activity_map layout with a ConstraintLayout root. It holds four looked-up child views,
 * including an AMap MapView and a RecyclerView, and a TopBarLayoutBinding built from the view
 * under R.id.top. Inflation always goes through bind, which resolves the IDs in a fixed order and
 * either returns an instance with every field set or throws, naming the first missing ID.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.pelnenia.beidaotrip.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested binding, not a view; its contents are resolved by TopBarLayoutBinding.bind.
   */
  @NonNull
  public final TopBarLayoutBinding top;

  /**
   * Only bind constructs this, passing views it has already null-checked.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull MapView map, @NonNull TextView ok, @NonNull RecyclerView rv,
      @NonNull TopBarLayoutBinding top) {
    this.rootView = rootView;
    this.input = input;
    this.map = map;
    this.ok = ok;
    this.rv = rv;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's ConstraintLayout; any
    // attachment happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing breaks out to the error below.
    int id;
    // id tracks the ID being looked up, so a break leaves it pointing at the missing view; with
    // both map and rv absent, map is reported.
    missingId: {
      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top;
      // Kept as plain View because it is only handed to the nested binding.
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      TopBarLayoutBinding binding_top = TopBarLayoutBinding.bind(top);

      // Every lookup succeeded; the cast fails with ClassCastException if the bound view is not a
      // ConstraintLayout.
      return new ActivityMapBinding((ConstraintLayout) rootView, input, map, ok, rv, binding_top);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
