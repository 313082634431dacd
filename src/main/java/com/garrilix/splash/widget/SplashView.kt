/*
 * A full-size overlay that stays hidden until playSplash runs, then shows a splash ad in its inner
 * container with a skip label over the top-right corner. playSplash passes the container, the
 * label and this view, as dismiss listener, to a SplashAdPresenter and loads it. The presenter's
 * dismiss call hides the overlay again, while the end of the countdown alone changes nothing.
 */
package com.garrilix.splash.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.SplashAdPresenter
import unnamed.AdDismissListener

/**
 * Replays the splash ad over the main screen (when the app comes back from the launcher icon);
 * it hides itself when the ad is gone.
 */
class SplashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AdDismissListener {

    private val adContainer = FrameLayout(context)
    private val skipTv = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#99000000"))
        setPadding(24, 12, 24, 12)
    }

    init {
        visibility = GONE
        // Clickable so that the overlay, while visible, consumes touches instead of passing them
        // to the screen below.
        isClickable = true
        addView(adContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(skipTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
            .apply { setMargins(0, 48, 48, 0) })
    }

    fun playSplash() {
        // Without an Activity context nothing loads and the view stays hidden.
        val activity = context as? Activity ?: return
        visibility = VISIBLE
        SplashAdPresenter(activity, adContainer, this, skipTv).load()
    }

    override fun onAdDismiss() {
        visibility = GONE
    }

    override fun onAdCountdownFinished() {}
}
