/*
 * Exposes the app id, channel, host, user id and version getters of JsInteraction to page
 * JavaScript; each override returns the superclass value unchanged and only adds
 * @JavascriptInterface, which a WebView requires before scripts may call a method.
 */
package com.garrilix.common.webview

import android.webkit.JavascriptInterface

import androidx.appcompat.app.AppCompatActivity

class WebJsInteraction constructor(activity: AppCompatActivity) :
    JsInteraction(activity) {

    @JavascriptInterface
    override fun getAppId(): String {
        return super.getAppId()
    }

    @JavascriptInterface
    override fun getChannel(): String {
        return super.getChannel()
    }

    @JavascriptInterface
    override fun getCurHost(): String {
        return super.getCurHost()
    }

    @JavascriptInterface
    override fun getUid(): String {
        return super.getUid()
    }

    @JavascriptInterface
    override fun getVersion(): String {
        return super.getVersion()
    }


}
