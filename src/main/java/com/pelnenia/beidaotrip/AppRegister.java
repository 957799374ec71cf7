/*
 * Broadcast receiver that, whenever it receives an intent, creates a WeChat SDK API object and
 * registers the app's WeChat app id from AppParam with it.
 */
package com.pelnenia.beidaotrip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnenia.beidaotrip.globals.AppParam;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信SDK 注册第三方AppId
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(AppParam.QC_WECHAT_APPID);
    }
}
