/*
 * Connects RetrievePwdActivity to its layout. The constructor assigns the phone input, the code
 * input and both password inputs, then attaches a debouncing click listener to the retrieve button
 * that calls retrieve. Only that button is held here, so unbind detaches its listener, then nulls
 * the four activity fields and the target; a second unbind throws.
 */
package com.pelnenia.beidaotrip.uis.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.views.InputCommon;
import com.pelnenia.beidaotrip.views.InputVerify;

public class RetrievePwdActivity_ViewBinding implements Unbinder {
  private RetrievePwdActivity target;

  private View viewBtnRetrievePassword;

  @UiThread
  public RetrievePwdActivity_ViewBinding(RetrievePwdActivity target) {
    // Searches from the decor view, so the content view must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePwdActivity_ViewBinding(final RetrievePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of the wrong type, quoting the
    // description in the error.
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", InputCommon.class);
    target.mInputVerify = Utils.findRequiredViewAsType(source, R.id.input_verify, "field 'mInputVerify'", InputVerify.class);
    target.mInputSetPassword = Utils.findRequiredViewAsType(source, R.id.input_set_password, "field 'mInputSetPassword'", InputCommon.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", InputCommon.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve_password, "method 'retrieve'");
    viewBtnRetrievePassword = view;
    // Debouncing stops a quick double tap from sending two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retrieve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePwdActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhone = null;
    target.mInputVerify = null;
    target.mInputSetPassword = null;
    target.mInputConfirmPassword = null;

    viewBtnRetrievePassword.setOnClickListener(null);
    viewBtnRetrievePassword = null;
  }
}
