/*
 * Binds the activity_comm_notif_list layout: a RecyclerView, a SmartRefreshLayout and a nested top
 * bar binding under a ConstraintLayout root. Instances come only from bind, called directly or
 * through inflate, and bind throws on the first missing id, so none of the three fields is ever
 * null.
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

public final class ActivityCommNotifListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TopBarLayoutBinding topbar;

  private ActivityCommNotifListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout smart,
      @NonNull TopBarLayoutBinding topbar) {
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
  public static ActivityCommNotifListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind gets the layout's own root, then adds it to parent
   * when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static ActivityCommNotifListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comm_notif_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommNotifListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Trace with the three lookups: if rv and smart are found but topbar is not, id is R.id.topbar
    // at the break and the thrown message names topbar.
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
      // The top bar view is wrapped in its own binding before the constructor runs, so topbar is
      // exposed as a TopBarLayoutBinding and not as a View.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      return new ActivityCommNotifListBinding((ConstraintLayout) rootView, rv, smart,
          binding_topbar);
    }
    // Only a break reaches this point, and id still holds the id of the lookup that returned null;
    // getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
