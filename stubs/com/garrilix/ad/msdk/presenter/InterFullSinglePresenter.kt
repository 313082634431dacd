// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build: one
// interstitial (full-screen) ad at a position, the same placeholder as the others.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.FullScreenAdListener

class InterFullSinglePresenter private constructor() {
    fun showAd(position: Int, listener: FullScreenAdListener?, activity: Activity) {
        BestInterFullRewardAdPresenter.getInstance(activity).showInterFullAd(activity, position,
            object : BestInterFullRewardAdPresenter.AdListener {
                override fun onAdShow(code: Int) { listener?.onAdShow() }
                override fun onAdClose(code: Int, fc: String?) { listener?.onAdClose() }
                override fun onAdError(code: Int, errMsg: String?) { listener?.onAdFailed() }
            })
    }

    companion object {
        fun getInstance(activity: Activity) = InterFullSinglePresenter()
    }
}
