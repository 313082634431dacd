/*
 * Center popup for a check-in red-packet reward that shows the amount string passed in. Both of
 * its buttons dismiss it, and the video button first sets the app-wide selectTab value to 0.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrilix.common.app.appEvents
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

// 签到领红包奖励弹窗
@SuppressLint("ViewConstructor")
class ClockInRewardDialog(context: Context, private val redPaperNum: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_clock_in_reward
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvRedPaperNum).text = redPaperNum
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
        // selectTab lives in the app-wide events holder, so observers outside this popup receive
        // the 0 after it closes.
        appEvents().selectTab.setValue(0)
        dismiss()
    }
}
