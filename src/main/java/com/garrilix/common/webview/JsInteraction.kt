/*
 * Answers a web page's questions about the app, each as a string: the package name, a fixed
 * "official" channel, the current server base URL, the user id and the version code.
 */
package com.garrilix.common.webview

import androidx.appcompat.app.AppCompatActivity
import com.zzxy.httplibrary.HttpUtils
import unnamed.AppVersion
import unnamed.UserManager

/**
 * What a web page may ask the app through the "android" bridge.
 */
open class JsInteraction(protected val activity: AppCompatActivity) {
    open fun getAppId(): String = activity.packageName

    open fun getChannel(): String = CHANNEL

    open fun getCurHost(): String = HttpUtils.getBaseUrl()

    /**
     * Gives an empty string when there is no user id.
     */
    open fun getUid(): String = UserManager.getInstance().userId.orEmpty()

    open fun getVersion(): String = AppVersion.versionCode().toString()

    private companion object {
        const val CHANNEL = "official"
    }
}
