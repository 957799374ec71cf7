/*
 * Binds the activity_setting layout, rooted in a LinearLayout, to three RelativeLayout rows and a
 * nested TopBarLayoutBinding for the included top bar. inflate creates the tree and calls bind.
 * bind finds each id in turn and returns an instance only when all four views exist; otherwise it
 * throws naming the first one missing.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout auth;

  @NonNull
  public final RelativeLayout modifPh;

  @NonNull
  public final RelativeLayout modifPwd;

  /**
   * Holds what TopBarLayoutBinding.bind returns for the included view, not the view itself.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout auth,
      @NonNull RelativeLayout modifPh, @NonNull RelativeLayout modifPwd,
      @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.auth = auth;
    this.modifPh = modifPh;
    this.modifPwd = modifPwd;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the result is this layout's root; attaching happens in addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so the break leaves it on the first view not found, and the
    // message names that view.
    missingId: {
      id = R.id.auth;
      RelativeLayout auth = rootView.findViewById(id);
      if (auth == null) {
        break missingId;
      }

      id = R.id.modif_ph;
      RelativeLayout modifPh = rootView.findViewById(id);
      if (modifPh == null) {
        break missingId;
      }

      id = R.id.modif_pwd;
      RelativeLayout modifPwd = rootView.findViewById(id);
      if (modifPwd == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The cast requires the bound root to be a LinearLayout, or a ClassCastException is thrown.
      return new ActivitySettingBinding((LinearLayout) rootView, auth, modifPh, modifPwd,
          binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
