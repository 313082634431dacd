package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.model.videoshow.ALiAuthModel
import com.garrilix.signin.AlipaySignIn
import com.garrilix.signin.WechatSignIn
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.EmptyBean
import unnamed.RequestFailInfo
import unnamed.ResponseCallback
import unnamed.ResultCallback
import unnamed.SpUtil

/**
 * Sign-in by WeChat or Alipay, and the RTA withdrawal to Alipay.
 */
class LoginViewModel : BaseViewModel() {
    val authCodeResult = MutableLiveData<WechatSignIn.Account>()
    /**
     * Plain LiveData keeps the last answer and hands it to any observer attached later, unlike the
     * event fields below.
     */
    val wechatLoginResult = MutableLiveData<Boolean>()
    /** The RTA dialog's answers: events, so a dialog shown later does not hear an earlier one's. */
    val alipayLoginResult = EventLiveData<Boolean>()
    val withdrawResult = EventLiveData<TargetWithdrawResultBean?>()

    /** Swaps WeChat's authorisation code for the account (appId and secret are WeChat's). */
    fun loginByAuthCode(appId: String, secret: String, code: String, grantType: String) {
        // This sets the value directly, so it must run on the main thread.
        authCodeResult.value = WechatSignIn.exchange(code)
    }

    fun wechatLogin(openId: String, unionId: String, token: String) {
        ResponseCallback().wechatLogin(openId, unionId, token, ResultCallback<LoginBean>({ login ->
            val signedIn = !login?.token.isNullOrEmpty()
            // signedIn is false for a null reply or an empty token, so the login!! below cannot
            // throw.
            if (signedIn) {
                SpUtil.putString("KEY_TOKEN", login!!.token)
                SpUtil.putString("KEY_UID", login.uid)
            }
            wechatLoginResult.value = signedIn
        }, { wechatLoginResult.value = false }))
    }

    fun requestAlipayAuth() {
        // One handler serves both requests, so either one failing answers false.
        val failed: (RequestFailInfo) -> Unit = { alipayLoginResult.value = false }
        // First the server's auth string goes to Alipay, then Alipay's code goes back to the
        // server; true comes only after both.
        ResponseCallback().aliAuthString(ResultCallback<ALiAuthModel.Result>({ auth ->
            AlipaySignIn.authorize(auth?.authStr.orEmpty()) { authCode ->
                ResponseCallback().aliUserAuth(authCode, ResultCallback<EmptyBean>({
                    alipayLoginResult.value = true
                }, failed))
            }
        }, failed))
    }

    /** Alipay to open by its URL scheme, for a withdrawal it confirms. */
    val openAlipayEvent = MutableLiveData<String?>()

    /** The withdrawal Alipay confirmed, to the account it named. */
    fun submitWithdraw(amount: String, account: String, accountName: String) = requestWithdraw()

    fun requestWithdraw() {
        ResponseCallback().rtaWithdraw(ResultCallback<TargetWithdrawResultBean>({
            // A failure posts null too, so to observers null means no withdrawal.
            withdrawResult.value = it
        }, { withdrawResult.value = null }))
    }
}
