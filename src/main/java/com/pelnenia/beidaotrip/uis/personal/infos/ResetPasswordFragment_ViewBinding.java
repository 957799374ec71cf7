/*
 * Connects ResetPasswordFragment to its inflated layout. The constructor looks up the three
 * password inputs by id, stores them in the fragment's fields, and wires the reset button so that
 * a click calls target.reset(). unbind() undoes all of this and may run only once per binding; a
 * second call throws.
 */
package com.pelnenia.beidaotrip.uis.personal.infos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.views.InputCommon;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  private View btnResetView;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mInputOldPwd = Utils.findRequiredViewAsType(source, R.id.input_old_pwd, "field 'mInputOldPwd'", InputCommon.class);
    target.mInputNewPwd = Utils.findRequiredViewAsType(source, R.id.input_new_pwd, "field 'mInputNewPwd'", InputCommon.class);
    target.mInputConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.input_confirm_new_pwd, "field 'mInputConfirmNewPwd'", InputCommon.class);
    // Kept in btnResetView because unbind() needs this same view to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'reset'");
    btnResetView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not call reset()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputOldPwd = null;
    target.mInputNewPwd = null;
    target.mInputConfirmNewPwd = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
