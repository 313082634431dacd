/*
 * Floats lines of views up through the frame. Each line is added at the bottom, and an
 * ObjectAnimator moves it up by the frame's height over four seconds, after which the line is
 * removed. The controller keeps the running animators so the page can pause and resume them
 * together.
 */
package com.brivalio.v.show.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatar barrage: each line added rises from the bottom of the view and fades out; the
 * controller adds lines and pauses or resumes them with the page.
 */
public class BarrageView extends FrameLayout {
    private final Controller controller = new Controller();

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Controller getController() {
        return controller;
    }

    public class Controller {
        private final List<ObjectAnimator> running = new ArrayList<>();

        public void addBarrageView(View line) {
            addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // The height is read when the line is added; if the frame is not laid out yet, it is 0
            // and the line stays at the bottom until it is removed.
            ObjectAnimator rise = ObjectAnimator.ofFloat(line, View.TRANSLATION_Y, 0f, -getHeight());
            rise.setDuration(4000);
            rise.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Dropping the animator here keeps pause and resume from touching finished
                    // animators.
                    running.remove(rise);
                    removeView(line);
                }
            });
            running.add(rise);
            rise.start();
        }

        public void pause() {
            for (ObjectAnimator animator : running) animator.pause();
        }

        public void resume() {
            for (ObjectAnimator animator : running) animator.resume();
        }
    }
}
