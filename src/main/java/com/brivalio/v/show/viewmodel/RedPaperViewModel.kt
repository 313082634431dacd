package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.garrilix.common.app.appEvents
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AliBindCallback
import unnamed.AliBindHelper
import unnamed.ResultCallback
import unnamed.SpUtil
import unnamed.createCallback

/**
 * A withdrawal page: the texts bound from its data, the account it pays to (WeChat when
 * submitEnabled, else Alipay), loading the data, binding WeChat, the captcha check and the
 * withdrawal itself; what the server says goes to toastMessage.
 */
class RedPaperViewModel : BaseViewModel() {
    val titleText = MutableLiveData<String>()
    val coinAmount = MutableLiveData<String>()
    val amountText = MutableLiveData<String>()
    val buttonText = MutableLiveData<String>()
    val ruleUrl = MutableLiveData<String>()
    val ybRuleUrl = MutableLiveData<String>()
    val todayWithdrawText = MutableLiveData<String>()
    val sjtxSwitch = MutableLiveData<Boolean>()
    val sjtxToday = MutableLiveData<Boolean>()
    val showMoney = MutableLiveData<String>()
    /**
     * Starts true, so WeChat is the chosen account until this changes, and isDepositSelected
     * follows it.
     */
    val submitEnabled = MutableLiveData(true)
    val sufficientAmount = MutableLiveData<Boolean>()
    /** The tier is more than the balance: the button offers earning instead. */
    val earnMode = MutableLiveData<Boolean>()
    val verifyState = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()

    /** Alipay is the account chosen. */
    val isDepositSelected: LiveData<Boolean> = submitEnabled.map { it != true }
    /**
     * This getter returns the earnMode object itself, not a copy, so setting either one sets both.
     */
    val isDayVideoShown: MutableLiveData<Boolean> get() = earnMode

    /**
     * The data goes to the app-wide redPaperResult, the same event that WithdrawDepositViewModel
     * fills, and is not kept here. A null result posts nothing.
     */
    fun loadData() = createCallback().withdrawInfo(ResultCallback({ it?.let(appEvents().redPaperResult::setValue) },
        { toastMessage.value = it.errMsg }))

    fun withdraw(userWithdrawId: String, userYbId: String, payType: String, content: String) =
        createCallback().withdraw(userWithdrawId, userYbId, payType, content, ResultCallback({
            toastMessage.value = "成功提现${it?.money}元"
            appEvents().depositSuccess.value = true
            // The data reloads after each paid withdrawal, so the page shows the new balances.
            loadData()
        }, { toastMessage.value = it.errMsg }))

    /** Binds the WeChat account of the authorisation code for withdrawals. */
    fun loginWithAuthCode(appId: String, secret: String, code: String, grantType: String) =
        createCallback().bindWechat(code, ResultCallback({
            // The flag is stored before the event fires, so an observer that reads it already sees
            // the account bound.
            SpUtil.putBoolean("IS_SUCCESS_WECHAT", true)
            appEvents().wechatBound.value = true
            toastMessage.value = "微信绑定成功"
        }, { toastMessage.value = it.errMsg }))

    /** The one-tap phone check's tokens: the server verifies the phone, then the withdrawal goes on. */
    fun loginWithYiDun(token: String, accessToken: String) =
        createCallback().oneClickVerify(token, accessToken, ResultCallback({ appEvents().phoneVerified.value = true },
            { toastMessage.value = it.errMsg }))

    /** Binds the Alipay account for withdrawals. */
    fun bindAlipay() = AliBindHelper(null, object : AliBindCallback {
        override fun onAliBindSuccess() {
            // The flag is stored before the event fires, as with WeChat.
            SpUtil.putBoolean("IS_SUCCESS_ALIPAY", true)
            appEvents().alipayBound.value = true
            toastMessage.value = "支付宝绑定成功"
        }

        override fun onAliBindFail(msg: String) {
            toastMessage.value = msg
        }
    }).bindAgain()

    fun showDialogState(title: String, content: String, dialogActionType: Int) {
        toastMessage.value = content
    }

    fun verifyCaptcha(validate: String, challenge: String, seccode: String) =
        createCallback().verifyCaptcha(validate, challenge, ResultCallback({ verifyState.value = it?.result == true },
            { verifyState.value = false }))
}
