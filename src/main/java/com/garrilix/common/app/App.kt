package com.garrilix.common.app

import android.app.Application
import com.garrilix.ad.msdk.presenter.AdInitializer
import unnamed.AdSwitchConfig
import unnamed.DpHolder
import unnamed.SpUtil
import java.util.Locale

/**
 * The application: holds the app-wide flags of the launch.
 */
class App : Application() {

    /** Set while the splash screen is up. */
    var isSplashShowing = false
        set(value) {
            field = value
            // This latches: once a splash has shown, splashHandled stays true for the run even
            // after isSplashShowing turns false.
            if (value) splashHandled = true
        }

    private var splashHandled = false
    /**
     * Starts true, and only setSplashPending changes it.
     */
    private var splashPending = true

    /** True until the main screen first starts: the launch came from the launcher icon. */
    var isLogoShowing = true

    /** Whether a splash ad has already been shown in this run of the app. */
    fun isSplashHandled(): Boolean = splashHandled

    /** The feed's splash ad switch. */
    fun isSplashEnabled(): Boolean = AdSwitchConfig.config.isXxlKpSwitch

    /** The splash may still replay: the user has not moved between tabs yet. */
    fun isSplashAllowed(): Boolean = splashPending

    fun setSplashPending(pending: Boolean) {
        splashPending = pending
    }

    /** Set once the app was asked to exit, until its last screen is gone; a splash that comes up meanwhile closes at once. */
    var isFinishRequested = false

    override fun onCreate() {
        super.onCreate()
        // This must come first, because AppManager, isAdHidden and isDebug all reach the app
        // through instance. Reading instance before this throws, since it is lateinit.
        instance = this
        registerActivityLifecycleCallbacks(AppManager.getInstance())
        // The SDKs start here only if consent was stored in an earlier run; otherwise initAppSdk
        // runs when the user consents.
        if (isAgreementAccepted()) initAppSdk()
    }

    fun isAdInited(): Boolean = AdInitializer.isInited()

    /** True once the SDKs were started after the user's consent. */
    fun isAgreementAccepted(): Boolean = SpUtil.getBoolean("KEY_AGREEMENT_ACCEPTED", false)

    /** Starts the SDKs that may only run after the user's consent. */
    fun initAppSdk() {
        // Consent is stored before the SDKs start, so later launches start them in onCreate.
        SpUtil.putBoolean("KEY_AGREEMENT_ACCEPTED", true)
        DpHolder.init(this)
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

    /** A reward or full-screen ad is on the screen. */
    var isAdShowing = false

    /** The user is a VIP (from the config's user data): ads are hidden for VIPs. */
    fun isVip(): Boolean = AdSwitchConfig.config.userData?.is_vip == 1

    /** The primary domain's pages need no set-up before they open. */
    fun initDomainConfig() {}

    companion object {
        lateinit var instance: App

        @JvmStatic
        fun isAdHidden(): Boolean = instance.isVip()

        /** A reward flow's tag, cleared before each reward video. */
        var rewardTag = 0

        /** A captcha is on the screen. */
        var isCaptchaShowing = false

        /**
         * This reads the debuggable flag of the installed package at run time.
         */
        val isDebug: Boolean
            get() = (instance.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
