/*
 * Shows a recharge screen where the user picks one of six fixed amounts from a grid and one of two
 * payment channels, then starts the payment. initDatas builds the payment helpers and one Amount
 * per entry of mIntAmounts, and must run before initViews, whose adapter reads mAmounts. A grid
 * tap goes through onAmountClick, which keeps at most one Amount selected and redraws the grid.
 * The recharge button reads that selection and the checked box, passes the amount as a string to
 * AliPay or WechatPay, and shows the listener's result in a dialog.
 */
package com.pelnenia.beidaotrip.uis.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.blankj.utilcode.util.ResourceUtils;
import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.dialog.DialogUtils;
import com.pelnenia.beidaotrip.pays.AliPay;
import com.pelnenia.beidaotrip.pays.PayResultListener;
import com.pelnenia.beidaotrip.pays.WechatPay;
import com.pelnenia.beidaotrip.uis.base.TntNavigatorActivity;
import com.pelnenia.beidaotrip.uis.common.AgreementActivity;
import com.pelnenia.beidaotrip.views.TntMeasureGridView;

import java.util.ArrayList;
import java.util.List;

public class YKRechargeActivity extends TntNavigatorActivity {
    @BindView(R.id.gv_amounts)
    TntMeasureGridView mGvAmounts;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @BindView(R.id.cb_wechat)
    CheckBox mCbWechat;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Holds the selection state shared by the adapter and the recharge logic; built from
     * mIntAmounts in initDatas.
     */
    private List<Amount> mAmounts;
    /**
     * Fixed choices in the order the grid shows them; grid position n maps to mIntAmounts[n], so
     * position 2 means 50.
     */
    private Integer[] mIntAmounts = {10, 30, 50, 100, 200, 300};
    private AmountsAdapter mAdapterAmounts;

