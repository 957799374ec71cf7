/*
 * Shows a URL in a WebView under a titled header. goWeb packs the title and address into the
 * intent, and initView configures the WebView and loads the address. Page start and finish events
 * toggle the loading indicator inherited from CommAct.
 */
package com.quatator.sharelib.act

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.quatator.comm.ui.CommAct
import com.quatator.sharelib.R

class WebAct : CommAct() {
    companion object{
        /**
         * The "title" key is read in initView. The URL goes under "web" and is loaded there.
         */
        fun goWeb(ctx:Context,title:String,url:String){
            ctx.startActivity(Intent(ctx,WebAct::class.java).apply {
                putExtra("title",title)
                putExtra("web",url)
            })
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_web)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.title_tv)?.run {
            // Without a title extra, the header falls back to the fixed default text.
            text=title ?: "协议须知"
        }
        findViewById<View>(R.id.back_btn)?.run {
            setOnClickListener { finish() }
        }
        findViewById<WebView>(R.id.wv)?.run {
            settings.run {
                //允许地理位置
                setGeolocationEnabled(true)
                //允许DOM存储
                setDomStorageEnabled(true)
                //允许js
                setJavaScriptEnabled(true)
                //设置缓存
                cacheMode = WebSettings.LOAD_NO_CACHE
                // Caching is off, so every load goes to the network and each visit fetches fresh
                // content.
                loadsImagesAutomatically = true
                setDisplayZoomControls(false)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                // A wide viewport makes the WebView honour the page's viewport meta tag.
                useWideViewPort = true
                //开启文件访问
                allowFileAccess = true
                //支持缩放
                setSupportZoom(true)
                //支持播放
                mediaPlaybackRequiresUserGesture = false

            }
            // onPageStarted shows the loading indicator and onPageFinished hides it, so the
            // indicator covers each page load from start to finish.
            webViewClient=object :WebViewClient(){
                override fun onPageFinished(view: WebView, url: String) {
                    hideLoading()
                }


                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    showLoading()
                }
            }
            // The load comes after the client is assigned, so the client sees the first page
            // start; without a web extra nothing is loaded.
            intent.getStringExtra("web")?.let { loadUrl(it) }
        }
    }

    override fun initContent() {

    }
}
