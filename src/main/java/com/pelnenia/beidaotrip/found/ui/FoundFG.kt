/*
 * Shows a fixed mobile web page in a WebView and displays a loading indicator while pages load.
 * The binding is created in onCreateView, configured and loaded in initView, and cleared in
 * releaseViewBind. Every use goes through a null check, so work after release is skipped. A custom
 * WebViewClient hides the indicator on page finish and on any reported error.
 */
package com.pelnenia.beidaotrip.found.ui

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quatator.comm.util.L
import com.pelnenia.beidaotrip.base.BaseFragment
import com.pelnenia.beidaotrip.databinding.FragmentFoundBinding

class FoundFG:BaseFragment() {
    /**
     * Non-null only between onCreateView and releaseViewBind; callers reach it through ?. or let.
     */
    private var viewBinder: FragmentFoundBinding?= null
    private val url = "https://m.amap.com/nearby/index"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinder = FragmentFoundBinding.inflate(inflater)
        return viewBinder?.root
    }

    override fun releaseViewBind() {
        viewBinder = null
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // If the binding has already been released, the whole WebView setup is skipped.
        viewBinder?.let { vb ->
            vb.wv.requestFocusFromTouch()
            vb.wv.settings.apply {
                setGeolocationEnabled(true)
                domStorageEnabled= true
                javaScriptEnabled = true
                // Every load goes to the network instead of the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                loadsImagesAutomatically = true
                // Pinch zoom stays available through setSupportZoom below, but the on-screen zoom
                // buttons are hidden.
                displayZoomControls = false
                layoutAlgorithm  = WebSettings.LayoutAlgorithm.NORMAL
                // Honors the page's viewport meta tag instead of a fixed device-width layout.
                useWideViewPort = true
                allowFileAccess = true
                setSupportZoom(true)
                mediaPlaybackRequiresUserGesture = false
            }
            vb.wv.loadUrl(url)
            vb.wv.setWebViewClient(object :WebViewClient(){
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Runs on each main-frame navigation, so each new page shows the indicator
                    // again.
                    showLoading("加载..")

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoading()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    // This overload is also called for failed subresources, not only the main
                    // page.
                    hideLoading()
                    // WebResourceError.getDescription exists from API 23, so the log line is
                    // written only there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        L._e("web onReceivedError :${request.url} ${error.description}")
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Logs only the URL; the status code in errorResponse is not logged.
                    hideLoading()
                    L._e("web onReceivedHttpError :${request.url}")
                }
            })
        }
    }
}
