/*
 * Declares the callbacks a WebView page's load reports to, from its start through its progress to
 * its end or an error.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * What a page does while it loads.
 */
interface WebLoadingListener {
    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?)
    fun onProgressChanged(view: WebView, newProgress: Int)
    fun onPageFinished(view: WebView, url: String?)
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse)
    /**
     * Here the error may be null, unlike the HTTP error's response.
     */
    fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?)
}
