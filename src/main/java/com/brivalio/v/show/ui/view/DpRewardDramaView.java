/*
 * Shows a draggable floating reward badge in the host activity's window and runs a timed
 * circle-progress counter that leads to a claimable reward. The constructor inflates the layout
 * and adds it through the WindowManager. initData loads the circle length, circle counts and close
 * switch, and callers then drive the badge through setDpStatus. Status 1 runs a countdown whose
 * finish sets status 2, and status 2 or 3 advances the completed-circle count. When the count
 * reaches the total, the badge switches to its finished look and may start a five-second
 * auto-close that reports the reward through the listener. Clicks pass through the AspectHelper
 * around advice before handleClick chooses between claiming the reward and showing a toast.
 */
package com.brivalio.v.show.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.widget.CustomCircleProgressBar;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectHelper;
import unnamed.FeatureSwitch;
import unnamed.LogUtils2;
import unnamed.PopupUtils;
import unnamed.RedPacketListener;
import unnamed.TaskScheduler;
import unnamed.DelayedTask;
import unnamed.ToastUtils;

/**
 * 悬浮红包奖励视图
 */
public class DpRewardDramaView implements View.OnClickListener {

    /**
     * Host whose window receives the floating view; attachActivity replaces it, and isActivityGone
     * checks it before timer, task and animation callbacks touch views.
     */
    private Activity activity;

    /**
     * Window layout shared by addFloatingView and the touch listener, which rewrites x and y while
     * dragging and pushes them with updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;
    private static final String TAG = "DpRewardDramaView";
    /**
     * Static description of the onClick execution, built once in the static initializer and
     * combined with this instance and the view on each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private View rootView;
    private ImageView redPacketImage;
    private ImageView animationView;
    private com.airbnb.lottie.LottieAnimationView lottieView;
    private View contentLayout;
    private WindowManager windowManager;
    /**
     * Cached when the view is added; the drag math needs it because x is measured from the right
     * edge.
     */
    private int screenWidth;
    /**
     * Only read in this class; while they are 0, addFloatingView uses its default position.
     */
    private int initialX;
    private int initialY;
    /**
     * Time left in the current circle. The circle timer starts from it, so pausing and restarting
     * resumes the circle instead of starting it over; resetView and initData refill it to
     * timeLimitSeconds * 1000.
     */
    private long remainingMillis;
    private int timeLimitSeconds;
    private float downTouchX;
    private float downTouchY;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Status set through setDpStatus: -1 reset, 0 paused, 1 counting, 2 and 3 circle done, 4 view
     * reset. It starts at -1 in initView.
     */
    private int dpStatus;
    /**
     * completedCircles is capped at totalCircles by advanceCircle; the reward can be claimed only
     * when the two are equal and the status is 2.
     */
    private int totalCircles;
    private int completedCircles;
    /**
     * 0 disables the five-second auto-close; any other value lets startAutoCloseTimer run.
     */
    private int closeSwitch;
    private CountDownTimer circleTimer;
    /**
     * Guards startCircleTimer so a second start while counting does not create a second timer.
     */
    private boolean circleRunning;
    private CountDownTimer autoCloseTimer;
    private RedPacketListener callback;


    private CustomCircleProgressBar progressBar;

    private TextView progressNumText;

    private TextView tipsText;

    private ShapeTextView endProgressText;

    private TextView addGoldAnimText;

    private boolean autoCloseRunning;

    /**
     * Held so that setDpStatus(-1) or setDpStatus(4) can cancel the scale animation and detach it
     * from contentLayout.
     */
    private Animation buttonAnimation = null;


    private OrientationEventListener orientationListener;

    private ObjectAnimator animator;

    private ObjectAnimator translateAnimator;

    static {
        // Runs once per class load, so every instance shares the same static join point.
        initJoinPoints();
    }

    /**
     * The view is inflated and added to the window immediately, but counts and the time limit stay
     * 0 until initData is called.
     */
    public DpRewardDramaView(Activity activity,RedPacketListener callback){
        this.activity = activity;
        this.callback = callback;
        initView();
    }

    /**
     * 创建onClick的切面连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DpRewardDramaView.java", DpRewardDramaView.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.view.DpRewardDramaView",
                        "android.view.View", "v", "", "void"), 703);
    }

    /**
     * 停止圆形进度
     */
    private void stopCircleProgress() {
        // The flag is cleared so startCircleTimer may run again; remainingMillis is left
        // untouched, which is what lets a paused circle resume.
        circleRunning = false;
        if (circleTimer != null) {
            circleTimer.cancel();
            circleTimer = null;
        }
    }

