package unnamed

import android.app.Activity
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean
import com.garrilix.common.bean.redenvelope.GlobBean
import com.garrilix.common.bean.redenvelope.HongBaoBean
import com.garrilix.common.bean.tx.WechatBean

/** A red envelope of the group page was tapped. */
interface HongBaoClickListener {
    fun onHongBaoClick(hongBaoBean: HongBaoBean?)
}

/** Hears the binding of the account a red envelope's cash goes to. */
interface BindResultListener {
    fun onWechatBindSuccess(wechatBean: WechatBean?)
    fun onWechatBindFail(msg: String)
    fun onAlipayBindSuccess()
    fun onAlipayBindFail(msg: String)
}

/** Hears WithdrawPresenter: an opened envelope's award, a cash envelope's withdrawal and its steps, a refused captcha. */
interface RedEnvelopeActionListener {
    fun onAwardResult(envelopeAwardResultBean: EnvelopeAwardResultBean?)
    fun onWithdrawInfoLoaded(envelopeWithdrawInfoBean: EnvelopeWithdrawInfoBean?)
    fun onWithdrawResult(success: Boolean?, envelopeWithdrawResultBean: EnvelopeWithdrawResultBean?)
    fun onMainThread(result: YiDunVerifyErrorBean.Result?)
}

/** Hears EnvelopeAwardRequester: what the opened envelope holds, or the error. */
interface EnvelopeAwardListener {
    fun onError(msg: String)
    fun onSuccess(bean: EnvelopeAwardResultBean?)
}

/**
 * The red-envelope page's WeChat binding: BindWxPresenter's authorisation (back as a WxBindEvent
 * for the action) and bind.
 */
class WechatBinder(activity: Activity?, private val listener: BindResultListener) {
    /**
     * Alipay binding goes through AlipayBinder, so the two Zfb callbacks are left empty here.
     */
    private val binder = BindWxPresenter(activity, object : AuthCallback {
        override fun onWechatSuccess(bean: WechatBean?) = listener.onWechatBindSuccess(bean)
        // A null message reaches the listener as an empty string, because its parameter is
        // non-null.
        override fun onLoginFail(msg: String?) = listener.onWechatBindFail(msg.orEmpty())
        override fun onZfbBindFail(errMsg: String?) {}
        override fun onZfbBindSuccess() {}
    })

    /**
     * The action returns with the WxBindEvent; pass that event's code to handleWechatCode to
     * finish binding.
     */
    fun requestWechatBind(action: String) = binder.authorize(action)

    fun handleWechatCode(code: String?) = binder.bindWx(code)
}

/** The red-envelope page's Alipay binding, through AliBindHelper. */
class AlipayBinder(private val activity: Activity?, private val listener: BindResultListener) {
    /**
     * A new AliBindHelper on each call, so each bind starts with its own callback.
     */
    fun bindAlipay() = AliBindHelper(activity, object : AliBindCallback {
        override fun onAliBindSuccess() = listener.onAlipayBindSuccess()
        override fun onAliBindFail(msg: String) = listener.onAlipayBindFail(msg)
    }).bindAgain()
}

/** A red envelope's award (a coupon, or the gold after its video), taken once. */
class RedEnvelopeAwardPresenter(private val callback: AddGoldCallback<GlobBean>) {
    /**
     * is_double goes out as "0": the base award.
     */
    fun loadAward(hongbaoId: String) = ResponseCallback().hongBaoAward(hongbaoId, false, callback.asResult())
}

/** A red envelope's award doubled after a video: twice the base, once. */
class DoubleRewardPresenter(private val callback: AddGoldCallback<GlobBean>) {
    /**
     * The same request as the base award, but with is_double sent as "1".
     */
    fun loadDoubleReward(hongbaoId: String) = ResponseCallback().hongBaoAward(hongbaoId, true, callback.asResult())
}

/**
 * On success onSuccess always gets the count 1; on failure it gets the server's errMsg and
 * errCode.
 */
private fun AddGoldCallback<GlobBean>.asResult() =
    ResultCallback<GlobBean>({ onSuccess(it, 1) }, { onFailed(it.errMsg, it.errCode) })
