package com.garrilix.tool

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import unnamed.Router

/**
 * Store mode's main page: the web tool page at the given URL; its route:// links open the app's
 * screens.
 */
class ToolWebActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // A link to route://<path> opens the app's screen at that @Route path.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Any other scheme loads in this WebView as usual; returning false lets it load.
                if (request.url.scheme != "route") return false
                // A route URL with no path navigates with an empty path.
                Router.navigate(request.url.path.orEmpty())
                return true
            }
        }
        setContentView(webView)
        // Without the URL extra the page stays blank, but the activity still shows since the
        // content view is already set.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun launch(context: Context, url: String) {
            context.startActivity(Intent(context, ToolWebActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
