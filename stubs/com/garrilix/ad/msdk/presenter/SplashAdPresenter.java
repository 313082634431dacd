// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build: the
// splash ad is a plain placeholder with a 3-second countdown and a skip button.
package com.garrilix.ad.msdk.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.AdDismissListener;
import unnamed.AdPresenter;

public class SplashAdPresenter implements AdPresenter {
    private static final int SECONDS = 3;

    private final Activity activity;
    private final ViewGroup container;
    private final AdDismissListener listener;
    private final TextView skipTv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft;
    private boolean showing;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                listener.onAdCountdownFinished();
                dismiss();
            } else {
                showSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SplashAdPresenter(Activity activity, ViewGroup container, AdDismissListener listener,
            TextView skipTv) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.skipTv = skipTv;
    }

    @Override
    public void load() {
        if (showing || activity.isFinishing()) {
            return;
        }
        showing = true;
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setTextSize(28);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.parseColor("#3F51B5"));
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        secondsLeft = SECONDS;
        if (skipTv != null) {
            skipTv.setVisibility(View.VISIBLE);
            skipTv.setOnClickListener(v -> dismiss());
        }
        showSeconds();
        handler.postDelayed(tick, 1000);
    }

    private void showSeconds() {
        if (skipTv != null) {
            skipTv.setText("跳过 " + secondsLeft);
        }
    }

    private void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        handler.removeCallbacks(tick);
        container.removeAllViews();
        if (skipTv != null) {
            skipTv.setVisibility(View.GONE);
        }
        listener.onAdDismiss();
    }

    @Override
    public void pause() {
        if (showing && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    @Override
    public void resume() {
        if (showing && paused) {
            paused = false;
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void stop() {
        pause();
    }
}
