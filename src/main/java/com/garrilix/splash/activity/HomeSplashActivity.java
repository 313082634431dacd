/*
 * Runs the launch splash. It animates a progress bar with handler ticks while the ad switch config
 * loads, then reports the ad group, and the reporter's callback triggers onSplashReady.
 * onSplashReady loads the splash ad, initialises the ad SDK and may route on. goNext picks the
 * destination: it closes if the activity is not the task root, opens the agreement screen while
 * the guide flag is set, or after a delay opens the bundled H5 page or the login or main screen,
 * optionally after an RTA check. The fields adRequested, isExiting and splashMode are shared
 * across these callbacks so that ads are requested once and routing follows the config.
 */
package com.garrilix.splash.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.AdReporter;
import com.garrilix.ad.msdk.presenter.AdInitializer;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.event.SplashCloseEvent;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.splash.R;
import com.garrilix.splash.viewmodel.HomeSplashViewModel;
import com.garrilix.tool.ToolWebActivity;
import com.brivalio.v.show.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdDismissListener;
import unnamed.AdIdListener;
import unnamed.AdPresenter;
import unnamed.AdSwitchConfig;
import unnamed.Analytics;
import unnamed.DelayedTask;
import unnamed.LaunchConfig;
import unnamed.RtaCallback;
import unnamed.Router;
import unnamed.RtaChecker;
import unnamed.TaskScheduler;
import unnamed.SpUtil;
import unnamed.TextProvider;
import unnamed.UserManager;
import unnamed.WeakHandler;

/**
 * @desc 软件启动欢迎页
 */
