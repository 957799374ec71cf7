/*
 * Wraps the activity_log_in layout and keeps final, non-null references to its eight looked-up
 * child views and to its ConstraintLayout root. Inflation by either overload funnels into bind.
 * bind checks the IDs in a fixed order and either builds the object with every field set or
 * throws, naming the first ID it could not find.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.CheckText;
import com.pelnenia.beidaotrip.R;

public final class ActivityLogInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkContent;

  @NonNull
  public final CheckText checkTv;

  @NonNull
  public final TextView forget;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final TextView regist;

  @NonNull
  public final EditText ucaunt;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityLogInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkContent, @NonNull CheckText checkTv, @NonNull TextView forget,
      @NonNull Button loginBtn, @NonNull ImageView logo, @NonNull EditText pwd,
      @NonNull TextView regist, @NonNull EditText ucaunt) {
    this.rootView = rootView;
    this.checkContent = checkContent;
    this.checkTv = checkTv;
    this.forget = forget;
    this.loginBtn = loginBtn;
    this.logo = logo;
    this.pwd = pwd;
    this.regist = regist;
    this.ucaunt = ucaunt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that root is the layout's own top view and can be
    // cast in bind. The parent, when present, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_log_in, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogInBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing breaks out to the error below.
    int id;
    // Checks run in declaration order, which decides which ID is reported when several are
    // missing. For example, with forget and regist both absent, forget is reported.
    missingId: {
      id = R.id.check_content;
      TextView checkContent = rootView.findViewById(id);
      if (checkContent == null) {
        break missingId;
      }

      id = R.id.check_tv;
      CheckText checkTv = rootView.findViewById(id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = rootView.findViewById(id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.regist;
      TextView regist = rootView.findViewById(id);
      if (regist == null) {
        break missingId;
      }

      id = R.id.ucaunt;
      EditText ucaunt = rootView.findViewById(id);
      if (ucaunt == null) {
        break missingId;
      }

      // All eight views were found, so no field of the new binding is null; the cast requires the
      // root to be a ConstraintLayout.
      return new ActivityLogInBinding((ConstraintLayout) rootView, checkContent, checkTv, forget,
          loginBtn, logo, pwd, regist, ucaunt);
    }
    // The error text carries the resource name of the ID held in id, which is the last one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
