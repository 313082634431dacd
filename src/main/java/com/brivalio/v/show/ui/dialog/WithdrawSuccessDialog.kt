package com.brivalio.v.show.ui.dialog

import android.app.Activity

/** A withdrawal paid: the payment dialog with its amount; closing it calls back with true. */
object WithdrawSuccessDialog {
    /**
     * onClose always gets true, however the dialog is closed. Nothing is shown, and onClose never
     * runs, if the activity is destroyed.
     */
    @JvmStatic
    fun show(activity: Activity, amount: String, type: Int, count: Int, onClose: (Boolean) -> Unit) =
        MakePaymentDialog.show(activity, amount, "提现成功", false, type) { onClose(true) }
}
