/*
 * Binds the complaint screen's ConstraintLayout to typed references for a TextView, a
 * RecyclerView, a SmartRefreshLayout and a nested top-bar binding. Both inflate overloads delegate
 * to bind, which finds each view by id. It then either builds the binding through the private
 * constructor or throws a NullPointerException naming the first id it could not find.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityComplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * A nested binding built from the topbar view, so the bar's children are reached through it and
   * not through this class.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  private ActivityComplaintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout smart,
      @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.btn = btn;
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
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent from being the returned view; when attachToParent is true the
    // root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checks run btn, rv, smart, then topbar, so the reported id is the first of those that is
    // absent.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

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
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The cast throws ClassCastException if the root view passed in is not a ConstraintLayout.
      return new ActivityComplaintBinding((ConstraintLayout) rootView, btn, rv, smart,
          binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
