/*
 * Shows a double reward: a red-packet icon and a yuanbao icon, each with a "+amount" label,
 * inflated from one layout. startRewardAnimation schedules count pairs of icon flights through
 * GoldFlyAnimator, spaced 100 ms apart, toward two target views inside a container. The caller's
 * listener is attached only to the final yuanbao flight.
 */
package com.brivalio.v.show.ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.brivalio.v.show.R

import unnamed.GoldFlyAnimator

/**
 * @description 双倍金币领取动画view
 */
class DoubleRedPaperView : FrameLayout {
    var contentView : View
    var ivRedPaper : ImageView
    var tvRedPaper : TextView
    var rotateAnimation : RotateAnimation? = null
    var scaleAnimation : ScaleAnimation? = null
    var ivYuanbao : ImageView
    var tvYuanbao : TextView

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        // Inflated with attachToRoot false and then added by addView, so the root's layout params
        // are built for this FrameLayout.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_double_hongbao_jiaoli,this,false)
        ivRedPaper = contentView.findViewById(R.id.addImageIv)
        tvRedPaper = contentView.findViewById(R.id.addGoldTv)
        ivYuanbao = contentView.findViewById(R.id.addYbImageIv)
        tvYuanbao = contentView.findViewById(R.id.addYbTv)
        addView(contentView)
        initRotateAnimation()
    }
    /**
     * 初始化旋转动画
     */
    private fun initRotateAnimation() {
        // Spins about the view's centre (0.5 of width and height) from 0 to 359 degrees every 1000
        // ms, at constant speed, repeating forever.
        rotateAnimation = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation?.duration = 1000
        rotateAnimation?.setInterpolator(LinearInterpolator())
        rotateAnimation?.repeatCount = Animation.INFINITE
    }

    fun setRewardAmounts(redAmount : Int,yuanbaoAmount : Int){
        // Amounts are shown with a leading plus, so 50 becomes "+50".
        tvRedPaper.setText("+"+redAmount)
        tvYuanbao.setText("+"+yuanbaoAmount)
    }
    /**
     * 开始飞小元宝和红包动画
     */
    fun startRewardAnimation(count: Int, endView: ImageView, endView2: ImageView,
                             containerView: FrameLayout, animatorListener: Animator.AnimatorListener) {
        // With count 3 the pairs start at 0, 100 and 200 ms. A count of 0 or less schedules
        // nothing, so animatorListener is never called.
        var delayTime: Long = 0
        for (i in 0 until count) {
            val listener: Animator.AnimatorListener? =
                if (i == count - 1) animatorListener else null
            this.postDelayed({
                GoldFlyAnimator.fly(ivRedPaper, endView, context, containerView, 0.4f, null)
                GoldFlyAnimator.fly(ivYuanbao, endView2, context, containerView, 0.4f, listener)
            }, delayTime)
            delayTime += 100
        }
    }
}
