package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import unnamed.Router
import unnamed.WebLoadingListener

/**
 * A WebView with JavaScript and storage on, that tells a WebLoadingListener how loading goes.
 * Given its activity, it offers pages the "android" bridge and lets them pick files.
 */
@SuppressLint("SetJavaScriptEnabled")
class LoadingWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * At most one chooser is pending; a new one first answers the old one with null.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /** The screen the page is in: set, it gives the page the bridge and the file chooser. */
    var mActivity: AppCompatActivity? = null
        set(activity) {
            field = activity
            // The page sees the bridge from its next load. Setting null leaves an earlier bridge
            // in place.
            activity?.let { addJavascriptInterface(WebJsInteraction(it), "android") }
        }

    init {
        // The "android" bridge is reachable only from JavaScript.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /** The files picked for the page (null when none was). */
    fun dataCallback(results: Array<Uri>?) {
        fileCallback?.onReceiveValue(results)
        fileCallback = null
    }

    fun setWebLoadingListener(listener: WebLoadingListener) {
        // Replaces both clients on each call, so only the last listener hears anything.
        webViewClient = object : WebViewClient() {
            // A link to route://<path> opens the app's screen at that @Route path.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the WebView load every other scheme itself.
                if (request.url.scheme != "route") return false
                Router.navigate(request.url.path.orEmpty())
                return true
            }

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

            override fun onShowFileChooser(
                view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams
            ): Boolean {
                // Without an activity, false tells the WebView no chooser is shown.
                val activity = mActivity ?: return false
                // The WebView expects every callback to be answered once, even a superseded one.
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                @Suppress("DEPRECATION")
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST)
                return true
            }
        }
    }

    private companion object {
        /**
         * Must match the request code the activity checks before it calls dataCallback.
         */
        const val FILE_CHOOSER_REQUEST = 0x7f01
    }
}
