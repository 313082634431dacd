// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build: a banner is
// a plain placeholder strip put into the slot given.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class BannerAdManager private constructor() {
    private var moduleType: String? = null

    fun setAdParams(isDialog: Boolean, moduleType: String?, did: String?) {
        this.moduleType = moduleType
    }

    fun showBanner(activity: Activity, container: FrameLayout?) {
        container ?: return
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
            contentDescription = moduleType
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            (60 * activity.resources.displayMetrics.density).toInt()))
    }

    companion object {
        fun getInstance(activity: Activity) = BannerAdManager()
    }
}
