/*
 * Builds a web screen from three extras that start() writes. The back arrow and the system back
 * key share one handler, which steps back through the page history before closing. The close
 * button closes the screen at once.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R
import com.garrilix.common.event.WebViewCloseEvent
import org.greenrobot.eventbus.EventBus

/**
 * A web page opened with the extras "Url" and "Title" ("isShowClose" adds a close button). Back
 * goes back in the page first; closing tells WebViewCloseEvent("DT-WebViewActivity").
 */
class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: LoadingWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.web_view)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("Title")
        // Goes through the dispatcher so the arrow reaches the history-aware callback below,
        // instead of closing the screen directly.
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.tv_close).apply {
            visibility = if (intent.getBooleanExtra("isShowClose", false)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // For example, after following two links, two presses go back through the pages
                // and a third closes the screen.
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
        // A missing "Url" returns here, once the views and handlers are ready: the page stays
        // blank, but back and close still work.
        webView.loadUrl(intent.getStringExtra("Url") ?: return)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is destroyed only to be recreated, as on
        // rotation, so the event is sent only for a real close.
        if (isFinishing) EventBus.getDefault().post(WebViewCloseEvent("DT-WebViewActivity"))
    }

    companion object {
        /** Opens url under title, with a close button when isShowClose. */
        fun start(context: Context, url: String?, title: String, isShowClose: Boolean) {
            // url may be null, which leaves the screen blank.
            context.startActivity(Intent(context, WebViewActivity::class.java)
                .putExtra("Url", url).putExtra("Title", title).putExtra("isShowClose", isShowClose))
        }
    }
}
