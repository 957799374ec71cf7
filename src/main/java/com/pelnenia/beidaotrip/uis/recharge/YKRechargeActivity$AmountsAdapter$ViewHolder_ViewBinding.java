/*
 * Wires a grid item's amount TextView into its ViewHolder and undoes it: the constructor looks up
 * R.id.tv_amount in the item view and stores it in mTvAmount, and unbind clears both that field
 * and the stored target.
 */
package com.pelnenia.beidaotrip.uis.recharge;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;

public class YKRechargeActivity$AmountsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YKRechargeActivity.AmountsAdapter.ViewHolder target;

  @UiThread
  public YKRechargeActivity$AmountsAdapter$ViewHolder_ViewBinding(
      YKRechargeActivity.AmountsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YKRechargeActivity.AmountsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
  }
}
