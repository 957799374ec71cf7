/*
 * An activity with two ways in. Started with a prepayId extra, it builds a PayReq from the intent
 * extras and sends it to WeChat. Otherwise, and in onNewIntent, it hands the intent to the WeChat
 * SDK, which calls back onReq or onResp. onResp sets result 101 only for a successful pay response
 * and finishes either way.
 */
package com.pelnenia.beidaotrip.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends the order's pay request to WeChat and takes its answer; a paid order returns result 101.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing appid extra becomes an empty string, which is then used for both the API and
        // the request.
        val appId = intent.getStringExtra("appid") ?: ""
        api = WXAPIFactory.createWXAPI(this, appId)
        if (intent.hasExtra("prepayId")) {
            api.registerApp(appId)
            val req = PayReq().apply {
                this.appId = appId
                partnerId = intent.getStringExtra("partnerId")
                prepayId = intent.getStringExtra("prepayId")
                packageValue = intent.getStringExtra("packageValue")
                nonceStr = intent.getStringExtra("nonceStr")
                timeStamp = intent.getStringExtra("timeStamp")
                sign = intent.getStringExtra("sign")
            }
            // When sendReq succeeds, the activity stays open until WeChat's answer arrives.
            if (!api.sendReq(req)) {
                Toast.makeText(this, "未能打开微信支付，订单未支付", Toast.LENGTH_SHORT).show()
                finish()
            }
        } else {
            api.handleIntent(intent, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            setResult(101)
        }
        finish()
    }
}
