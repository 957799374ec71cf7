package com.pelnenia.beidaotrip.pays;

/**
 * 支付结果: resultCode is the payment platform's status (Alipay 9000 = paid).
 */
public interface PayResultListener {
    void onResult(int resultCode, String errorMsg);
}
