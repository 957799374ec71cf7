/*
 * Connects the activity's fields and handlers to its layout: the constructor finds each required
 * view, assigns the bound fields, and installs listeners that call onAmountClick, toAgreement and
 * recharge. The clickable views are kept in fields so unbind can detach their listeners after
 * nulling the activity's fields.
 */
package com.pelnenia.beidaotrip.uis.recharge;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.views.TntMeasureGridView;

public class YKRechargeActivity_ViewBinding implements Unbinder {
  private YKRechargeActivity target;

  private View amountsGridView;
  private View agreementView;
  private View rechargeView;

  @UiThread
  public YKRechargeActivity_ViewBinding(YKRechargeActivity activity) {
    // Without an explicit source, the ids are searched for in the whole window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public YKRechargeActivity_ViewBinding(final YKRechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gv_amounts, "field 'mGvAmounts' and method 'onAmountClick'");
    target.mGvAmounts = Utils.castView(view, R.id.gv_amounts, "field 'mGvAmounts'", TntMeasureGridView.class);
    // Kept so unbind can remove the item click listener; agreementView and rechargeView follow the
    // same pattern.
    amountsGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the tapped position is forwarded; the item view and id are ignored.
        target.onAmountClick(position);
      }
    });
    target.mCbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'mCbAlipay'", CheckBox.class);
    target.mCbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'toAgreement'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    agreementView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling toAgreement.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toAgreement();
      }
    });
    // The recharge button has no field in the activity, so it is looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'recharge'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.recharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKRechargeActivity target = this.target;
    // Calling unbind twice fails here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvAmounts = null;
    target.mCbAlipay = null;
    target.mCbWechat = null;
    target.mTvDesc = null;

    ((AdapterView<?>) amountsGridView).setOnItemClickListener(null);
    amountsGridView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
