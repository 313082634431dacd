/*
 * Shows a paid amount in a centred popup. onCreate fills in the title, the amount after a "¥"
 * sign, the account it went to and the arrow. Every dismissal runs the callback from onDismiss,
 * whether by OK or otherwise. The second constructor maps a withdrawal result onto the first one,
 * and the companion's show attaches a new dialog to a popup builder before showing it.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.PopupBuilderFactory

/** A payment made: its title, amount and the account paid (Alipay unless toWechat); OK (or closing) calls back. */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    private val amount: String,
    private val title: String,
    private val isShowArrowRight: Boolean,
    private val callback: () -> Unit,
    private val toWechat: Boolean = false
) : CenterPopupView(activity) {

    /** A withdrawal paid to WeChat (payType 1) or Alipay (0); closing it calls back with 1. */
    constructor(
        context: Activity, money: String, payType: Int, blvl: String, fl: String, isReserveRate: Boolean,
        permissionGuideHandler: Any?, adOperate: Any?, cashOutApply: Any?, cashWalletAdOperate: Any?, callback: (Int) -> Unit
    ) : this(context, money, if (payType == 1) "微信提现成功" else "支付宝提现成功", false, { callback(1) }, payType == 1)

    override fun getImplLayoutId() = R.layout.dialog_make_payment

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.tvTitle).text = title
        popupImplView.findViewById<TextView>(R.id.tvAmount).text = "¥$amount"
        // toWechat picks between the two paid-to labels; it is false unless the second constructor
        // got payType 1.
        popupImplView.findViewById<TextView>(R.id.tvPaidTo).text = if (toWechat) "已打款至微信" else "已打款至支付宝"
        popupImplView.findViewById<View>(R.id.ivArrowRight).visibility = if (isShowArrowRight) View.VISIBLE else View.GONE
        popupImplView.findViewById<View>(R.id.tvOk).setOnClickListener { dismiss() }
    }

    /**
     * The callback runs here rather than in the OK listener, so closing the popup any other way
     * still reports it.
     */
    override fun onDismiss() {
        super.onDismiss()
        callback()
    }

    companion object {
        fun show(activity: Activity, amount: String, title: String, isShowArrowRight: Boolean, type: Int, callback: () -> Unit) {
            // A destroyed activity can no longer host the popup, so nothing is shown and the
            // callback never runs.
            if (activity.isDestroyed) return
            val dialog = MakePaymentDialog(activity, amount, title, isShowArrowRight, callback)
            PopupBuilderFactory.create(activity).asCustom(dialog)
            dialog.show()
        }
    }
}
