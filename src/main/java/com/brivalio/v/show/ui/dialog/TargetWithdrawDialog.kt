/*
 * Presents a centered withdrawal popup that shows a configured amount and drives an Alipay
 * authorization and withdrawal flow through a shared LoginViewModel. A tap on withdraw reaches
 * ClickHandler, which asks for authorization or requests the withdrawal directly, depending on a
 * config flag. The popup observes the view model's events with itself as lifecycle owner, and the
 * companion handlers react to them. They open Alipay, submit the withdrawal, turn a successful
 * login into a withdrawal request, and pass the paid amount to withdrawResultListener before
 * dismissing.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.App
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogTargetWithdrawBinding
import com.brivalio.v.show.viewmodel.LoginViewModel
import unnamed.AlipayHelper
import unnamed.Analytics
import unnamed.AdSwitchConfig
import unnamed.FeatureSwitch
import unnamed.PopupBuilderFactory
import unnamed.PopupUtils
import unnamed.WithdrawRequest

@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val mActivity: AppCompatActivity, private val
    withdrawResultListener: (String) -> Unit, private val closeListener: () -> Unit,
) : CenterPopupView(mActivity) {

    companion object {
        /**
         * A single view model, created lazily on first use, is shared by every instance of this
         * dialog, so observers from each live popup receive the same events.
         */
        private val vm: LoginViewModel by lazy { LoginViewModel() }

        @JvmStatic
        fun show(
            mActivity: AppCompatActivity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit,
        ) {
            PopupBuilderFactory.create(mActivity).run {
                maxHeight(PopupUtils.getScreenHeight(mActivity))
                maxWidth(PopupUtils.getScreenWidth(mActivity))
                val view = TargetWithdrawDialog(
                    mActivity,
                    { withdrawResultListener.invoke(it) },
                    { closeListener.invoke() })
                asCustom(view)
                view.show()
            }
        }

        /**
         * A null result counts as a failed payout: only a retry toast is shown and the popup stays
         * open. With a result, the flag is set and the amount (or "0.00" when missing) goes to
         * withdrawResultListener. A toast follows, and the popup is dismissed last.
         */
        private fun onWithdrawResult(dialog: TargetWithdrawDialog, result: TargetWithdrawResultBean?) {
            if (dialog.mActivity.isDestroyed) {
                return
            }
            if (result != null) {
                Analytics.instance.onEvent(App.instance, "1yuanpopup-withdraw-success")
                AdSwitchConfig.config.setRta_is_tx(true)
                dialog.withdrawResultListener.invoke(result.money ?: "0.00")
                ToastHelper.show("支付宝成功打款${result.money ?: "0.00"}元", true)
                dialog.dismiss()
            } else {
                ToastHelper.show("支付宝打款失败，请重试")
            }
        }

        /**
         * Passes the scheme and the dialog's activity to AlipayHelper, unless that activity is
         * already destroyed.
         */
        private fun onOpenAlipay(dialog: TargetWithdrawDialog, urlScheme: String?) {
            if (dialog.mActivity.isDestroyed) {
                return
            }
            AlipayHelper.instance().openAlipay(urlScheme, dialog.mActivity)
        }

        /**
         * Forwards the amount, account and account name from the event to submitWithdraw.
         */
        private fun onWithdrawRequest(
            dialog: TargetWithdrawDialog,
            request: WithdrawRequest,
        ) {
            if (!dialog.mActivity.isDestroyed) {
                vm.submitWithdraw(request.amount, request.account, request.accountName)
            }
        }

        private fun onAuthResult(dialog: TargetWithdrawDialog, success: Boolean) {
            if (dialog.mActivity.isDestroyed) {
                return
            }
            ToastHelper.show("支付宝登录${if (success) "成功" else "失败"}")
            // A successful login turns the sign-in flag off, so a later withdraw tap skips
            // authorization, and then requests the withdrawal at once. A failure shows a second
            // toast after the login-result toast.
            if (success) {
                Analytics.instance.onEvent(App.instance, "1yuanpopup-alipay-success")
                AdSwitchConfig.config.setIs_show_zfb_sign_in(false)
                vm.requestWithdraw()
            } else {
                ToastHelper.show("未授权成功，提现失败")
            }
        }
    }

    private var binding: DialogTargetWithdrawBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            clickHandler = ClickHandler()
            // Shows "0.00" when the config or rta_money is null.
            val amount = AdSwitchConfig.config?.rta_money ?: "0.00"
            tvMoney.text = SpannableString("${amount}元").apply {
                // The span covers only the last character, the unit. For "1.00元" (length 5) it
                // sets 27 dp on index 4 to 5, leaving the number at the layout's size.
                val startIndex = length - 1
                val endIndex = length
                setSpan(
                    AbsoluteSizeSpan(27, true),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val anim = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            btn.animation = anim
        }
        // Observers are tied to this popup's lifecycle, so each showing hears an event once.
        bindObservers()
    }

    override fun onShow() {
        super.onShow()
        Analytics.instance.onEvent(App.instance, "1yuanpopup-show")
    }

    private fun bindObservers() {
        val dialog = this
        vm.run {
            openAlipayEvent.observe(dialog) { onOpenAlipay(dialog, it) }
            // onWithdrawRequest checks that the activity is alive.
            appEvents().authEvent.observe(dialog) { onWithdrawRequest(dialog, it) }
            alipayLoginResult.observe(dialog) { onAuthResult(dialog, it) }
            withdrawResult.observe(dialog) { onWithdrawResult(dialog, it) }
        }
    }

    /**
     * Assigned to the binding as clickHandler in onCreate, so the layout's click bindings call
     * these methods.
     */
    inner class ClickHandler {

        fun onClose() {
            Analytics.instance.onEvent(App.instance, "1yuanpopup-close")
            dismiss()
            closeListener.invoke()
        }

        fun onWithdraw() {
            // When FeatureSwitch is disabled, a tap does nothing, not even the analytics event.
            if (!FeatureSwitch.isEnabled()) {
                return
            }
            Analytics.instance.onEvent(App.instance, "1yuanpopup-withdraw")
            // With the sign-in flag set, only authorization is requested here, and the withdrawal
            // waits for onAuthResult. Otherwise, including when the config is null, the withdrawal
            // is requested straight away.
            AdSwitchConfig.config?.run {
                if (isIs_show_zfb_sign_in) {
                    vm.requestAlipayAuth()
                    return
                }
            }
            vm.requestWithdraw()
        }
    }
}