    /**
     * 设置圆形进度
     *
     * @param progress 进度（0-100）
     */
    private void setCircleProgress(int progress) {
        // progressBar stays null if initView returned early because there was no activity.
        if (progressBar != null) {
            progressBar.setProgressNormal(progress);
        }
    }

    /**
     * 启动圆形计时器
     */
    private void startCircleTimer() {
        // Returns without change while counting; otherwise any leftover timer is cancelled and a
        // new one counts down the remaining time, ticking every 100 ms.
        if (circleRunning) return;
        stopCircleProgress();
        circleRunning = true;
        circleTimer = new CountDownTimer(remainingMillis, 100) {
            @Override
            public void onTick(long millis) {
                // Ticks after the host is finishing are dropped so no view is touched.
                if (isActivityGone()) return;
                remainingMillis = millis;
                // Progress is the elapsed share of the whole circle, not of the remaining time:
                // with a 10 s limit and 2500 ms left, elapsed is 7500 and progress is 75.
                float elapsedMillis = timeLimitSeconds * 1000f - millis;
                int progress = (int) (elapsedMillis / (timeLimitSeconds * 1000f) * 100f);
                setCircleProgress(progress);
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;
                // Zeroing remainingMillis marks the circle as used up, which startCircleProgress
                // checks.
                remainingMillis = 0;
                stopCircleProgress();
                // Forcing -1 first lets setDpStatus(2) pass its same-status check even when the
                // status is already 2, so advanceCircle runs for this circle.
                dpStatus = -1;
                setDpStatus(2);
            }
        }.start();
    }

