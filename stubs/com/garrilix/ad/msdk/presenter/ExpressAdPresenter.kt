// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build: an express
// (native) ad under a dialog is the placeholder banner.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout

class ExpressAdPresenter private constructor(private val banner: BannerAdManager) {
    fun loadAd(isDialog: Boolean, moduleType: String?, adUnitId: String?) =
        banner.setAdParams(isDialog, moduleType, adUnitId)

    fun showAd(activity: Activity, container: FrameLayout) = banner.showBanner(activity, container)

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity) = ExpressAdPresenter(BannerAdManager.getInstance(activity))
    }
}
