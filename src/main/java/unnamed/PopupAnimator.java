/*
 * Base for popup show and dismiss animations on one target view. Subclasses implement the three
 * abstract methods and can pass their animators through trackAnimation or trackValueAnimation.
 * Those helpers keep isAnimating true from an animation's start to its end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public View targetView;
    /**
     * Written only by the tracking listeners below.
     */
    protected boolean isAnimating = false;
    public int gravity = Gravity.NO_GRAVITY;
    public PopupAnimation popupAnimation;

    public PopupAnimator(View target, int animGravity){
        // Leaves popupAnimation null.
        this(target, animGravity, null);
    }
    public PopupAnimator(View target, int animGravity, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.gravity = animGravity;
        this.popupAnimation = popupAnimation;
    }

    public abstract void animateShow();

    public abstract void animateDismiss();

    public abstract void clearAnimation();

    protected ViewPropertyAnimator trackAnimation(ViewPropertyAnimator animator) {
        // setListener replaces any listener already on this ViewPropertyAnimator, so a listener
        // set earlier is dropped; the animator is returned for chaining.
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }
        });
        return animator;
    }

    protected ValueAnimator trackValueAnimation(ValueAnimator animator) {
        // addListener adds to existing listeners rather than replacing them, so calling this twice
        // on one animator attaches two trackers.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }
        });
        return animator;
    }
}
