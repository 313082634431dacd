/*
 * Shows a centered popup with a sign-in balance amount, whose button text, layout and behavior
 * depend on the mode value passed to the companion show(). show() dismisses any previous popup
 * that is still visible, builds and shows a new one, and keeps it in currentPopup until onDismiss
 * clears it. In mode 1, beforeShow starts a countdown whose finish dismisses the dialog and calls
 * clickBtnListener(1). Opening the rule page pauses that countdown, and a WebViewCloseEvent
 * resumes it from remainingMillis. The dialog registers on EventBus in onCreate and unregisters in
 * onDismiss; while registered it also handles calendar reminder results.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.garrilix.common.app.App
import com.garrilix.common.event.ReminderEvent
import com.garrilix.common.event.WebViewCloseEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.Analytics
import unnamed.CalendarReminder
import unnamed.DensityUtil
import unnamed.FeatureSwitch
import unnamed.PopupBuilderFactory
import unnamed.PopupUtils

// mode 1: continue withdrawing, 2: calendar reminder, 3: come back tomorrow
@SuppressLint("ViewConstructor")
class UserSignInBalanceDialog(
    private val mActivity: Activity,
    private val fragment: Fragment?,
    private val mode: Int?,
    private val amount: String?,
    private val flag: Boolean?,
    private val ruleUrl: String?,
    extra: String?,
    private val clickBtnListener: (Int) -> Unit,
    private val closeListener: (Int) -> Unit

) : CenterPopupView(mActivity) {

    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds left on the countdown, updated on every tick. cancelTimer does not reset it, so
     * a web-page close event can restart the countdown from here; it is zeroed on finish or on a
     * manual close, which stops any resume.
     */
    private var remainingMillis: Long = 0
    /**
     * Set only by onCloseClick in mode 1, so that a tick still pending finishes quietly without
     * calling clickBtnListener.
     */
    private var closedManually = false
    private var binding: DialogUserSignInBalanceBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_user_sign_in_balance

    @SuppressLint("SetTextI18n")
    private fun startCountDown(duration: Long) {
        // A zero duration, such as a missing auto_jump_time, shows no countdown at all.
        if (duration <= 0) return
        binding?.tvCountDownNum?.apply {
            text = "${duration}s自动跳转"
            visible()
        }
        // Any existing timer is cancelled first, so two timers cannot both reach onFinish.
        cancelTimer()
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isDismiss()) return
                if (closedManually) {
                    onFinish()
                    return
                }
                remainingMillis = millisUntilFinished
                // For example, 4300 ms left gives 4300 / 1000 = 4, shown as "4s".
                binding?.tvCountDownNum?.text = "${millisUntilFinished / 1000}s自动跳转"
            }

            // onFinish also runs when called directly from onTick and onPrimaryClick. The
            // isDismiss guard skips the body once the popup has fully dismissed, and cancelTimer
            // stops further ticks.
            override fun onFinish() {
                if (isDismiss()) return
                binding?.tvCountDownNum?.gone()
                dismiss()
                cancelTimer()
                remainingMillis = 0
                if (!closedManually) {
                    clickBtnListener(1)
                }
            }
        }.apply { start() }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    @SuppressLint("SetTextI18n")
    private fun setAmountText() {
        // For example, amount "12.50" gives "¥12.50". The span covers index 0 to 1, which is only
        // the currency sign, and sizes it at 39 dp because the second argument makes the size dip.
        val balanceText = "¥$amount"
        val span = SpannableString(balanceText).apply {
            setSpan(
                AbsoluteSizeSpan(39, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.tvAmount?.text = span
    }

    /**
     * Resumes the countdown after the rule page closes, but only for the target
     * "DT-WebViewActivity" and only when time was left at the moment onRuleClick cancelled the
     * timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseWebPageEvent(event: WebViewCloseEvent?) {
        event ?: return
        if (mActivity.isDestroyed) return
        if (TextUtils.equals(event.target, "DT-WebViewActivity")) {
            if (remainingMillis > 0) startCountDown(remainingMillis)
        }
    }

    /**
     * Receives the result of the calendar request started by the mode 2 button. Success or failure
     * shows a different toast; both outcomes then report close code 2 and dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(signCalendarRemindEvent: ReminderEvent?) {
        signCalendarRemindEvent ?: return
        val msg = if (signCalendarRemindEvent.isSuccess) {
            "已成功添加至日历"
        } else {
            "添加失败！"
        }
        ToastHelper.show(msg)
        closeListener(2)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // The guard avoids registering twice if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // flagId and modeId are layout variables that the bound layout reads.
            flagId = flag
            modeId = mode
            tvBtn.text = when (mode) {
                2 -> "提醒我"
                3 -> "明日再来"
                else -> "继续提现"
            }

            // Every mode other than 1, including null, switches to the tomorrow background at a
            // 466:73 ratio. It also hides the rule link and the countdown, and swaps the first
            // close icon for the second.
            if (mode != 1) {
                ivCloseOne.gone()
                ivBg.apply {
                    setBackgroundResource(R.mipmap.icon_my_tomorrow_sign_balance)
                    (layoutParams as ConstraintLayout.LayoutParams)
                        .apply {
                            // The params are assigned back to layoutParams so the new ratio is
                            // applied.
                            dimensionRatio = "466:73"
                        }
                        .also { layoutParams = it }
                }
                tvGoRule.gone()
                tvCountDownNum.gone()
                ivCloseTwo.visible()
            }


            val anim = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            btnLayout.animation = anim
            onClick = ActionHandler()
        }
        setAmountText()
    }

    override fun onDismiss() {
        super.onDismiss()
        EventBus.getDefault().unregister(this)
        // The static reference is cleared only if it still points at this instance, so a newer
        // popup shown since is not lost.
        if (currentPopup === this) currentPopup = null
    }

    override fun beforeShow() {
        super.beforeShow()
        if (mode == 1) {
            // auto_jump_time is taken as seconds; for example, 5 becomes 5000 ms. A null config
            // gives 0, which starts no countdown.
            remainingMillis = (AdSwitchConfig.config?.auto_jump_time ?: 0) * 1000L
            startCountDown(remainingMillis)
        }
        if (mode != 2) {
            Analytics.instance.onEvent(App.instance, when (mode) {
                    1 -> "continue_show"
                    3 -> "tomorrow_show"
                    else -> ""
                }
            )
        }
    }

    inner class ActionHandler {
        fun onPrimaryClick() {
            // Every button action is ignored while the feature switch is off.
            if (!FeatureSwitch.isEnabled()) return
            if (mode != 2) {
                if (mode != 3) {
                    Analytics.instance.onEvent(App.instance, "continue_click")
                    // Calling onFinish directly dismisses and fires clickBtnListener(1) once; with no
                    // timer running the dialog is closed and the mode sent here.
                    countDownTimer?.onFinish() ?: run {
                        dismiss()
                        clickBtnListener.invoke(mode!!)
                    }
                } else {
                    dismiss()
                    clickBtnListener.invoke(mode)
                }
            } else {
                // The outcome comes back as a ReminderEvent, handled by onSignCalendarRemindEvent.
                CalendarReminder().requestCalendarPermission(39321, mActivity, fragment, true)
            }
        }

        /**
         * A null or empty URL only shows a toast, and any running countdown keeps going.
         */
        fun onRuleClick() {
            if (TextUtils.isEmpty(ruleUrl)) {
                ToastHelper.show("暂无链接")
                return
            }
            // Pauses the countdown while the rule page is open; remainingMillis keeps the time for
            // onCloseWebPageEvent.
            cancelTimer()
            mActivity.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtras(bundleOf("Url" to ruleUrl, "Title" to "签到提现规则", "isShowClose" to true))
            })
        }

        fun onCloseClick() {
            if (mode == 1) {
                // Clearing the time and the timer here means neither a pending tick nor a later
                // web-page close event can bring the countdown back.
                closedManually = true
                remainingMillis = 0L
                cancelTimer()
            }
            closeListener(mode!!)
            dismiss()
        }
    }

    companion object {

        /**
         * Holds the last popup shown, so that show() can dismiss it if it is still visible.
         */
        private var currentPopup: BasePopupView? = null

        fun show(
            activity: Activity?,
            fragment: Fragment?,
            mode: Int?,
            amount: String?,
            flag: Boolean?,
            ruleUrl: String?,
            extra: String?,
            clickBtnListener: (Int) -> Unit,
            closeListener: (Int) -> Unit
        ): BasePopupView? {
            // Returns null without showing anything when the activity is null or destroyed.
            if (activity == null || activity.isDestroyed) return null
            currentPopup?.takeIf { it.isShow() }?.dismiss()
            val builder = PopupBuilderFactory.create(activity)
            // Width is capped at the screen width minus 50 dp; height is capped at the full screen
            // height.
            builder.maxWidth(PopupUtils.getScreenWidth(activity) - DensityUtil.dp(50))
            builder.maxHeight(PopupUtils.getScreenHeight(activity))
            val popup = UserSignInBalanceDialog(
                mActivity = activity,
                fragment = fragment,
                mode = mode,
                amount = amount,
                flag = flag,
                ruleUrl = ruleUrl,
                extra = extra,
                clickBtnListener = { clickBtnListener(it) },
                closeListener = { closeListener(it) }
            )
            // asCustom attaches the builder's size limits to the popup before it is shown.
            builder.asCustom(popup)
            popup.show()
            currentPopup = popup
            return currentPopup
        }
    }
}
