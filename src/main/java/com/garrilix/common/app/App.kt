package com.garrilix.common.app

import android.app.Application
import com.garrilix.ad.msdk.presenter.AdInitializer
import unnamed.AdSwitchConfig
import unnamed.SpUtil
import java.util.Locale

/**
 * The application: holds the app-wide flags of the launch.
 */
class App : Application() {

    /** Set while the splash screen is up. */
    var isSplashShowing = false

    /** Set once the app was asked to exit; a splash that comes up after that closes at once. */
    var isFinishRequested = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(AppManager.getInstance())
    }

    fun isAdInited(): Boolean = AdInitializer.isInited()

    /** True once the SDKs were started after the user's consent. */
    fun isAgreementAccepted(): Boolean = SpUtil.getBoolean("KEY_AGREEMENT_ACCEPTED", false)

    /** Starts the SDKs that may only run after the user's consent. */
    fun initAppSdk() {
        SpUtil.putBoolean("KEY_AGREEMENT_ACCEPTED", true)
    }

    /** Set while the login page is on screen. */
    var isLoginPageVisible = false
        private set

    fun setLoginPageVisible(visible: Boolean) {
        isLoginPageVisible = visible
    }

    /** Whether login asks the user to tick the agreement first (the config decides). */
    fun isPrivacyCheckRequired(): Boolean = AdSwitchConfig.config.isIs_privacy_check

    /** Users outside China get the overseas agreement pages. */
    fun isOverseas(): Boolean = Locale.getDefault().country != "CN"

    /** The primary domain's pages need no set-up before they open. */
    fun initDomainConfig() {}

    companion object {
        lateinit var instance: App
    }
}