    private WechatPay mWechatPay;
    private AliPay mAlipay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ykrecharge);
        ButterKnife.bind(this);

        initDatas();
        initViews();
    }

    private void initDatas() {
        mWechatPay = new WechatPay(this);
        mAlipay = new AliPay(this);

        // All Amounts start unselected, so recharge reports a missing amount until the user taps
        // one.
        mAmounts = new ArrayList<>(mIntAmounts.length);
        for(int iAmount : mIntAmounts) {
            Amount amount = new Amount(iAmount, false);
            mAmounts.add(amount);
        }
    }

    private void initViews() {
        setTitle(R.string.ykrecharge_title);

        mAdapterAmounts = new AmountsAdapter(this);
        mGvAmounts.setAdapter(mAdapterAmounts);

        // The description is rendered as HTML, and through its click binding it also opens the
        // agreement screen.
        mTvDesc.setText(Html.fromHtml(getString(R.string.ykrecharge_text_desc)));

        // Alipay and WeChat options are mutually exclusive
        mCbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    mCbWechat.setChecked(false);
                }
            }
        });
        mCbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    mCbAlipay.setChecked(false);
                }
            }
        });
    }

    @OnItemClick(R.id.gv_amounts)
    public void onAmountClick(int position){
        setAmountSelected(position);
        // The adapter reads selection straight from mAmounts, so without this refresh the grid
        // keeps showing the old highlight.
        mAdapterAmounts.notifyDataSetChanged();
    }

    private void clearAmountsSelected() {
        for(Amount amount : mAmounts) {
            amount.setSelected(false);
        }
    }

    /**
     * Clearing first keeps the single-selection rule; an out-of-range position therefore leaves
     * nothing selected rather than two items.
     */
    private void setAmountSelected(int position) {
        clearAmountsSelected();
        if(position >= 0 && position < mAmounts.size()) {
            mAmounts.get(position).setSelected(true);
        }
    }

    /**
     * Returns the first selected amount, or 0 when none is selected; 0 is never one of the
     * choices, so recharge uses it as the nothing-picked signal.
     */
    private int getRechargeAmount() {
        for(Amount amount : mAmounts) {
            if(amount.selected) return amount.getAmount();
        }

        return 0;
    }

    @OnClick(R.id.tv_desc)
    public void toAgreement(){
        // Reads the policy text from assets with the GB2312 charset and passes it, with a fixed
        // title, to AgreementActivity as the "title" and "content" extras.
        String strContent = ResourceUtils.readAssets2String("policys/policy_recharge.txt", "GB2312");

        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", "充值协议");
        intent.putExtra("content", strContent);
        startActivity(intent);
    }

    @OnClick(R.id.btn_recharge)
    public void recharge(){
        // Final so both payment callbacks can format it into the success message, e.g. 50 after
        // tapping position 2.
        final int iAmount = getRechargeAmount();
        if(iAmount == 0){
            showMessage(getString(R.string.ykrecharge_msg_recharge_amount));
            return;
        }

        // Alipay is tested first; since checking either box unchecks the other, at most one is
        // expected to be checked, and with neither the user is asked to pick a way.
        if(mCbAlipay.isChecked()) {
            mAlipay.pay(String.valueOf(iAmount), new PayResultListener() {
                @Override
                public void onResult(int status, String msg) {
                    // Only status 9000 leads to the success dialog; any other status shows msg as
                    // given in an error dialog.
                    if(status == 9000) {
                        DialogUtils.showDialogSucc(YKRechargeActivity.this, true,
                                String.format("您已成功支付%d元", iAmount),
                                getString(R.string.dialog_btn_confirm), null);

                    }else {
                        DialogUtils.showDialog(YKRechargeActivity.this,
                                true, true,
                                msg, null,
                                getString(R.string.dialog_btn_confirm), true, null);
                    }
                }
            });

        }else if(mCbWechat.isChecked()) {
            mWechatPay.pay(String.valueOf(iAmount), new PayResultListener() {
                @Override
                public void onResult(int status, String msg) {
                    if(status == 9000){
                        DialogUtils.showDialogSucc(YKRechargeActivity.this, true,
                                String.format("您已成功支付%d元", iAmount),
                                getString(R.string.dialog_btn_confirm), null);

                    }else{
                        // Unlike the Alipay branch, a null or empty WeChat message is replaced
                        // with a fixed failure text before the dialog is shown.
                        if(null == msg || msg.length() == 0) msg="充值失败";

                        DialogUtils.showDialog(YKRechargeActivity.this,
                                true, true,
                                msg, null,
                                getString(R.string.dialog_btn_confirm), true, null);
                    }
                }
            });

        }else {
            showMessage(getString(R.string.ykrecharge_msg_recharge_way));
        }
    }

    /**
     * Non-static so getAmountStr can reach the activity's getString for the unit-formatted label.
     */
    public class Amount {
        private int amount;
        private boolean selected;

        public Amount(int amount, boolean selected) {
            this.amount = amount;
            this.selected = selected;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getAmountStr(){
            return getString(R.string.ykrecharge_text_amount_unit, amount);
        }
    }

    /**
     * Adapts the activity's own mAmounts list rather than a copy, so selection changes show up
     * after notifyDataSetChanged.
     */
    public class AmountsAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;

        public AmountsAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Guards against mAmounts not yet being built by reporting an empty grid.
            return mAmounts == null ? 0 : mAmounts.size();
        }

        @Override
        public Amount getItem(int position) {
            return mAmounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled item views carry their ViewHolder in the tag, so the view lookup runs only
            // once per inflated view.
            if(convertView == null) {
                convertView = mInflater.inflate(R.layout.grid_item_amount, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            }else {
                holder = (ViewHolder)convertView.getTag();
            }

            final Amount amount = mAmounts.get(position);
            holder.mTvAmount.setText(amount.getAmountStr());
            // The selected cell gets the checked background with white text and every other cell
            // the unchecked one with black text; both are set on each call because a recycled view
            // may carry the other state.
            int bgResId = amount.isSelected() ?
                            R.drawable.shape_cb_amount_checked :
                            R.drawable.shape_cb_amount_uncheck;
            int colorResId = amount.isSelected() ?
                            R.color.color_white :
                            R.color.black;
            holder.mTvAmount.setBackgroundResource(bgResId);
            holder.mTvAmount.setTextColor(getResources().getColor(colorResId));

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_amount)
            TextView mTvAmount;

            ViewHolder(View view) {
                // Fills mTvAmount from the item view through the generated ViewHolder binding.
                ButterKnife.bind(this, view);
            }
        }
    }
}