@Route(path = "/library_mvvm/HomeSplashActivity")
public class HomeSplashActivity extends BaseNoDbActivity<HomeSplashViewModel>
        implements WeakHandler.MsgCallback, AdIdListener,
        AdDismissListener, RtaCallback {

    /**
     * Delay in ms before routing in goNext, replaced by 100 ms when LaunchConfig.isFast is set.
     */
    private static final int DELAY_TIME = 2500;
    private static final int MSG_WHAT = 1002;
    /**
     * Set when the config error is "exit", so that goNext does nothing while the app waits to
     * exit; onSplashReady clears it.
     */
    private boolean isExiting;

    private AdSwitchConfig configLoader;

    private StripeProgressBar progressBar;

    private TextView descTv;

    private RelativeLayout progressLayout;

    private FrameLayout adContainer;
    private AdPresenter splashAdPresenter;

    /**
     * Becomes true only when a presenter exists and an ad load actually starts; onSplashReady and
     * onError check it to avoid a second request.
     */
    private boolean adRequested; //标记广告是否已请求
    private boolean showGuide;   //控制是否展示示引页

    private WeakHandler mHandler = new WeakHandler(this);
    private int intervalTime = 100;
    /**
     * Last value shown on the bar; handleMsg feeds it back into updateProgress to compute the next
     * one.
     */
    private int progressValue;
    /**
     * Mode read from the preference, defaulting to 1; value 1 uses the store splash switch and
     * value 0 uses the feed switch.
     */
    private int splashMode;
    private int configErrorCount;
    private ImageView loadingBgView;
    private String tag = "JLHomeSplashPresenter";
    private TextView skipTv;
    private RtaChecker rtaChecker;


    private void updateProgress(int progress) {
        if (isDestroy() || descTv == null || progressBar == null || progressLayout == null) {
            return;
        }
        // Outside mode 1, ticking stops once the input passes 50. Example: the values go 5, 9, …,
        // 49, 53, and the tick holding 53 returns here, so the bar freezes at 53 unless the intent
        // was brought to front.
        if (progress > 50 && splashMode != 1) {
            Intent intent = getIntent();
            if (null != intent && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                goNext();
            }
            return;
        }

        // Example: from 0 (even) the next value is 5, and after that each odd value adds 4 (5, 9,
        // 13, …, 81). Above 80 the value adds 1 per tick (82, 83, …, 100).
        if (progressValue <= 80) {
            progressValue = progress + ((progress % 2 == 0) ? 5 : 4);
        } else {
            progressValue = progress + 1;
        }

        // Reaching 100 ends the bar and routes onward; with one-step increments above 80, the
        // value lands exactly on 100.
        if (progressValue >= 100) {
            finishProgress();
            goNext();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            descTv.setText(TextProvider.getProgressText(this, progressValue));
            progressBar.setProgress(progressValue);
            // Ticks slow as the bar fills: 50 ms below 10, 100 ms up to 86, 1 s at 87–88, 3 s from
            // 89 to 96 and 10 s at 97–98. At 99 no branch matches, so the previous 10 s interval
            // is kept.
            if (progressValue < 10) {
                intervalTime = 50;
            } else if (progressValue < 30) {
                intervalTime = 100;
            } else if (progressValue < 60) {
                intervalTime = 100;
            } else if (progressValue < 85) {
                intervalTime = 100;
            } else if (progressValue < 87) {
                intervalTime = 100;
            } else if (progressValue < 89) {
                intervalTime = 1000;
            } else if (progressValue < 94) {
                intervalTime = 3000;
            } else if (progressValue < 97) {
                intervalTime = 3000;
            } else if (progressValue < 99) {
                intervalTime = 10000;
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(MSG_WHAT, intervalTime);
            }
        }
    }

    private void setSplashViews() {
        // An absent key counts as 1; any other value restyles the text and the bar with the feed
        // colours and background.
        boolean isStoreVersion = SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1;
        if (loadingBgView == null) {
            return;
        }
        if (isStoreVersion) {
            loadingBgView.setImageResource(R.mipmap.loading_bg);
        } else {
            descTv.setTextSize(13);
            descTv.setText(TextProvider.getProgressText(this, 0));
            descTv.setTextColor(getColor(R.color.feed_splash_text_color));
            descTv.getPaint().setFakeBoldText(true);
            progressBar.setProgressImage(new ColorDrawable(getColor(R.color.feed_splash_progress_foreground_color)));
            progressBar.setProgressBackground(getColor(R.color.feed_splash_progress_background_color));
            loadingBgView.setImageResource(R.mipmap.loading_bg_feed);
        }
    }

    /**
     * @desc 完成加载进度
     */
    private void finishProgress() {
        if (isDestroy() || descTv == null || progressBar == null || progressLayout == null) {
            return;
        }
        // removeCallbacksAndMessages(null) drops every pending tick, so the bar stops advancing
        // after this.
        progressBar.setProgress(100);
        progressLayout.setVisibility(View.GONE);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initAdSdk() {
        // Skipped when the app already reports the ad SDK as initialised, so repeated calls from
        // onSplashReady and onError do no harm.
        if (!App.instance.isAdInited()) {
            AdInitializer.init(this);
        }
    }

    private void onAdInitResult(int code, String msg) {
        Log.d("GMAd-Init", "next() called with: code = [" + code + "], msg = [" + msg + "]");
        if (isDestroy()) {
            return;
        }
        // Posted to the UI thread because onSplashReady changes views, whichever thread the report
        // callback uses.
        runOnUiThread(this::onSplashReady);
    }

    private void loadSplashAd() {

        // Re-read here so later ticks and onSplashReady use the latest stored mode.
        splashMode = SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (splashMode == 1 && !AdSwitchConfig.config.isStoreKpSwitch()) {
            goNext();
            return;
        }
        if (splashMode == 0 && !AdSwitchConfig.config.isXxlKpSwitch()) {
            goNext();
            return;
        }

        // In feed mode, a pending finish request closes the splash instead of loading an ad.
        if (splashMode == 0 && App.instance.isFinishRequested()) {
            finish();
            return;
        }

        // The presenter exists only on the non-guide path of initView; otherwise no ad is loaded
        // and adRequested stays false.
        if (splashAdPresenter != null) {
            adRequested = true;
            splashAdPresenter.load();
            App.instance.setSplashShowing(true);
            Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_splash_load");
        }

    }


    /**
     * @desc 跳转下一页
     */
    private void goNext() {
        // Guards against routing twice from the progress end, ad dismissal, config errors and
        // onSplashReady.
        if (isDestroy() || isExiting) {
            return;
        }
        // When the splash is not the task's root activity, it closes without animation instead of
        // starting a new flow.
        if (!isTaskRoot()) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            // On the guide path the agreement screen opens at once, without the routing delay.
            if (showGuide) {
                Intent intent = new Intent(HomeSplashActivity.this,
                        AgreementActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                TaskScheduler.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isDestroy()) {
                            return;
                        }
                        // Value 1 opens the bundled H5 page; any other value goes to login or
                        // main, through the RTA check only when its switch is on.
                        boolean isStoreVersion = SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1;
                        if (isStoreVersion) {
                            String mainUrl = "file:///android_asset/h5/index.html";
                            ToolWebActivity.launch(HomeSplashActivity.this, mainUrl);
                            finish();
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        } else {
                            if (!AdSwitchConfig.config.isZfb_rta_switch()) {
                                goToLoginOrMain();
                                return;
                            }
                            //判断是否支付宝渠道
                            checkRtaThenGo();
                        }
                    }
                }, LaunchConfig.isFast ? 100 : DELAY_TIME);
            }
        }
    }

    private void onSplashReady() {
        setSplashViews();
        // The first ready signal requests the ad and initialises the SDK. In mode 1, routing then
        // waits for the bar to reach 100 or for the ad to be dismissed; in other modes it starts
        // right away.
        if (!adRequested) {
            loadSplashAd();
            initAdSdk();
            if (splashMode != 1) {
                goNext();
            }
        }
        isExiting = false;
    }

    private void goToLoginOrMain() {
        if (shouldShowLoginPage()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Router.INSTANCE.navigate("/library_mvvm/MainActivity");
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    private void checkRtaThenGo() {
        // The check runs only when the tx flag is off and the checker has been created in
        // onResume. Both RTA callbacks route to goToLoginOrMain, so the result does not change the
        // destination.
        if (!AdSwitchConfig.config.isRta_is_tx() && rtaChecker != null) {
            rtaChecker.check();
        } else {
            goToLoginOrMain();
        }
    }


    private void requestConfig() {
        configLoader = new AdSwitchConfig(this);
        configLoader.load();
    }

    private boolean shouldShowLoginPage() {
        // Login is shown only when every condition holds: user data exists, both sign-in flags are
        // on, the jump-login preference is false, isNew is 1, the money text is non-empty and
        // login_page_switch is 1.
        AppConfigBean.UserDataBean userData = AdSwitchConfig.config.getUserData();
        return userData != null
                && AdSwitchConfig.config.isIs_show_zfb_sign_in()
                && AdSwitchConfig.config.isIs_show_wechat_sign_in()
                && !SpUtil.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false)
                && userData.getIsNew() == 1
                && !TextUtils.isEmpty(userData.getNew_money_text())
                && AdSwitchConfig.config.getLogin_page_switch() == 1;
    }

    @Override
    public void handleMsg(Message msg) {
        Log.e(tag, "msg = " + msg.what + " INTERVAL_TIME = " + intervalTime);
        if (msg.what == MSG_WHAT) {
            // Each tick passes the current value, and updateProgress computes the next value and
            // schedules the following tick.
            updateProgress(progressValue);
        }
    }

    /**
     * @desc 设置沉浸式
     */
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initImmersionBar();
        adContainer = findViewById(R.id.ad_splash_content);
        descTv = findViewById(R.id.desTv);
        skipTv = findViewById(R.id.skip_tv);
        progressBar = findViewById(R.id.progress);
        progressLayout = findViewById(R.id.progressLay);
        // The maximum matches the 100 at which updateProgress finishes.
        progressBar.setMax(100);
        // The first tick is sent at once, so the bar starts moving before any ad result; the
        // ticks read the mode, so it is known from the start.
        splashMode = SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        mHandler.sendEmptyMessage(MSG_WHAT);
        // The guide flag defaults to true, so a missing preference sends the user to the agreement
        // screen.
        showGuide = SpUtil.getBoolean("KEY_SHOW_GUIDE", true);
        configErrorCount = 0;
        loadingBgView = findViewById(R.id.image_bg);
        setSplashViews();

        //如果是第一次，进入指引页面
        if (showGuide) {
            // The guide path skips the config load and the ad presenter entirely.
            goNext();
        } else {
            Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_splash");
            splashAdPresenter = new SplashAdPresenter(this, adContainer, this, skipTv);
            requestConfig();
        }

    }

    @Override
    public int layoutId() {
        return R.layout.home_splash_activity;
    }

    @Override
    public void onAdDismiss() {
        goNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Records whether the launching intent carried source bounds.
            SpUtil.putBoolean("is_click_logo", getIntent().getSourceBounds() != null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is nulled so that updateProgress, which checks it before scheduling, posts
        // no further ticks.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        App.instance.setSplashShowing(false);
        // Tells subscribers that the splash is gone.
        EventBus.getDefault().post(new SplashCloseEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Consuming these keys keeps the user from leaving the splash with back.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ticks stop while paused, and onResume restarts a single tick that continues from the
        // stored progressValue.
        if (mHandler.hasMessages(MSG_WHAT)) {
            mHandler.removeMessages(MSG_WHAT);
        }
        if (splashAdPresenter != null) {
            splashAdPresenter.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mHandler.hasMessages(MSG_WHAT)) {
            mHandler.sendEmptyMessage(MSG_WHAT);
        }
        // Created on the first resume; until then checkRtaThenGo routes directly.
        if (rtaChecker == null) {
            rtaChecker = new RtaChecker(this);
        }
        if (splashAdPresenter != null) {
            splashAdPresenter.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashAdPresenter != null) {
            splashAdPresenter.stop();
        }
    }

    @Override
    public void onAdCountdownFinished() {
        // Only the bar is ended here; onAdDismiss does the routing.
        finishProgress();
    }

    @Override
    public void onRtaSuccess(@Nullable RtaIsTargetBean result) {
        if (isDestroy()) {
            return;
        }
        goToLoginOrMain();
    }

    @Override
    public void onRtaError(@NonNull String msg) {
        if (isDestroy()) {
            return;
        }
        goToLoginOrMain();
    }

    @Override
    public void onError(String error) {
        // The failure is reported before the destroyed check, so it is sent even for a closed
        // screen.
        AdReporter.report(App.instance, null, false);
        if (isDestroy()) {
            return;
        }
        // Generic errors on calls 1 and 2 reload the config. From the third call on they stop
        // reloading.
        int errorCount = ++configErrorCount;
        // If no ad has been requested yet, the ad load and routing go ahead without the config.
        // Unlike onSplashReady, this calls goNext in every mode.
        if (!adRequested) {
            loadSplashAd();
            initAdSdk();
            goNext();
        }
        // "exit" blocks later goNext calls and exits the app after 2 s; "YDFailExit" exits the
        // same way but leaves isExiting unset.
        if ("exit".equals(error)) {
            isExiting = true;
            TaskScheduler.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (isDestroy()) {
                        return;
                    }
                    AppManager.getInstance().exitApp();
                }
            }, 2000);
        } else if (TextUtils.equals("YDFailExit", error)) {
            TaskScheduler.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (isDestroy()) {
                        return;
                    }
                    AppManager.getInstance().exitApp();
                }
            }, 2000);
        } else if ("reLoad".equals(error)) {
            // "reLoad" clears the session and always reloads, but it still raises the count.
            // Example: errors "a", "reLoad", "b" give counts 1, 2, 3, so "b" stops reloading.
            UserManager.getInstance().clearSession();
            requestConfig();
        } else {
            if (errorCount >= 3) {
                return;
            }
            requestConfig();
        }
    }

    @Override
    public void onLoadFinished(int code, String message) {
        // The group key and value come from the config that has just loaded. code and message are
        // unused, so any completion continues to onAdInitResult.
        final String group = AdSwitchConfig.config.getLiuliang_group_key();
        final String value = AdSwitchConfig.config.getLiuliang_group_value();
        AdReporter.reportWithGroup(App.instance, group, value, this::onAdInitResult, false);
    }
}
