/*
 * Shows a layout whose background image spins and whose front image pulses from construction
 * onward. showGoldText fills the amount label. flyRedPapers starts staggered GoldFlyAnimator
 * flights from the front image and hands the caller's listener to the last flight only.
 */
package com.brivalio.v.show.ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.brivalio.v.show.R

import unnamed.GoldFlyAnimator

class SingleRedPaperView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    var contentView: View =
        LayoutInflater.from(context).inflate(R.layout.view_single_hongbao_jiaoli, this, false)

    var ivRedPaper: ImageView
    var ivRedPaperBg: ImageView
    var rotateAnimation: RotateAnimation? = null
    var scaleAnimation: ScaleAnimation? = null
    var tvYuan: TextView

    /**
     * The views are looked up before startAnimations runs, because it needs both images.
     */
    init {
        addView(contentView)
        ivRedPaper = contentView.findViewById(R.id.ivRedPaper)
        ivRedPaperBg = contentView.findViewById(R.id.iv_red_paper_bg)
        tvYuan = contentView.findViewById(R.id.tvYuan)
        startAnimations()
    }

    private fun startAnimations() {
        //背景红包旋转效果
        rotateAnimation = RotateAnimation(
            0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Turns once per second around the image center and repeats forever.
        rotateAnimation?.duration = 1000
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.repeatCount = Animation.INFINITE
        //中间红包晃动效果
        scaleAnimation = ScaleAnimation(
            1f, 1f,
            1f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Stretches only vertically, from 1 to 1.2 and back every 500 ms because of REVERSE.
        // AnticipateInterpolator first dips below 1 before rising.
        scaleAnimation?.duration = 500
        scaleAnimation?.repeatCount = Animation.INFINITE
        scaleAnimation?.interpolator = AnticipateInterpolator()
        scaleAnimation?.repeatMode = Animation.REVERSE
        ivRedPaperBg.startAnimation(rotateAnimation)
        ivRedPaper.startAnimation(scaleAnimation)
    }

    fun showGoldText(amount: Double, gold: String) {
        // Amounts under 0.01 show the gold string instead, so 0.005 shows "+" followed by gold,
        // while 1.5 shows "+1.5" with the unit suffix.
        tvYuan.text = "+${if (amount < 0.01) gold else "${amount}元"}"
    }

    fun flyRedPapers(
        count: Int,
        endView: ImageView,
        containerView: FrameLayout,
        animatorListener: Animator.AnimatorListener
    ) {
        // Flights start 100 ms apart, so count 3 posts them at 0, 100 and 200 ms. A count of 0 or
        // less posts nothing, and the listener is never passed on.
        var delay = 0L
        for (i in 0 until count) {
            val listener: Animator.AnimatorListener? =
                if (i == count - 1) animatorListener else null
            postDelayed({
                GoldFlyAnimator.fly(
                    ivRedPaper,
                    endView,
                    context,
                    containerView,
                    0.4f,
                    listener
                )
            }, delay)
            delay += 100
        }
    }
}
