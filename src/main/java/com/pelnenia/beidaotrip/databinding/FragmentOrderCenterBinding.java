/*
 * Binds the fragment_order_center layout, a ConstraintLayout root, to typed fields: an ImageView,
 * three RecyclerViews, a SmartRefreshLayout, a TabListView, a TextView and a RelativeLayout.
 * inflate builds the tree and hands it to bind, which resolves each id in order and either
 * constructs the binding or throws naming the first absent id. The private constructor is reached
 * only from bind, so every field is non-null and fixed once the binding exists.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.widget.TabListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOrderCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView rva;

  @NonNull
  public final RecyclerView rvb;

  @NonNull
  public final RecyclerView rvc;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * TabListView is the app's own widget class. bind only checks that a view with this id exists
   * and casts it to this type.
   */
  @NonNull
  public final TabListView tab;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topbar;

  private FragmentOrderCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull RecyclerView rva, @NonNull RecyclerView rvb,
      @NonNull RecyclerView rvc, @NonNull SmartRefreshLayout smart, @NonNull TabListView tab,
      @NonNull TextView titleTv, @NonNull RelativeLayout topbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rva = rva;
    this.rvb = rvb;
    this.rvc = rvc;
    this.smart = smart;
    this.tab = tab;
    this.titleTv = titleTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing id. For example, a missing smart after rva, rvb and rvc were found
    // reports smart's name.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.rva;
      RecyclerView rva = rootView.findViewById(id);
      if (rva == null) {
        break missingId;
      }

      id = R.id.rvb;
      RecyclerView rvb = rootView.findViewById(id);
      if (rvb == null) {
        break missingId;
      }

      id = R.id.rvc;
      RecyclerView rvc = rootView.findViewById(id);
      if (rvc == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = rootView.findViewById(id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.tab;
      TabListView tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast assumes a ConstraintLayout.
      return new FragmentOrderCenterBinding((ConstraintLayout) rootView, backBtn, rva, rvb, rvc,
          smart, tab, titleTv, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
