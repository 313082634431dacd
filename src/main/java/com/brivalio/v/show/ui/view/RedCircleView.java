/*
 * Runs a circle countdown in a view it floats over the activity's content. setData sets the circle
 * length and the counts from the page bean, and setState(1) starts a CountDownTimer for the time
 * left in the current circle. Each finish counts a circle, tells the listener and rests in state 3
 * until setState is called again. setState cancels the timer first and remainingMillis keeps the
 * time left, so going from 0 back to 1 carries on mid-circle.
 */
package com.brivalio.v.show.ui.view;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivalio.v.show.R;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.widget.CustomCircleProgressBar;

import unnamed.RedPacketListener;
import unnamed.ToastUtils;

/**
 * The video feed's circle red packet, floating over the page: while the video plays a circle goes
 * round in zqj_time seconds. Each circle ends with an interstitial tick and a request for its
 * small amount, after which it turns on; after zqj_num circles a tap asks for the red packet.
 * States: -1 unset, 0 paused, 1 turning, 2 full (a tap claims), 3 a circle done, 4 its small
 * amount shown.
 */
public class RedCircleView {
    private final RedPacketListener listener;
    private final View rootView;
    private final CustomCircleProgressBar progressBar;
    private final TextView progressNumText;
    private final TextView endProgressText;
    private final TextView addGoldText;
    private int state = -1;
    private int circleSeconds;
    private int totalCircles;
    private int completedCircles;
    private long remainingMillis;
    private CountDownTimer timer;

    public RedCircleView(Activity activity, RedPacketListener listener) {
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_dp_reward_drama, null);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressNumText = rootView.findViewById(R.id.progressNumTv);
        endProgressText = rootView.findViewById(R.id.endProgressTv);
        addGoldText = rootView.findViewById(R.id.addGoldAnimXTv);
        rootView.findViewById(R.id.contentLay).setOnClickListener(v -> onClick());
        onResume(activity);
    }

    private void onClick() {
        // Only state 2 claims; in any other state the tap just shows a toast with the number of
        // circles needed.
        if (state == 2) {
            listener.onRedRequest();
        } else {
            ToastUtils.showToast("转满" + totalCircles + "圈即可领取奖励哦～");
        }
    }

    public int getState() {
        return state;
    }

    public void setData(HomePageBean page) {
        // The length is at least one second, so startTimer never divides by a zero circle length.
        circleSeconds = Math.max(1, page.getZqj_time());
        totalCircles = page.getZqj_num();
        // The server's count is capped at the total: 7 done of 5 shows as 5/5.
        completedCircles = Math.min(page.getCircles_num(), totalCircles);
        remainingMillis = circleSeconds * 1000L;
        showCount();
    }

    public void setState(int newState) {
        stopTimer();
        state = newState;
        switch (newState) {
            case -1:
                completedCircles = 0;
                remainingMillis = circleSeconds * 1000L;
                progressBar.setProgressNormal(0);
                addGoldText.setVisibility(View.INVISIBLE);
                showCount();
                break;
            case 1:
                // When every circle is already done, for example 5 of 5, asking to turn goes
                // straight to state 2 instead.
                if (completedCircles >= totalCircles) {
                    setState(2);
                } else {
                    startTimer();
                }
                break;
            case 2:
                progressBar.setProgressNormal(100);
                showCount();
                break;
            // States 0, 3 and 4 only record the value; the timer is already stopped and the bar
            // keeps its progress.
            default:
                break;
        }
    }

    /** The small amount a circle brought, shown over the red packet. */
    public void setGold(String gold) {
        addGoldText.setText("+" + gold);
        addGoldText.setVisibility(View.VISIBLE);
    }

    private void showCount() {
        // Once every circle is done, the count line gives way to the end text; a total of 0 never
        // counts as full.
        boolean full = totalCircles > 0 && completedCircles >= totalCircles;
        progressNumText.setText(completedCircles + "/" + totalCircles);
        progressNumText.setVisibility(full ? View.GONE : View.VISIBLE);
        endProgressText.setVisibility(full ? View.VISIBLE : View.GONE);
    }

    private void startTimer() {
        long total = circleSeconds * 1000L;
        // Counts down only what is left of the circle, ticking every 100 ms.
        timer = new CountDownTimer(remainingMillis, 100) {
            @Override
            public void onTick(long millis) {
                remainingMillis = millis;
                // The bar shows the share of the whole circle gone: with a 30 s circle and 12000
                // ms left, it shows (30000 − 12000) × 100 / 30000 = 60.
                progressBar.setProgressNormal((int) ((total - millis) * 100 / total));
            }

            @Override
            public void onFinish() {
                timer = null;
                remainingMillis = total;
                progressBar.setProgressNormal(0);
                completedCircles++;
                // The listener hears the tick before the state becomes 3, and the refresh only
                // after the new count is shown.
                listener.onSspCpTick();
                setState(3);
                showCount();
                listener.onRedRefresh();
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Shows the red packet over the activity's content again. */
    public void onResume(Activity activity) {
        if (rootView.getParent() != null) return;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView, params);
    }

    public void onPause() {
        // A turning circle pauses as state 0 with its time kept; any other state is set again to
        // itself, which for -1 runs its reset once more.
        setState(state == 1 ? 0 : state);
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public void destroy() {
        stopTimer();
        // Unlike setState(-1), this leaves the count and the bar as they were.
        state = -1;
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
}
