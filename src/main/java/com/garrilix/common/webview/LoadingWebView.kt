package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * A WebView with JavaScript and storage on, that tells a WebLoadingListener how loading goes.
 */
@SuppressLint("SetJavaScriptEnabled")
class LoadingWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    fun setWebLoadingListener(listener: WebLoadingListener) {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) =
                listener.onPageStarted(view, url, favicon)

            override fun onPageFinished(view: WebView, url: String?) = listener.onPageFinished(view, url)

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) =
                listener.onReceivedHttpError(view, request, errorResponse)

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) =
                listener.onReceivedError(view, request, error)
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) =
                listener.onProgressChanged(view, newProgress)
        }
    }
}
