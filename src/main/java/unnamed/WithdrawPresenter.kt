/*
 * Runs the red-envelope page. onShow loads the envelope list into envelopes and draws one row per
 * envelope in a scrolling LinearLayout; a tap records the envelope in clicked and tells the click
 * listener. requestHongBao, withdraw, and the captcha and phone checks then send requests through
 * one ResponseCallback, passing results to the action listener or posting YiDunVerifyEvent and
 * YiDunPhoneVerifyEvent on EventBus. createView must run before any rows can appear; destroy drops
 * the list, so later answers draw nothing.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean
import com.garrilix.common.bean.redenvelope.GlobBean
import com.garrilix.common.bean.redenvelope.HongBaoBean
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus

/**
 * The red-envelope group page: its envelopes (the page's view), opening one (EnvelopeAwardRequester),
 * a video award, and a cash envelope's withdrawal with its captcha and phone checks. Answers go to
 * the action listener, or out as YiDunVerifyEvent / YiDunPhoneVerifyEvent.
 */
class WithdrawPresenter(
    private val activity: Activity?,
    private val clickListener: HongBaoClickListener,
    private val actionListener: RedEnvelopeActionListener
) {
    /**
     * One ResponseCallback carries every request this page sends.
     */
    private val request = ResponseCallback()
    private val envelopes = ArrayList<HongBaoBean>()
    /**
     * Set on each row tap; withdraw sends its id, or an empty id if nothing was tapped.
     */
    private var clicked: HongBaoBean? = null
    private var list: LinearLayout? = null

    /** Nothing is kept across a re-creation: the envelopes load when the page shows. */
    fun init(savedInstanceState: Bundle?) {}

    fun createView(): View? {
        // Without an activity there is no view, and showEnvelopes later returns at once because
        // list stays null.
        val activity = activity ?: return null
        list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        return ScrollView(activity).apply { addView(list) }
    }

    fun onShow() = request.hongBaoList(ResultCallback({
        // Clearing first makes a reload replace the list instead of adding to it; a null answer
        // leaves it empty.
        envelopes.clear()
        it?.let(envelopes::addAll)
        showEnvelopes()
    }, { ToastHelper.show(it.errMsg) }))

    fun destroy() {
        list = null
    }

    private fun showEnvelopes() {
        val list = list ?: return
        list.removeAllViews()
        for (bean in envelopes) {
            list.addView(TextView(list.context).apply {
                text = if (bean.taken) "${bean.title}（已领取）" else bean.title
                textSize = 18f
                gravity = Gravity.CENTER
                setPadding(0, 40, 0, 40)
                setTextColor(Color.WHITE)
                // A taken envelope gets the other background and is disabled, so its row ignores
                // taps.
                setBackgroundColor(Color.parseColor(if (bean.taken) "#9E7B7B" else "#E53935"))
                isEnabled = !bean.taken
                setOnClickListener {
                    clicked = bean
                    clickListener.onHongBaoClick(bean)
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { bottomMargin = 24 })
        }
    }

    /** Opens the envelope tapped last: a cash envelope brings its withdrawal, any other its award. */
    fun requestHongBao() = EnvelopeAwardRequester(object : EnvelopeAwardListener {
        override fun onError(msg: String) = ToastHelper.show(msg)

        override fun onSuccess(bean: EnvelopeAwardResultBean?) {
            // Only hongbao_type 2 goes on to load withdrawal info; a null bean or any other type
            // goes to onAwardResult unchanged.
            if (bean?.hongbao_type == 2) {
                request.hongBaoWithdrawInfo(ResultCallback({ actionListener.onWithdrawInfoLoaded(it) },
                    { ToastHelper.show(it.errMsg) }))
            } else {
                actionListener.onAwardResult(bean)
            }
        }
    }).requestAward()

    /** Shows the envelope as taken. */
    fun takeRedEnvelope(hongbaoId: String) {
        // An unknown id changes nothing, but every row is still redrawn.
        envelopes.find { it.hongbao_id == hongbaoId }?.taken = true
        showEnvelopes()
    }

    /**
     * On success it toasts the gold from GlobBean's list, for example "+200金币" for 200, and then
     * marks the envelope taken.
     */
    fun requestVideoAward(hongbaoId: String) = RedEnvelopeAwardPresenter(object : AddGoldCallback<GlobBean> {
        override fun onFailed(errMsg: String, code: Int) = ToastHelper.show(errMsg)

        override fun onSuccess(obj: GlobBean?, code: Int) {
            ToastHelper.show("+${obj?.list?.gold}金币")
            takeRedEnvelope(hongbaoId)
        }
    }).loadAward(hongbaoId)

    /** A withdrawal step (1 checks, 2 pays) of the cash envelope tapped last. */
    fun withdraw(money: String, type: String, prepay: String, step: String, payType: String) =
        request.hongBaoWithdraw(clicked?.hongbao_id.orEmpty(), money, type, prepay, step, payType,
            ResultCallback({ actionListener.onWithdrawResult(true, it) }, { ToastHelper.show(it.errMsg) }))

    /**
     * The captcha counts as passed only when the answer's result is true; a failed request also
     * posts a failed YiDunVerifyEvent.
     */
    fun validateCaptcha(validate: String, captchaId: String) = request.verifyCaptcha(validate, captchaId,
        ResultCallback({ EventBus.getDefault().post(YiDunVerifyEvent(it?.result == true)) },
            { EventBus.getDefault().post(YiDunVerifyEvent(false)) }))

    /**
     * If the record request fails, nothing happens.
     */
    fun onVerifyFailed() = request.captchaErrorRecord(ResultCallback({ actionListener.onMainThread(it) }, {}))

    /** The one-tap phone check's tokens. */
    fun submitPhone(token: String, accessCode: String) = request.oneClickVerify(token, accessCode,
        ResultCallback({ EventBus.getDefault().post(YiDunPhoneVerifyEvent(true, 0, null)) },
            { EventBus.getDefault().post(YiDunPhoneVerifyEvent(false, it.errCode, it.errMsg)) }))
}
