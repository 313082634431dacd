/*
 * Pulses the label: startAnim scales it between full size and 110% about its centre, 500 ms each
 * way, until stopAnim clears the animation and the label returns to normal size.
 */
package com.brivalio.v.show.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The withdrawal guide over the gold balance: a label that pulses while shown.
 */
public class TxGuideView extends AppCompatTextView {
    public TxGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        // Calling startAnim again replaces the running pulse with a new one.
        startAnimation(pulse);
    }

    public void stopAnim() {
        clearAnimation();
    }
}
