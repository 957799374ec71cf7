/*
 * Displays a document in a WebView, either as HTML text fetched from the server or as a page
 * loaded from a given URL. goProlci and goWeb start it with a title plus either a "type" or a
 * "web" extra. initVM prefers "type": it asks UserVM for that entry and renders its paramValue
 * when mSysInfor reports success. It falls back to "web" only when no type is given. The loading
 * indicator is shown by the view model's LOADING state and by the WebViewClient page-start
 * callback, and hidden on error, on success or when a page finishes.
 */
package com.pelnenia.beidaotrip.account.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.http.HOST
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityDocInfoBinding

/**
 * 文档通用显示
 */
class DocInfoAct : BaseAct() {

    private val viewBinder: ActivityDocInfoBinding by lazy {
        ActivityDocInfoBinding.inflate(LayoutInflater.from(this))
    }

    private val vm : UserVM by lazy { ViewModelProvider(this).get(UserVM::class.java)  }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        val type = intent.getStringExtra("type")
        // The "type" extra wins when both extras are present; with neither, nothing is requested
        // or loaded and the WebView stays blank.
        if (type != null) {
            vm.getInfor(type)
        } else {
            intent.getStringExtra("web")?.let {
                viewBinder.wv.loadUrl(it)
            }
        }

        vm.mSysInfor.observe(this) {
            if (it.stat == Res.Stat.LOADING) {
                showLoading()
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips(it.msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
               it.data?.let {
                   // A null or empty paramValue only produces a tip, and the WebView is left as it
                   // was.
                   if (TextUtils.isEmpty(it.paramValue)) {
                       showTips("该信息未配置")
                   }else {

                       // HOST serves as the base URL so relative links and resources in the
                       // returned HTML resolve against the server; the null last argument sets no
                       // history URL.
                       viewBinder.wv.loadDataWithBaseURL(
                           HOST,
                           it.paramValue,
                           "text/html",
                           "utf-8",
                           null
                       )
                   }
               }
            }

        }

    }

    override fun initView() {
        initBlueTopBar()
        // Falls back to a fixed default title when the caller passed none.
        findViewById<TextView>(R.id.title_tv).text = intent.getStringExtra("title") ?: "协议须知"
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        val  webSet = viewBinder.wv.settings

        webSet.apply {
            setGeolocationEnabled(true)
            setDomStorageEnabled(true)
            setJavaScriptEnabled(true)
            // LOAD_NO_CACHE makes each load go to the network, so content edited on the server is
            // not replaced by cached copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadsImagesAutomatically = true
            displayZoomControls = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            useWideViewPort = true
            allowFileAccess = true
            setSupportZoom(true)
            mediaPlaybackRequiresUserGesture = false
        }

        // These callbacks show the loading indicator for every page navigation, including links
        // followed inside the document, and hide it when the page finishes.
        viewBinder.wv.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading()
            }
        }
    }

    companion object {
        /**
         * Starts the screen in server-content mode, where type selects which entry UserVM.getInfor
         * fetches.
         */
        fun goProlci(cxt : Context, title: String, type: String) {
            val intent = Intent(cxt, DocInfoAct::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            cxt.startActivity(intent)
        }

        /**
         * Starts the screen in URL mode, where url is loaded directly with no server lookup.
         */
        fun goWeb(ctx : Context, title: String, url: String) {
            val intent = Intent(ctx, DocInfoAct::class.java)
            intent.putExtra("title", title)
            intent.putExtra("web", url)
            ctx.startActivity(intent)
        }
    }
}
