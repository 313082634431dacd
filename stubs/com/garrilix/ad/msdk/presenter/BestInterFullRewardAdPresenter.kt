// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build: reward and
// interstitial ads are a full-screen placeholder that counts down, then calls back in the SDK's
// order (show, reward for a reward ad, close) and takes itself off the screen.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class BestInterFullRewardAdPresenter private constructor(private val activity: Activity) {

    interface RewardAdListener {
        fun onAdShow(code: Int) {}
        /** The user watched long enough: the reward is due, with the ad's ecpm in cents. */
        fun onRewardVerify(code: Int, ecpm: String?) {}
        fun onAdClose(code: Int) {}
        fun onAdError(code: Int, errMsg: String?) {}
    }

    interface AdListener {
        fun onAdShow(code: Int) {}
        fun onAdClose(code: Int, fc: String?) {}
        fun onAdError(code: Int, errMsg: String?) {}
    }

    /** Shows a reward ad for the module named; the listener hears show, reward and close. */
    fun showAd(activity: Activity, moduleName: String, listener: RewardAdListener) {
        play(activity, moduleName, { listener.onAdShow(CODE) }, { listener.onAdError(it.first, it.second) }) {
            listener.onRewardVerify(CODE, ECPM)
            listener.onAdClose(CODE)
        }
    }

    /** Shows an interstitial (full-screen) ad of the given position; no reward comes of it. */
    fun showInterFullAd(activity: Activity, position: Int, listener: AdListener) {
        play(activity, position.toString(), { listener.onAdShow(CODE) }, { listener.onAdError(it.first, it.second) }) {
            listener.onAdClose(CODE, null)
        }
    }

    private fun play(
        activity: Activity, label: String, onShow: () -> Unit,
        onError: (Pair<Int, String>) -> Unit, onDone: () -> Unit
    ) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val showing = (0 until content.childCount).any { content.getChildAt(it) is AdView }
        if (activity.isFinishing || activity.isDestroyed || showing) {
            onError(-1 to "no ad can show now")
            return
        }
        val ad = AdView(activity).apply {
            setBackgroundColor(Color.BLACK)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            textSize = 24f
            isClickable = true
            tag = label
        }
        content.addView(ad, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        onShow()
        var left = SECONDS
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (left > 0) {
                    ad.text = "广告 $left"
                    left--
                    handler.postDelayed(this, 1000)
                    return
                }
                content.removeView(ad)
                onDone()
            }
        })
    }

    /** The ad on the screen. */
    private class AdView(activity: Activity) : TextView(activity)

    companion object {
        const val SECONDS = 3
        private const val CODE = 0
        private const val ECPM = "1000"
        private val presenters = mutableMapOf<Activity, BestInterFullRewardAdPresenter>()

        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter {
            presenters.keys.filter { it.isDestroyed }.forEach { presenters.remove(it) }
            return presenters.getOrPut(activity) { BestInterFullRewardAdPresenter(activity) }
        }
    }
}
