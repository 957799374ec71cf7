/*
 * Wraps the activity_find_pwd layout and holds typed, non-null references to its nine looked-up
 * child views and to its ConstraintLayout root. Both inflate overloads end in bind, and bind is
 * the only place views are resolved. An instance therefore exists only when every looked-up ID was
 * found. After construction the references are final, though the views they point to stay mutable.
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
import com.quatator.sharelib.widget.VerifiText;
import com.pelnenia.beidaotrip.R;

public final class ActivityFindPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkContent;

  @NonNull
  public final CheckText checkTv;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText phnoe;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final EditText pwd2;

  @NonNull
  public final Button registBtn;

  @NonNull
  public final VerifiText send;

  @NonNull
  public final EditText verfiy;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already null-checked.
   */
  private ActivityFindPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkContent, @NonNull CheckText checkTv, @NonNull ImageView logo,
      @NonNull EditText phnoe, @NonNull EditText pwd, @NonNull EditText pwd2,
      @NonNull Button registBtn, @NonNull VerifiText send, @NonNull EditText verfiy) {
    this.rootView = rootView;
    this.checkContent = checkContent;
    this.checkTv = checkTv;
    this.logo = logo;
    this.phnoe = phnoe;
    this.pwd = pwd;
    this.pwd2 = pwd2;
    this.registBtn = registBtn;
    this.send = send;
    this.verfiy = verfiy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent layout params and nothing is added
    // to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the layout's own root. Attaching, when asked for, is done by hand so that bind
    // still receives the layout root.
    View root = inflater.inflate(R.layout.activity_find_pwd, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so on an early break it still holds the ID that failed.
    // For example, if both pwd and pwd2 are absent, pwd is checked first and is the one reported.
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

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.phnoe;
      EditText phnoe = rootView.findViewById(id);
      if (phnoe == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd2;
      EditText pwd2 = rootView.findViewById(id);
      if (pwd2 == null) {
        break missingId;
      }

      id = R.id.regist_btn;
      Button registBtn = rootView.findViewById(id);
      if (registBtn == null) {
        break missingId;
      }

      id = R.id.send;
      VerifiText send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.verfiy;
      EditText verfiy = rootView.findViewById(id);
      if (verfiy == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new ActivityFindPwdBinding((ConstraintLayout) rootView, checkContent, checkTv, logo,
          phnoe, pwd, pwd2, registBtn, send, verfiy);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
