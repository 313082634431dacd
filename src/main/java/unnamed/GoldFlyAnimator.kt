package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View

/** Flies a reward icon onto its balance and back to its place. */
object GoldFlyAnimator {
    @JvmStatic
    fun fly(icon: View, target: View?, activity: Activity, layer: View, scale: Float) {
        if (target == null || activity.isDestroyed) return
        val from = IntArray(2).also { icon.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        val dx = (to[0] - from[0]).toFloat()
        val dy = (to[1] - from[1]).toFloat() * scale
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, 0f, dx, 0f),
                ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, 0f, dy, 0f)
            )
            duration = 800
            start()
        }
    }
}
