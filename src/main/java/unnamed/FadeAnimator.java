/*
 * Popup animator that fades the target view in over a fixed duration and hides it instantly by
 * zeroing its alpha.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class FadeAnimator extends PopupAnimator {
    private final int duration;

    public FadeAnimator(View targetView, int duration) {
        super(targetView, duration);
        this.duration = duration;
    }

    @Override
    public void animateShow() {
        // A show request made while an animation is running is ignored.
        if (isAnimating) {
            return;
        }
        ViewPropertyAnimator animator = targetView.animate()
                .alpha(1f)
                .setDuration(duration)
                .withLayer();
        trackAnimation(animator);
        animator.start();
    }

    @Override
    public void animateDismiss() {
        // Dismissal is immediate, not animated.
        targetView.setAlpha(0f);
    }

    @Override
    public void clearAnimation() {
        // Restores full opacity without checking or tracking the running animation.
        targetView.animate()
                .alpha(1f)
                .setDuration(duration)
                .withLayer()
                .start();
    }
}
