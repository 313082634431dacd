/*
 * Shows a centered popup offering a new-user red packet, with its amount text, close delay and
 * auto-take time taken from the supplied user data. onCreate binds the layout, attaches the click
 * handler and fills the content, or dismisses at once if the money text is empty. onShow then
 * starts two countdowns: a CountDownTimer that ends the popup automatically, and a coroutine that
 * reveals the close button when its delay reaches zero. The outcome is reported through
 * appEvents().newUserDialogState: 3 when taken, and 0 or 1 (depending on the ad switch) when
 * closed or timed out, followed by 2 in onDismiss.
 */
package com.garrilix.splash.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.App
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.splash.R
import com.garrilix.splash.databinding.DialogNewUserRedPacketBinding
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics

@SuppressLint("ViewConstructor")
class NewUserRedPacketDialog(activity: Activity, userData: AppConfigBean.UserDataBean) : CenterPopupView(activity) {
    /**
     * Null until onCreate binds popupImplView, so every view update goes through a safe call.
     */
    private var binding: DialogNewUserRedPacketBinding? = null
    private var activity: Activity? = activity
    private var userData: AppConfigBean.UserDataBean = userData
    /**
     * Set only by onTakeClick; while true, the timer's onFinish skips reporting the not-taken
     * state.
     */
    private var redPacketTaken = false
    private var countDownTimer: CountDownTimer? = null


    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 启动自动领取倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startAutoTakeCountDown() {
        // Measured in seconds; zero or a negative value means no label and no auto-take timer.
        val newerAutoTakeDuration = userData.newer_auto_take_duration
        if (newerAutoTakeDuration <= 0) {
            return
        }
        binding?.apply {
            autoTakeTv.text = "${newerAutoTakeDuration}S后自动领取"
            autoTakeTv.visible()
        }
        cancelTimer()
        // Example: a duration of 5 gives a 5000 ms timer with 1000 ms ticks, and each tick
        // rewrites the label with the whole seconds left, millisUntilFinished / 1000.
        countDownTimer = object : CountDownTimer(newerAutoTakeDuration * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (this@NewUserRedPacketDialog.isDismiss()) {
                    return
                }
                if (redPacketTaken) {
                    // Routes through onFinish, which skips the state update because redPacketTaken
                    // is true.
                    onFinish()
                    return
                }
                binding?.autoTakeTv?.text = "${millisUntilFinished / 1000}S后自动领取"
            }

            override fun onFinish() {
                if (this@NewUserRedPacketDialog.isDismiss()) {
                    return
                }
                binding?.autoTakeTv?.gone()
                // Cancelling here also covers calls that come from onTick and onCloseClick, where
                // the timer would otherwise keep running.
                cancelTimer()

                if(!redPacketTaken) {
                    // An ad switch that is on reports 0, and off reports 1; onCloseClick uses the
                    // same mapping when no timer exists.
                    appEvents().newUserDialogState.value =  if (userData.isNuser_ad_switch()) 0 else 1
                }
                dismiss()
            }
        }
        countDownTimer?.start()
    }


    private fun startShowCloseCountDown() {
        // Example: a value of 3 shows 3, 2, 1 and 0 one second apart and reveals the close icon at
        // 0; the loop ends once the counter drops to -1.
        var delayDuration = userData.delay_show_newer_close_duration
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                // View updates switch to Main because the loop runs on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    val closeDuration = delayDuration
                    binding?.run {
                        downTimeTv.text = closeDuration.toString()
                        if (closeDuration == 0) {
                            closeIv.visible()
                            downTimeTv.invisible()
                        }
                    }

                }
                delay(1000L)
                delayDuration -= 1
                if (delayDuration < 0) {
                    break
                }
            }
        }
    }




    /**
     * 设置弹窗内容
     */
    private fun showContent() {
        binding?.let {
            // The amount is parsed as HTML, so markup in new_money_text is rendered rather than
            // shown as literal text.
            it.moneyTv.text = Html.fromHtml(userData.new_money_text)
            it.downTimeTv.text = userData.delay_show_newer_close_duration.toString()
            // A positive delay starts with the countdown visible and the close icon hidden; zero
            // or less shows the close icon at once.
            if (userData.delay_show_newer_close_duration > 0) {
                it.downTimeTv.visible()
                it.closeIv.invisible()
            } else {
                it.downTimeTv.invisible()
                it.closeIv.visible()
            }
            // The take-button image depends on whether the ad switch is on.
            if (userData.isNuser_ad_switch) {
                it.takeIv.setImageResource(R.mipmap.newer_red_ad_take)
            } else {
                it.takeIv.setImageResource(R.mipmap.newer_red_no_ad_take)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_red_packet
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // 设置点击事件
        binding?.let { binding->
            val clickHandler = RedPacketClickHandler()
            binding.clickHandler = clickHandler
            // 设置动画
            val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            binding.takeIv.animation = animation
        }

        // With empty money text there is nothing to show, so the popup is dismissed before
        // showContent runs.
        if (userData.new_money_text.isEmpty()) {
            dismiss()
            return
        }
        showContent()
    }

    override fun onShow() {
        super.onShow()
        // 开始自动领取倒计时
        startAutoTakeCountDown()
        startShowCloseCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.instance.onPageStart(null, "NUpopup_view")
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDismiss() {
        super.onDismiss()
        // Sent after every dismissal, following the 0, 1 or 3 set by the click and timer paths.
        appEvents().newUserDialogState.value =  2
        Analytics.instance.onPageEnd(null, "NUpopup_view")
    }

    // 点击处理类
    inner class RedPacketClickHandler {

        fun onTakeClick() {
            redPacketTaken = true
            // 3 marks the packet as taken; redPacketTaken stops the timer from overwriting it.
            appEvents().newUserDialogState.value = 3
            dismiss()
        }

        fun onCloseClick() {
            Analytics.instance.onEvent(App.instance, "xrhb_click")
            // A null timer means auto-take was never started or has already finished, so the state
            // is set and the popup closed directly.
            if (countDownTimer == null) {
                appEvents().newUserDialogState.value = if (userData.isNuser_ad_switch) 0 else 1
                dismiss()
                return
            }
            // Otherwise the timer's onFinish reports the state, hides the label, cancels the timer
            // and dismisses the popup.
            countDownTimer?.onFinish()
        }
    }


}
