package com.brivalio.v.show.signin

import androidx.lifecycle.LiveData
import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import unnamed.ResultCallback
import unnamed.createCallback

/**
 * The server's side of the 7-day sign-in: signing a day, its two-phase cash-out, and the phone and
 * captcha checks a cash-out may need first. Each result is an event: an observer hears only later ones.
 */
class SignInViewModel : BaseViewModel() {
    /**
     * Each stream is private and exposed below as read-only LiveData, so only this class posts to
     * it.
     */
    private val second = EventLiveData<NewerSecondSignInWithdrawInfoBean?>()
    private val result = EventLiveData<NewerSignInWithdrawResultBean?>()
    private val bind = EventLiveData<Boolean>()
    private val yiDun = EventLiveData<YiDunVerifyModel.Result>()
    private val yiDunError = EventLiveData<YiDunVerifyErrorBean.Result?>()

    fun dataSecond(): LiveData<NewerSecondSignInWithdrawInfoBean?> = second
    fun dataResult(): LiveData<NewerSignInWithdrawResultBean?> = result
    fun dataBind(): LiveData<Boolean> = bind
    fun dataYiDun(): LiveData<YiDunVerifyModel.Result> = yiDun
    fun dataYiDunError(): LiveData<YiDunVerifyErrorBean.Result?> = yiDunError

    /**
     * On success the day's second-stage cash-out info is posted. Failure only shows a toast, so
     * observers hear nothing.
     */
    fun requestSignInDay(day: String) =
        createCallback().signInDay(day, ResultCallback({ second.value = it }, { ToastHelper.show(it.errMsg) }))

    fun submitWithdraw(money: String, type: String, withdrawId: String, resultType: String, source: String) =
        createCallback().signInWithdraw(money, type, withdrawId, resultType, source, ResultCallback({ result.value = it }, {
            // After the toast, null is posted so observers are told the cash-out failed instead of
            // waiting.
            ToastHelper.show(it.errMsg)
            result.value = null
        }))

    /**
     * bind carries both outcomes, true on success and false on failure, so one observer handles
     * either.
     */
    fun submitPhoneVerify(token: String, accessCode: String) =
        createCallback().oneClickVerify(token, accessCode, ResultCallback({ bind.value = true }, { bind.value = false }))

    /** A passed captcha's token goes to the server; a refused one brings the server's reason. */
    fun submitCaptcha(validate: String, captchaId: String) =
        createCallback().verifyCaptcha(validate, captchaId, ResultCallback({ yiDun.value = it ?: failed() }, {
            // A null success result also counts as failure. After posting the failure, a second
            // call fetches the server's reason, which arrives later on yiDunError. If that lookup
            // fails, nothing more is posted.
            yiDun.value = failed()
            createCallback().captchaErrorRecord(ResultCallback({ error -> yiDunError.value = error }, {}))
        }))

    /**
     * This posts the same failed result a server refusal would, without any server call.
     */
    fun notifyCaptchaFailed() {
        yiDun.value = failed()
    }

    /**
     * A new object is built on each call, so two posts never share one instance.
     */
    private fun failed() = YiDunVerifyModel.Result().apply { result = false }
}
