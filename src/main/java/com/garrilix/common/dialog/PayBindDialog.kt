package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.common.R
import com.garrilix.common.event.BindWxPosition
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AliBindCallback
import unnamed.AliBindHelper
import unnamed.BindWxPresenter

/**
 * Asks to bind the account a prize is paid to: WeChat (type 1, its code goes out as a WxBindEvent
 * of the nine-grid lottery) or Alipay (type 2, onAction(2) as the binding starts). Closing calls
 * onClose.
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    private val activity: Activity,
    private val type: Int,
    private val onAction: (Int) -> Unit,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        // Any type other than 1 takes the Alipay path.
        val wechat = type == 1
        popupImplView.findViewById<TextView>(R.id.tvBindTitle).text = if (wechat) "绑定微信后即可提现" else "绑定支付宝后即可提现"
        popupImplView.findViewById<TextView>(R.id.tvBind).setOnClickListener {
            if (wechat) {
                BindWxPresenter.authorize(activity, BindWxPosition.NINE_LOTTERY.toString())
            } else {
                // Fires as the binding starts, not when it succeeds. The result only shows as a
                // toast.
                onAction(2)
                AliBindHelper(activity, object : AliBindCallback {
                    override fun onAliBindSuccess() = ToastHelper.show("支付宝绑定成功")
                    override fun onAliBindFail(msg: String) = ToastHelper.show(msg)
                }).bindAgain()
            }
            // Both paths close the dialog at once, so onClose runs before the binding's outcome is
            // known.
            dismiss()
        }
        popupImplView.findViewById<TextView>(R.id.tvClose).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal: the close button, a bind tap or any other dismiss.
        onClose()
    }
}
