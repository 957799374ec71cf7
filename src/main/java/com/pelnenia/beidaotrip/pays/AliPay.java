/*
 * Runs an Alipay payment for an Activity. pay hands the order string to PayTask.payV2 on a new
 * background thread, which waits for the Alipay flow to finish. It then posts the numeric status
 * and the memo to the listener through runOnUiThread. payForCustomize only joins its two arguments
 * into an order string and goes through pay.
 */
package com.pelnenia.beidaotrip.pays;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: the order string goes to Alipay's PayTask off the main thread; its resultStatus
 * (9000 = paid) and memo come back on the main thread.
 */
public class AliPay {

    private final Activity mActivity;

    public AliPay(Activity activity) {
        mActivity = activity;
    }

    public void pay(final String orderInfo, final PayResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                int status;
                try {
                    // parseInt throws NumberFormatException for null or non-numeric text, so a
                    // missing or odd resultStatus reaches the listener as -1.
                    status = Integer.parseInt(result.get("resultStatus"));
                } catch (NumberFormatException e) {
                    status = -1;
                }
                final int resultCode = status;
                final String memo = result.get("memo");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(resultCode, memo);
                    }
                });
            }
        }).start();
    }

    public void payForCustomize(String amount, String outTradeNo, PayResultListener listener) {
        pay("out_trade_no=" + outTradeNo + "&total_amount=" + amount, listener);
    }
}
