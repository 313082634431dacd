/*
 * Measures the offset between two views' window positions and animates the icon's translation out
 * and back again.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.View

/** Flies a reward icon onto its balance and back to its place; the listener hears the flight. */
object GoldFlyAnimator {
    @JvmStatic
    @JvmOverloads
    fun fly(icon: View, target: View?, context: Context, layer: View, scale: Float, listener: Animator.AnimatorListener? = null) {
        // With no target or a destroyed activity, nothing animates and the listener hears nothing.
        if (target == null || (context as? Activity)?.isDestroyed == true) return
        val from = IntArray(2).also { icon.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        val dx = (to[0] - from[0]).toFloat()
        // Only the vertical offset is scaled: an icon at (100, 800), a target at (40, 200) and a
        // scale of 0.5 give dx -60 and dy -300.
        val dy = (to[1] - from[1]).toFloat() * scale
        // The three values split the 800 ms evenly, so the icon reaches the target halfway through
        // and is back in its place at the end.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, 0f, dx, 0f),
                ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, 0f, dy, 0f)
            )
            duration = 800
            listener?.let { addListener(it) }
            start()
        }
    }
}
