/*
 * Connects RegisterActivity to its layout. The constructor finds the phone input, the code input,
 * both password inputs, the agreement checkbox, the privacy link and the login link, and assigns
 * them to the activity. It attaches debouncing click listeners that call toPrivacy, toLogin and
 * regist. The three clickable views are kept here so unbind can detach their listeners; unbind
 * then nulls the seven activity fields and the target.
 */
package com.pelnenia.beidaotrip.uis.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.views.InputCommon;
import com.pelnenia.beidaotrip.views.InputVerify;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewTvPrivacy;

  private View viewTvToLogin;

  private View viewBtnRegister;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, so the content view must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of the wrong type, quoting the
    // description in the error.
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", InputCommon.class);
    // The verify button inside InputVerify is not wired here; RegisterActivity.initViews attaches
    // it through setOnBtnVerifyClickListener.
    target.mInputVerify = Utils.findRequiredViewAsType(source, R.id.input_verify, "field 'mInputVerify'", InputVerify.class);
    target.mInputSetPassword = Utils.findRequiredViewAsType(source, R.id.input_set_password, "field 'mInputSetPassword'", InputCommon.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", InputCommon.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // One lookup serves both the field and the click handler: the view is cast for mTvPrivacy and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'mTvPrivacy' and method 'toPrivacy'");
    target.mTvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'mTvToLogin' and method 'toLogin'");
    target.mTvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'mTvToLogin'", TextView.class);
    viewTvToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    // The register button has no field on the activity, so it is held only here, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'regist'");
    viewBtnRegister = view;
    // Debouncing stops a rapid double tap from submitting two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The target reference works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhone = null;
    target.mInputVerify = null;
    target.mInputSetPassword = null;
    target.mInputConfirmPassword = null;
    target.mCbAgree = null;
    target.mTvPrivacy = null;
    target.mTvToLogin = null;

    // The listeners capture the activity, so they are removed to stop the views from keeping it
    // reachable.
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvToLogin.setOnClickListener(null);
    viewTvToLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
