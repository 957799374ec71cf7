/*
 * Wraps the activity_pay layout with a LinearLayout root. It holds eight looked-up child views,
 * including a RelativeLayout and image/text pairs under the ali_ and wx_ IDs, plus a
 * TopBarLayoutBinding built from the view under R.id.topbar. Both inflate overloads funnel into
 * bind. bind checks the IDs in a fixed order and returns an instance only when all of them are
 * present; otherwise it throws, naming the first missing one.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aliIv;

  @NonNull
  public final TextView aliTv;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RelativeLayout order;

  @NonNull
  public final TextView payCount;

  @NonNull
  public final TextView time;

  /**
   * A nested binding, produced by TopBarLayoutBinding.bind rather than by a direct lookup.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  @NonNull
  public final ImageView wxIv;

  @NonNull
  public final TextView wxTv;

  /**
   * Only bind calls this, so every argument has been found or built beforehand.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView aliIv,
      @NonNull TextView aliTv, @NonNull TextView btn, @NonNull RelativeLayout order,
      @NonNull TextView payCount, @NonNull TextView time, @NonNull TopBarLayoutBinding topbar,
      @NonNull ImageView wxIv, @NonNull TextView wxTv) {
    this.rootView = rootView;
    this.aliIv = aliIv;
    this.aliTv = aliTv;
    this.btn = btn;
    this.order = order;
    this.payCount = payCount;
    this.time = time;
    this.topbar = topbar;
    this.wxIv = wxIv;
    this.wxTv = wxTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the LinearLayout that bind casts. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing breaks out to the error below.
    int id;
    // id is reassigned before every lookup; a break leaves it on the missing ID. With both ali_tv
    // and wx_tv absent, ali_tv is reported.
    missingId: {
      id = R.id.ali_iv;
      ImageView aliIv = rootView.findViewById(id);
      if (aliIv == null) {
        break missingId;
      }

      id = R.id.ali_tv;
      TextView aliTv = rootView.findViewById(id);
      if (aliTv == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.order;
      RelativeLayout order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.payCount;
      TextView payCount = rootView.findViewById(id);
      if (payCount == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Kept as plain View since it is only passed to the nested binding.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The nested bind runs before wx_iv and wx_tv are checked, so it happens even if one of
      // those later turns out missing.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      id = R.id.wx_iv;
      ImageView wxIv = rootView.findViewById(id);
      if (wxIv == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = rootView.findViewById(id);
      if (wxTv == null) {
        break missingId;
      }

      // All lookups succeeded; the bound view must be a LinearLayout for the cast.
      return new ActivityPayBinding((LinearLayout) rootView, aliIv, aliTv, btn, order, payCount,
          time, binding_topbar, wxIv, wxTv);
    }
    // getResourceName converts the failing numeric ID into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
