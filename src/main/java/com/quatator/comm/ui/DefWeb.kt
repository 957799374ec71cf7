/*
 * Shows a web page named by the intent's "url" extra inside a WebView with JavaScript, DOM storage
 * and geolocation enabled and a JS bridge attached. The loading dialog appears when loading starts
 * and hides once progress reaches 100. When a result for Const.REQ_CODE_LOGIN comes back OK, the
 * stored user's number, phone and name are passed to the page through the bridge.
 */
package com.quatator.comm.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.pelnenia.beidaotrip.globals.Const
import com.pelnenia.beidaotrip.js.AndroidJs
import com.pelnenia.beidaotrip.models.data.DataModel
import com.quatator.comm.databinding.ActivityDefWebBinding

/**
 * The agreement page on the portal host.
 */
const val PRI_URL_A="http://portal.example/agreement.html"
// The privacy page's host comes from the setting beidaotrip.web
val PRI_URL_B: String = System.getProperty("beidaotrip.web", "http://203.0.113.10:8899") + "/bdcx/js/zcxy.html"

class DefWeb : CommAct() {
    /**
     * Inflated on first access in initContent, before initView reads its views.
     */
    private val viewBinder by lazy { ActivityDefWebBinding.inflate(LayoutInflater.from(this)) }
    // The pages' JS bridge (window.android).
    private val js by lazy { AndroidJs(this, viewBinder.web) }
    override fun initContent() = setContentView(viewBinder.root)
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        initTransparentBar()
        setStatueTextLight(true)
        viewBinder.top.setNavigationOnClickListener{ finish() }
        viewBinder.web.run {
            settings.run {
                setGeolocationEnabled(true)
                domStorageEnabled = true
                javaScriptEnabled = true
                // Each load bypasses the cache, so pages are fetched from the network.
                cacheMode = WebSettings.LOAD_NO_CACHE
                loadsImagesAutomatically = true
                displayZoomControls = false
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                // Keeps page text at 100 percent regardless of the system font scale.
                textZoom = 100
                setSupportZoom(true)
            }
            addJavascriptInterface(js, "android")
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    if(newProgress==100) hideLoading()
                }
            }
            // Loads the "url" extra; without the extra nothing loads.
            intent.getStringExtra("url")?.let {
                loadUrl(it)
                showLoading()
            }
        }
    }

    // The login screen that the bridge opened hands its user back to the page.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Const.REQ_CODE_LOGIN && resultCode == RESULT_OK)
            DataModel.getInstance().run { js.loginResult(userNo, userMessage.tel, userMessage.userName) }
    }
}
