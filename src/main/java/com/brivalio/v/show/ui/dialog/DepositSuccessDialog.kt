/*
 * Center popup shown after a successful withdrawal that carries no data of its own. Close
 * dismisses it, and the video button sets the app-wide selectTab value to 0 before dismissing, as
 * ClockInRewardDialog does.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.garrilix.common.app.appEvents
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

/**
 * 提现成功
 */
@SuppressLint("ViewConstructor")
class DepositSuccessDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_deposit_success
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ivClose).setOnClickListener {
            onCloseClick()
        }

        findViewById<View>(R.id.tvToVideo).setOnClickListener {
            onVideoClick()
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onVideoClick() {
        appEvents().selectTab.setValue(0)
        dismiss()
    }
}
