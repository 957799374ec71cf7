package com.pelnenia.beidaotrip.pays;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnenia.beidaotrip.globals.AppParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: the pay request goes to WeChat through its SDK; WeChat's own answer arrives at
 * WXPayEntryActivity. A request WeChat does not take (not installed, or no prepay data) is
 * answered unpaid (-1) at once.
 */
public class WechatPay {

    private final IWXAPI mApi;

    public WechatPay(Activity activity) {
        mApi = WXAPIFactory.createWXAPI(activity, AppParam.QC_WECHAT_APPID);
    }

    /**
     * payInfo: the platform's pay data as JSON (appid, partnerid, prepayid, package, noncestr,
     * timestamp, sign).
     */
    public void pay(String payInfo, PayResultListener listener) {
        PayReq req = new PayReq();
        req.appId = AppParam.QC_WECHAT_APPID;
        try {
            JsonObject o = JsonParser.parseString(payInfo).getAsJsonObject();
            req.appId = o.has("appid") ? o.get("appid").getAsString() : req.appId;
            req.partnerId = o.has("partnerid") ? o.get("partnerid").getAsString() : null;
            req.prepayId = o.has("prepayid") ? o.get("prepayid").getAsString() : null;
            req.packageValue = o.has("package") ? o.get("package").getAsString() : null;
            req.nonceStr = o.has("noncestr") ? o.get("noncestr").getAsString() : null;
            req.timeStamp = o.has("timestamp") ? o.get("timestamp").getAsString() : null;
            req.sign = o.has("sign") ? o.get("sign").getAsString() : null;
        } catch (RuntimeException ignored) {
        }
        send(req, listener);
    }

    public void payForCustomize(String amount, String outTradeNo, PayResultListener listener) {
        PayReq req = new PayReq();
        req.appId = AppParam.QC_WECHAT_APPID;
        req.extData = outTradeNo + "," + amount;
        send(req, listener);
    }

    private void send(PayReq req, PayResultListener listener) {
        mApi.registerApp(req.appId);
        if (!mApi.isWXAppInstalled() || !mApi.sendReq(req)) {
            listener.onResult(-1, "未能打开微信支付，订单未支付");
        }
    }
}
