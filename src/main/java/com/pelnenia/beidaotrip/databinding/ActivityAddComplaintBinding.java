/*
 * Gives typed access to the views of the activity_add_complaint layout: a LinearLayout root, three
 * text-view and edit-text pairs, a text view named btn and an included top bar wrapped in its own
 * TopBarLayoutBinding. Both inflate overloads inflate the layout unattached, optionally add it to
 * the parent, then pass the root to bind. bind looks up every required id in a fixed order and
 * throws NullPointerException naming the first one it cannot find, so a layout lacking any of
 * these views fails when bound rather than on first use.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ActivityAddComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final AppCompatEditText cnameEd;

  @NonNull
  public final TextView cnameTv;

  @NonNull
  public final AppCompatEditText cnmEd;

  @NonNull
  public final TextView cnmTv;

  @NonNull
  public final AppCompatEditText contentEd;

  @NonNull
  public final TextView contentTv;

  /**
   * The included top bar is held as its own binding, so its child views are reached through topbar
   * rather than through fields of this class.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAddComplaintBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull AppCompatEditText cnameEd, @NonNull TextView cnameTv,
      @NonNull AppCompatEditText cnmEd, @NonNull TextView cnmTv,
      @NonNull AppCompatEditText contentEd, @NonNull TextView contentTv,
      @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.btn = btn;
    this.cnameEd = cnameEd;
    this.cnameTv = cnameTv;
    this.cnmEd = cnmEd;
    this.cnmTv = cnmTv;
    this.contentEd = contentEd;
    this.contentTv = contentTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the parent supplies only layout parameters;
    // attaching is done by the next step. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_add_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddComplaintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cname_ed;
      AppCompatEditText cnameEd = rootView.findViewById(id);
      if (cnameEd == null) {
        break missingId;
      }

      id = R.id.cname_tv;
      TextView cnameTv = rootView.findViewById(id);
      if (cnameTv == null) {
        break missingId;
      }

      id = R.id.cnm_ed;
      AppCompatEditText cnmEd = rootView.findViewById(id);
      if (cnmEd == null) {
        break missingId;
      }

      id = R.id.cnm_tv;
      TextView cnmTv = rootView.findViewById(id);
      if (cnmTv == null) {
        break missingId;
      }

      id = R.id.content_ed;
      AppCompatEditText contentEd = rootView.findViewById(id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityAddComplaintBinding((LinearLayout) rootView, btn, cnameEd, cnameTv,
          cnmEd, cnmTv, contentEd, contentTv, binding_topbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so if content_tv is
    // absent the message ends with id/content_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
