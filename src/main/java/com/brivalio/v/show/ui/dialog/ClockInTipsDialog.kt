/*
 * Full-screen popup that loads a check-in tips page from the given URL into an embedded WebView,
 * with JavaScript enabled, UTF-8 as the default encoding and a fixed background color; tapping the
 * root layout dismisses it.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R

/**
 * 签到tips
 */
@SuppressLint("ViewConstructor")
class ClockInTipsDialog(context: Context, private val webUrl: String) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_clock_in_tips
    }

    @SuppressLint("ResourceType", "SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        val webview = findViewById<WebView>(R.id.webview)
        //        设置支持JavaScript激活
        webview.settings.javaScriptEnabled = true
        webview.settings.defaultTextEncodingName = "utf-8"
        webview.setBackgroundColor(Color.parseColor("#FFFDEC"))
        // The settings are applied before loadUrl, so the first page load already uses them.
        webview.loadUrl(webUrl)
        findViewById<View>(R.id.clRoot).setOnClickListener {
            dismiss()
        }
    }
}
