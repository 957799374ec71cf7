/*
 * Binds the activity_regist layout, rooted in a ConstraintLayout, to ten typed child references.
 * These are four EditTexts, two TextViews, an ImageView, a Button, a CheckText and a VerifiText.
 * Unlike the other screens, this one has no nested top-bar binding, so every field is a direct
 * view. Instances come only from bind, reached directly or through inflate. bind either finds all
 * ten ids or throws before constructing anything.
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

public final class ActivityRegistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkContent;

  @NonNull
  public final CheckText checkTv;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText phnoe;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final EditText pwd2;

  /**
   * Typed as Button, so a plain TextView under regist_btn would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final Button registBtn;

  @NonNull
  public final VerifiText send;

  @NonNull
  public final EditText verfiy;

  /**
   * Private: bind is the only caller, and it passes non-null views only.
   */
  private ActivityRegistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkContent, @NonNull CheckText checkTv, @NonNull TextView login,
      @NonNull ImageView logo, @NonNull EditText phnoe, @NonNull EditText pwd,
      @NonNull EditText pwd2, @NonNull Button registBtn, @NonNull VerifiText send,
      @NonNull EditText verfiy) {
    this.rootView = rootView;
    this.checkContent = checkContent;
    this.checkTv = checkTv;
    this.login = login;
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
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root. When attachToParent is
    // true, the addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first. The break therefore leaves id at the first view not found:
    // if phnoe is missing, pwd and the later ids are never looked up.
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

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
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

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityRegistBinding((ConstraintLayout) rootView, checkContent, checkTv, login,
          logo, phnoe, pwd, pwd2, registBtn, send, verfiy);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
