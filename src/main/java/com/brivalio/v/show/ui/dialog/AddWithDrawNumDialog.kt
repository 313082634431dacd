/*
 * Full-screen popup that shows progress toward a withdrawal-count task and offers a rewarded ad to
 * advance it. The constructor counts are drawn once in onCreate through updateProgress. That
 * method is public, so callers can push new counts into the open popup, and reaching the total
 * shows a toast and dismisses it. Tapping the video button logs an analytics click and hands a
 * RewardVideoHelper to the shared ad presenter, while the close button simply dismisses.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.App
import com.garrilix.common.event.RewardType
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import unnamed.Analytics
import unnamed.RewardAdCallback
import unnamed.RewardVideoHelper
import unnamed.ToastUtils

class AddWithDrawNumDialog(context: FragmentActivity, private var currentNum: Int, private var totalNum: Int) :
    FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_with_draw_num
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        updateProgress(currentNum, totalNum)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.ivToVideo).setOnClickListener {
            Analytics.instance.onEvent(App.instance, "drawouttask_popup_click")
            showRewardAd(RewardType.WITHDRAW_COUNT)
        }
    }

    override fun onShow() {
        super.onShow()
        Analytics.instance.onEvent(App.instance, "drawouttask_popup_show")
    }

    /**
     * Progress is an integer percentage, so totalNum must not be zero because it is the divisor.
     * For example, 3 of 5 gives 300 / 5 = 60, and 5 of 5 gives 100, shows the completion toast and
     * dismisses, even when this runs during onCreate.
     */
    fun updateProgress(currentNum: Int, totalNum: Int) {
        findViewById<TextView>(R.id.tvStartNum).text = "$currentNum"
        findViewById<TextView>(R.id.tvEndNum).text = "/${totalNum}"
        findViewById<ProgressBar>(R.id.progressBar).progress = currentNum * 100 / totalNum
        if (currentNum >= totalNum) {
            ToastUtils.showToast("任务已完成，可以去提现啦")
            dismiss()
        }
    }


    private fun showRewardAd(type: Int) {
        val activity = context as Activity?
        activity?.let {
            val presenter = BestInterFullRewardAdPresenter.getInstance(it)
            val helper = RewardVideoHelper(it, 16000)
            helper.setTaskInfo(type, "", "")
            helper.setCallback(null)
            presenter.showAd(it, helper.getModuleName(), RewardAdCallback(helper))
        }
    }
}