    private void initTranslateAnimator() {
        if (translateAnimator == null) {
            // Slides addGoldAnimText 80 px down over 600 ms at constant speed, and the animator is
            // created only on the first call.
            translateAnimator = ObjectAnimator.ofFloat(addGoldAnimText, "translationY",  0f, 80f);
            translateAnimator.setDuration(600);
            translateAnimator.setInterpolator(new LinearInterpolator());
        }
        // The listener shows the text only while the animation plays and leaves it invisible
        // afterwards.
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isActivityGone() || addGoldAnimText == null) return;
                addGoldAnimText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isActivityGone() || addGoldAnimText == null) return;
                addGoldAnimText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    /**
     * 检查Activity是否已销毁
     */
    private boolean isActivityGone() {
        // A null activity counts as gone, so callbacks do nothing when there is no host.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void onClick(View v) {
        // Instead of handling the click here, it wraps this instance, the view and a join point
        // into a closure and hands them to the aspect's aroundClick, which reaches handleClick
        // through the closure's run.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectHelper aspect = AspectHelper.aspectOf();
        Object[] state = {this, v, point};
        aspect.aroundClick(new ClickAspectClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * 处理点击事件：转满圈数后领取奖励，否则提示
     */
    static final void handleClick(DpRewardDramaView dramaView, View v, JoinPoint point) {
        // When the feature switch is off, the click is swallowed and no toast is shown.
        if (!FeatureSwitch.isEnabled()) {
            return;
        }
        // Both status 2 and a full count are needed to claim. Status 3 or a partial count falls
        // through to the toast; for example, 2 of 3 circles shows the 3-circle hint.
        if (dramaView.dpStatus == 2 && dramaView.completedCircles == dramaView.totalCircles) {
            //领取奖励
            if (dramaView.callback != null) {
                // The auto-close timer is stopped first so that its onFinish cannot report the
                // reward to the listener a second time.
                dramaView.stopAutoCloseTimer();
                dramaView.callback.onRewardAvailable();
            }
            // Without a listener, a claimable click still returns without a toast.
            return;
        }
        ToastUtils.showToast("转满"+dramaView.totalCircles+"圈即可领取奖励哦～");
    }

    /**
     * 暂停圆形进度动画
     */
    private void pauseCircleProgress() {
        LogUtils2.d(TAG, "---pauseCircleProgress---");
        // Cancelling keeps remainingMillis, so a later status 1 resumes where the circle stopped.
        stopCircleProgress();
        stopAutoCloseTimer();
    }

    private void initView() {
        if (activity == null) return;
        // Inflated without a parent because the root goes straight into the WindowManager.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_dp_reward_drama, null);
        contentLayout = rootView.findViewById(R.id.contentLay);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressNumText = rootView.findViewById(R.id.progressNumTv);
        tipsText = rootView.findViewById(R.id.tipsTextTv);
        endProgressText = rootView.findViewById(R.id.endProgressTv);
        addGoldAnimText = rootView.findViewById(R.id.addGoldAnimXTv);
        tipsText.setText(Html.fromHtml(activity.getString(R.string.home_reward_tips),
                Html.FROM_HTML_MODE_COMPACT));
        // Starting at -1 means a first setDpStatus(-1) is dropped by the same-status check, so
        // resetView does not run then.
        dpStatus = -1;
        initTranslateAnimator();

        // Added without the scale animation; attachActivity adds it again with animation whenever
        // windowManager is null.
        addFloatingView(false);
    }


    private void stopAutoCloseTimer() {
        autoCloseRunning = false;
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
    }

    private void advanceCircle() {
        // Increment, then clamp: with 3 in total, a call at 3 stays at 3, so repeated status 2 or
        // 3 cannot overshoot.
        completedCircles = Math.min(++completedCircles, totalCircles);
        if (progressNumText != null) {
            if (totalCircles <= 0) {
                progressNumText.setVisibility(View.GONE);
            }
            progressNumText.setText(completedCircles + "/" + totalCircles);
        }
        // Reaching the total switches to the finished look: full ring, end label shown, and tips
        // shown for 3 s before the scale animation starts, followed by the auto-close countdown.
        // Otherwise the listener only hears that one circle advanced.
        if (completedCircles == totalCircles) {
            setCircleProgress(100);
            if (progressNumText != null) {
                progressNumText.setVisibility(View.GONE);
            }
            if (endProgressText != null) {
                endProgressText.setVisibility(View.VISIBLE);
            }
            if (tipsText != null) {
                tipsText.setVisibility(View.VISIBLE);
                // The delayed task rechecks the host because it may run after the activity has
                // finished.
                TaskScheduler.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isActivityGone()) return;
                        playButtonAnimation();
                        if (tipsText != null) {
                            tipsText.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            }
            startAutoCloseTimer();
        } else if (callback != null) {
            callback.onCircleAdvanced();
        }
    }

    private void startAutoCloseTimer() {
        // Skipped while already counting or when the close switch is 0; with the switch off, the
        // reward is reported only through a click.
        if (autoCloseRunning || closeSwitch == 0) return;
        stopAutoCloseTimer();
        autoCloseRunning = true;
        // A single 5 s countdown; ticks are ignored and only onFinish matters.
        autoCloseTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millis) {
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;
                // Stopped before the callback so autoCloseRunning is false again and a later
                // finished circle can start a new countdown.
                stopAutoCloseTimer();
                if (callback != null) {
                    callback.onRewardAvailable();
                }
            }
        }.start();
    }

    private void resetView() {
        LogUtils2.d(TAG, "---resetView---");
        setCircleProgress(0);
        // Refills the full circle time so the next status 1 starts from zero progress.
        // completedCircles is kept, so status 4 keeps the count, while -1 clears it first.
        remainingMillis = timeLimitSeconds * 1000;
        if (progressNumText != null) {
            progressNumText.setVisibility(View.VISIBLE);
            progressNumText.setText(completedCircles + "/" + totalCircles);
        }
        if (endProgressText != null) {
            endProgressText.setVisibility(View.GONE);
        }
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
        if (tipsText != null) {
            tipsText.setVisibility(View.GONE);
        }
    }


    private void startCircleProgress() {
        LogUtils2.d(TAG, "---startCircleProgress---");
        // A used-up circle with every circle done goes straight to status 2 instead of starting a
        // timer; otherwise the timer resumes from remainingMillis.
        if (remainingMillis <= 0 && completedCircles == totalCircles) {
            setDpStatus(2);
            return;
        }
        startCircleTimer();
    }

    private void removeRootView() {
        // Returns when either reference is already null, so a second call does nothing.
        if (windowManager == null || rootView == null) {
            return;
        }
        windowManager.removeViewImmediate(rootView);//移除整个浮动父容器
        rootView = null;
        windowManager = null;//特意置空，因为要以此作为判断逻辑
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addFloatingView(boolean addAnim) {
        // A non-null windowManager means the view is attached, so this returns to avoid adding it
        // twice; a null rootView means onDestroy has run or inflation never happened.
        if (windowManager != null || rootView == null) {
            return;
        }
        screenWidth = PopupUtils.getScreenWidth(activity);
        layoutParams = new WindowManager.LayoutParams();
        if (activity instanceof Activity) {
            this.windowManager = activity.getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            //判断 Android 、版本是否在 8.0 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;//画布背景格式，透明
        // Not focusable, so the host window keeps key input while the badge floats over it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;// 设置悬浮窗属性
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;//右上角
        // With gravity TOP|RIGHT, x is the distance from the right edge: on a 1080 px wide screen
        // the default is 36 px in, and y defaults to half the screen height from the top.
        layoutParams.x = initialX > 0 ? initialX : screenWidth / 30;
        layoutParams.y = initialY > 0 ? initialY : PopupUtils.getScreenHeight(activity) / 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//重新测量
        try {
            Log.e(TAG, "initView addView mRootLay mContext = " + activity);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "initView addView Exception  e = " + e.getMessage());
            // Not attached: a later attachActivity may add the view again.
            windowManager = null;
        }

        // 设置悬浮窗的Touch监听
        contentLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // The finger position minus half the measured size centers the view on the touch
                // point, raised by 25 px; x counts from the right edge (gravity RIGHT).
                layoutParams.x = screenWidth - (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // DOWN only records coordinates; only MOVE pushes the new position to the
                        // window.
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        downTouchX = rawX;
                        downTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        if (windowManager != null) windowManager.updateViewLayout(rootView, layoutParams);
                        break;
                }

                // Returning false leaves the event to the view's own handling, so the click
                // listener still receives taps.
                return false;
            }
        });
        contentLayout.setOnClickListener(this);

        //如果当前状态为可领取，则开始播放小动画
        if (addAnim && (dpStatus == 2 || dpStatus == 3)) {
            playButtonAnimation();
        }
    }

    /**
     * 播放按钮放大/缩小动画
     */
    private void playButtonAnimation() {
        // Reloaded on each call, replacing any animation already set on contentLayout.
        buttonAnimation = AnimationUtils.loadAnimation(contentLayout.getContext(), R.anim.btn_scale_anim);
        contentLayout.setAnimation(buttonAnimation);
        // 动画开始
        buttonAnimation.start();
    }

    /**
     * 获取dpStatus
     *
     * @return 当前状态
     */
    public int getDpStatus() {
        return dpStatus;
    }

    public void hideView() {
        try {
            Log.e(TAG, "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            // Dropping only windowManager keeps rootView, so attachActivity can add the same view
            // again; onDestroy drops both references.
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "hideView Exception = " + e.getMessage());
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Timers are cancelled before removal so no tick reaches views after the root is gone.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        stopCircleProgress();
        stopAutoCloseTimer();
        try {
            removeRootView();
            LogUtils2.i(TAG, "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initData(HomePageBean homePageBean) {
        LogUtils2.d(TAG, "---initData---");
        // Takes the circle length in seconds, the total and already completed circles, and the
        // auto-close switch; remainingMillis is refilled so the next circle runs a full period,
        // while the views only show the new counts on the next reset or advance.
        this.timeLimitSeconds = homePageBean.getZqj_time();
        totalCircles = homePageBean.getZqj_num();
        completedCircles = homePageBean.getCircles_num();
        remainingMillis = timeLimitSeconds * 1000;
        closeSwitch = homePageBean.getZj_kai_guan();
    }

    public void attachActivity(FragmentActivity activity) {
        try {
            // The new host replaces the old one for every later isActivityGone check, and
            // exceptions are caught so a failed re-attach does not reach the caller.
            this.activity = activity;
            // Passing true replays the scale animation if a reward is waiting in status 2 or 3.
            addFloatingView(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置状态
     */
    public void setDpStatus(int newStatus) {
        // Repeated statuses are ignored, so each value acts only once until the status changes.
        if (dpStatus == newStatus) return;

        // Moving to -1 or 4 stops the scale animation before the view is reset.
        if (newStatus == -1 || newStatus == 4) {
            if (buttonAnimation != null) {
                buttonAnimation.cancel();
                buttonAnimation = null;
                contentLayout.setAnimation(null);
            }
        }

        // Status 2 can be left only through -1, 3 or 4.
        if (dpStatus == 2 && (newStatus == 0 || newStatus == 1)) {//重置过才能重新绑定
            return;
        }

        LogUtils2.d(TAG, "---setDpStatus---status==" + newStatus);
        dpStatus = newStatus;
        switch (newStatus) {
            case -1:
                completedCircles = 0;
                resetView();
                break;
            case 1:
                startCircleProgress();
                break;
            // 2 and 3 both advance one circle; because equal statuses are skipped, alternating
            // between them counts two circles back to back.
            case 2:
                advanceCircle();
                break;
            case 3:
                advanceCircle();
                break;
            case 0:
                pauseCircleProgress();
                break;
            case 4:
                // Unlike -1, keeps completedCircles.
                resetView();
                break;
        }
    }


}
