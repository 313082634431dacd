// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build: a
// full-screen reward ad is the placeholder reward video; on its close FullRewardEvent tells
// whether the reward was earned.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.FullRewardEvent
import org.greenrobot.eventbus.EventBus

class RewardAdManager private constructor() {
    fun showFullAd(activity: Activity, rewardType: Int) {
        var verifiedEcpm: String? = null
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, "full_$rewardType",
            object : BestInterFullRewardAdPresenter.RewardAdListener {
                override fun onRewardVerify(code: Int, ecpm: String?) {
                    verifiedEcpm = ecpm ?: "0"
                }

                override fun onAdClose(code: Int) {
                    EventBus.getDefault().post(
                        FullRewardEvent(rewardType, if (verifiedEcpm != null) 2 else 1, verifiedEcpm ?: "0"))
                }

                override fun onAdError(code: Int, errMsg: String?) = onAdClose(code)
            })
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity) = RewardAdManager()
    }
}
