/*
 * Binds the password-editing screen's ConstraintLayout to two EditTexts, five TextViews, a
 * VerifiText and a nested top-bar binding. Both inflate overloads end in bind, which resolves the
 * ids in a fixed order. It calls the private constructor once every view is found. If a lookup
 * fails, bind stops there and throws a NullPointerException naming that id, so a returned instance
 * has no null fields.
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
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.VerifiText;
import com.pelnenia.beidaotrip.R;

public final class ActivityEditPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeEd;

  /**
   * Declared as TextView, so bind accepts any TextView subclass at ph_ed, and callers get only
   * TextView methods unless they cast.
   */
  @NonNull
  public final TextView phEd;

  @NonNull
  public final TextView phTv;

  @NonNull
  public final EditText pwdEd;

  @NonNull
  public final TextView pwdTv;

  /**
   * The element at R.id.send must be a VerifiText or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final VerifiText send;

  @NonNull
  public final TextView settingBtn;

  @NonNull
  public final TextView tellTv;

  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Private and unchecked: bind calls it only after every lookup succeeded, so each argument is
   * non-null.
   */
  private ActivityEditPwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText codeEd,
      @NonNull TextView phEd, @NonNull TextView phTv, @NonNull EditText pwdEd,
      @NonNull TextView pwdTv, @NonNull VerifiText send, @NonNull TextView settingBtn,
      @NonNull TextView tellTv, @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.codeEd = codeEd;
    this.phEd = phEd;
    this.phTv = phTv;
    this.pwdEd = pwdEd;
    this.pwdTv = pwdTv;
    this.send = send;
    this.settingBtn = settingBtn;
    this.tellTv = tellTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent; when attachToParent is true
    // the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_edit_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is code_ed, ph_ed, ph_tv, pwd_ed, pwd_tv, send, setting_btn, tell_tv, topbar; with
    // send and tell_tv both absent, the error names send.
    missingId: {
      id = R.id.code_ed;
      EditText codeEd = rootView.findViewById(id);
      if (codeEd == null) {
        break missingId;
      }

      id = R.id.ph_ed;
      TextView phEd = rootView.findViewById(id);
      if (phEd == null) {
        break missingId;
      }

      id = R.id.ph_tv;
      TextView phTv = rootView.findViewById(id);
      if (phTv == null) {
        break missingId;
      }

      id = R.id.pwd_ed;
      EditText pwdEd = rootView.findViewById(id);
      if (pwdEd == null) {
        break missingId;
      }

      id = R.id.pwd_tv;
      TextView pwdTv = rootView.findViewById(id);
      if (pwdTv == null) {
        break missingId;
      }

      id = R.id.send;
      VerifiText send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      TextView settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.tell_tv;
      TextView tellTv = rootView.findViewById(id);
      if (tellTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The top bar is the last lookup, so its nested binding is built only after every other view
      // was found.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityEditPwdBinding((ConstraintLayout) rootView, codeEd, phEd, phTv, pwdEd,
          pwdTv, send, settingBtn, tellTv, binding_topbar);
    }
    // Reached only by a break, so id is the failed lookup; getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
