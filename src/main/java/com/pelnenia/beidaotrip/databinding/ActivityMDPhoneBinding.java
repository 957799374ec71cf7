/*
 * Wraps the activity_m_d_phone layout under a LinearLayout root, holding six looked-up child views
 * plus a nested TopBarLayoutBinding. The nested binding is built from the view found under
 * R.id.topbar. inflate always ends in bind, which either returns a fully populated instance or
 * throws, naming the first missing ID.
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

import com.quatator.sharelib.widget.VerifiText;
import com.pelnenia.beidaotrip.R;

public final class ActivityMDPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AppCompatEditText phInput;

  @NonNull
  public final VerifiText send;

  /**
   * Holds a binding object rather than a view; its own fields come from TopBarLayoutBinding.bind
   * on the topbar view.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Reachable only from bind, so every argument has already been found or built.
   */
  private ActivityMDPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull AppCompatEditText codeInput, @NonNull AppCompatEditText phInput,
      @NonNull VerifiText send, @NonNull TopBarLayoutBinding topbar, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btn = btn;
    this.codeInput = codeInput;
    this.phInput = phInput;
    this.send = send;
    this.topbar = topbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMDPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMDPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the LinearLayout root itself. Attaching
    // is done by hand below when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_m_d_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMDPhoneBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing breaks out to the error below.
    int id;
    // Lookups run in declaration order, and the first null ends the block with id still set to
    // that ID.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.code_input;
      AppCompatEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.ph_input;
      AppCompatEditText phInput = rootView.findViewById(id);
      if (phInput == null) {
        break missingId;
      }

      id = R.id.send;
      VerifiText send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Looked up as plain View because it is only passed on to the nested binding, not stored
      // directly.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Runs before tv1 and tv2 are checked, so the nested bind happens even if a later lookup
      // then fails.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout, or it throws ClassCastException.
      return new ActivityMDPhoneBinding((LinearLayout) rootView, btn, codeInput, phInput, send,
          binding_topbar, tv1, tv2);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
