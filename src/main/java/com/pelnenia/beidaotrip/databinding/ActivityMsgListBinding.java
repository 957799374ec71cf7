/*
 * Wraps the activity_msg_list layout with a ConstraintLayout root. It holds a RecyclerView, a
 * SmartRefreshLayout and a TopBarLayoutBinding built from the view under R.id.topbar. inflate
 * always ends in bind, which resolves the three IDs in order and either builds the object or
 * throws, naming the first missing ID.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMsgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * Nested binding whose fields are filled by TopBarLayoutBinding.bind.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Private, so bind is the only construction path and no argument is null.
   */
  private ActivityMsgListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout smart, @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.rv = rv;
    this.smart = smart;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so bind receives the layout root; attaching is
    // manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgListBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing breaks out to the error below.
    int id;
    // rv, then smart, then topbar: with rv and smart both absent, the error names rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = rootView.findViewById(id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Reached only after rv and smart were found.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The cast requires the bound view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityMsgListBinding((ConstraintLayout) rootView, rv, smart, binding_topbar);
    }
    // Looks up the resource name for the failing ID held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
