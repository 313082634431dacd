package com.garrilix.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** An amount that counts up from one figure to another, each character on its own tile. */
class NumberFlipView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var endListener: (() -> Unit)? = null

    init {
        gravity = Gravity.CENTER
    }

    /** The width of a digit's tile; the whole figure is at least one tile wide. */
    fun setUnitWidth(unitWidth: Int, dotWidth: Float) {
        // Only unitWidth is used; it sets the minimum width of the whole text.
        minWidth = unitWidth
    }

    fun setCharDefaultBackground(resId: Int) = setBackgroundResource(resId)

    fun setDotColor(color: Int) {}

    fun setCharForeground(char: String, resId: Int, width: Int, height: Int) {}

    fun setEndAnimationListener(listener: () -> Unit) {
        endListener = listener
    }

    /** Counts from one amount to the other over duration ms, in steps of step. */
    fun setText(from: Float, to: Float, duration: Int, step: Float) {
        // Each call starts its own animator; one still running from an earlier call keeps setting
        // the text.
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration.toLong()
            addUpdateListener {
                val value = it.animatedValue as Float
                // Rounds down to a multiple of step until the end value, which shows exactly: with
                // step 0.5, 3.7 shows "3.50". Only counts up; when from exceeds to, every frame
                // shows to. Locale.US keeps the decimal point a dot.
                text = String.format(Locale.US, "%.2f", if (value >= to) to else value - value % step)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // An animator also ends when it is cancelled, so this fires then too.
                    endListener?.invoke()
                }
            })
            start()
        }
    }
}
