package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** A WeChat account that signed in: its ids and its access token. */
data class LoginEvent(val openId: String, val unionId: String, val token: String)

/** A dialog a screen is asked to show: its title, text and action type. */
data class DialogState(val title: String, val content: String, val type: Int)

/** A captcha passed: what its server checks. */
data class CaptchaResult(val validate: String, val challenge: String, val seccode: String)

/**
 * Events that travel between screens of the whole app.
 */
class AppEvents {
    /** "code-type" of a WeChat authorisation (type is a LoginType). */
    val authorizationEvent = EventLiveData<String>()
    val loginEvent = EventLiveData<LoginEvent>()

    /** A main tab's position to switch to. */
    val selectTab = EventLiveData<Int>()
    val goldEvent = EventLiveData<Int>()

    /** How the new-user welfare popup ended: 0 or 1 taken (with or without an ad), 2 shown, 3 closed, 4 not shown. */
    val newUserDialogState = EventLiveData<Int>()

    /** A withdrawal that Alipay confirmed on its return to the app. */
    val authEvent = EventLiveData<unnamed.WithdrawRequest>()

    /** The phone was verified: bound by SMS, or passed the one-tap check. */
    val phoneVerified = EventLiveData<Boolean>()

    /** A one-tap phone check's token pair, for the screen that asked without a flow of its own. */
    val yiDunAuthModel = EventLiveData<com.garrilix.common.model.videoshow.YiDunAuthModel>()

    /** The balances changed (a status), and their values. */
    val coinLiveData = MutableLiveData<Int>()
    val coinValueLiveData = MutableLiveData<com.garrilix.common.helper.CoinHelper>()

    /** A task's reward was granted. */
    val rewardReceived = MutableLiveData<Boolean>()

    /** How many daily tasks wait to be claimed. */
    val taskCount = MutableLiveData<Int>()

    /** Set to 1 once the withdrawal guide on the video feed is done with. */
    val txGuideEvent = EventLiveData<Int>()

    /** When and to which balance (0 ingots, 1 gold) the feed's balance was last opened. */
    val switchTime = MutableLiveData<Long>()
    val switchType = MutableLiveData<Int>()

    /** The withdrawal page's data (balances, tiers, checks), as last loaded. */
    val redPaperResult = EventLiveData<com.garrilix.common.model.videoshow.RedPaperModel.Result>()

    /** The withdrawal tiers' selection is cleared (after a withdrawal or on "go earn"). */
    val refreshTrigger = EventLiveData<Boolean>()

    /** A dialog for the withdrawal page to show. */
    val dialogState = EventLiveData<DialogState>()

    /** A withdrawal was paid. */
    val depositSuccess = EventLiveData<Boolean>()

    /** A captcha passed on another screen. */
    val captchaResult = EventLiveData<CaptchaResult>()

    /** The withdrawal sheet was closed. */
    val withdrawDialogEvent = MutableLiveData<Boolean>()

    /** A withdrawal the balance does not cover yet: its tier and sheet tab (1 cash, 2 ingots). */
    val pendingWithdrawId = MutableLiveData<String>()
    /**
     * These keep their value until it is overwritten, so a new observer still sees the last
     * pending tier and tab.
     */
    val pendingWithdrawType = MutableLiveData<Int>()

    /** The WeChat account and the Alipay account are bound for withdrawals. */
    val wechatBound = MutableLiveData<Boolean>()
    /**
     * RedPaperViewModel sets these together with its IS_SUCCESS_WECHAT and IS_SUCCESS_ALIPAY
     * flags.
     */
    val alipayBound = MutableLiveData<Boolean>()

    /** Set to 1 when the red-envelope tab is selected. */
    val fifthTab = MutableLiveData<Int>()
}

/**
 * There is one instance per process. Its MutableLiveData fields keep their last value and hand it
 * to every new observer.
 */
private val events = AppEvents()

/**
 * Every caller gets the same instance.
 */
fun appEvents(): AppEvents = events
