/*
 * Connects LoginActivity to its layout. The constructor finds the two input fields and the
 * register link, assigns them to the activity's fields, and attaches debouncing click listeners
 * that call toRegister, login and toRetrievePwd. The three clickable views are also kept here, so
 * unbind can detach their listeners and drop every reference. unbind may run only once.
 */
package com.pelnenia.beidaotrip.uis.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.views.InputCommon;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvToRegister;

  private View viewBtnLogin;

  private View viewTvToRetrievePwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and puts the quoted
    // description in the error message.
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", InputCommon.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", InputCommon.class);
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'toRegister'");
    target.mTvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    // Kept so that unbind can remove this listener later.
    viewTvToRegister = view;
    // Debouncing drops a tap that closely follows a handled one, so a quick double tap fires the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_retrieve_pwd, "method 'toRetrievePwd'");
    viewTvToRetrievePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRetrievePwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first turns a second unbind into an immediate exception instead of a
    // repeated teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhone = null;
    target.mInputPassword = null;
    target.mTvToRegister = null;

    viewTvToRegister.setOnClickListener(null);
    viewTvToRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvToRetrievePwd.setOnClickListener(null);
    viewTvToRetrievePwd = null;
  }
}
