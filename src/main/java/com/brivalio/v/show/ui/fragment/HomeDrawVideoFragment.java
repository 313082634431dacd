/*
 * Hosts a short-video feed and layers balances, countdowns, a red-packet circle, a timed
 * disappearing packet, sign-in popups and reward or interstitial ads on top of it. Page data from
 * the view model's LiveData is stored in homePage, and refreshUi renders it, starts the one-second
 * ticker and starts the popup chain. advanceFlow then moves through the popups one stage per call,
 * with each stage's completion callback calling it again. The flags rtaPending, newUserRedPending,
 * canShowReward and pendingCircleRed hold back the circle-red dialog and the disappearing packet
 * until the chain is free. Reward ads record pendingAdType and rewardPending, and the EventBus
 * reward events then ask the view model for payouts, whose results play flying-coin animations and
 * request the page again.
 */
package com.brivalio.v.show.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardAdManager;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.bean.FailedTypeBean;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.bean.NewerSevenSignInBean;
import com.garrilix.common.bean.NoticeBean;
import com.garrilix.common.bean.RedPacketBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.event.FullRewardEvent;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.common.event.RewardType;
import com.garrilix.common.event.SignPopEvent;
import com.garrilix.common.event.YdVerifyEvent;
import com.garrilix.common.helper.AppTimeHelper;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentDrawVideoBinding;
import com.brivalio.v.show.signin.SignInHelper;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;
import com.brivalio.v.show.ui.dialog.WithdrawSuccessDialog;
import com.brivalio.v.show.ui.dialog.YbRewardDialogFragment;
import com.brivalio.v.show.ui.view.RedCircleView;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdSwitchConfig;
import unnamed.CalendarReminder;
import unnamed.DPInitEvent;
import unnamed.DateUtils;
import unnamed.DelayedTask;
import unnamed.FeatureSwitch;
import unnamed.GoldFlyAnimator;
import unnamed.DpHolder;
import unnamed.DramaFeedHolder;
import unnamed.FullScreenAdListener;
import unnamed.LogUtils2;
import unnamed.PriceFormatter;
import unnamed.RedPacketListener;
import unnamed.RewardAdCallback;
import unnamed.RewardVideoHelper;
import unnamed.RewardView;
import unnamed.SpUtil;
import unnamed.TaskRunner;
import unnamed.TaskScheduler;
import unnamed.ToastUtils;
import unnamed.Analytics;

/**
 * 首页视频页面
 */
public class HomeDrawVideoFragment extends BaseDbFragment<HomeDrawVideoViewModel, FragmentDrawVideoBinding> implements RedPacketListener {
    /*短视频fragment*/
    private DramaFeedHolder feedHolder;
    // 是否可见
    private boolean resumed;
    /* 页面数据 */
    private HomePageBean homePage;
    // 当前动画类型 0 金币 1 元宝 2 金币和元宝 3 新人红包
    private int showType;
    // 广告弹窗
    private DpRewardDialogFragment dpRewardDialog;
    /**
     * Created lazily in updateRedCircle. Observers set its state to -1 after a payout, so the next
     * updateRedCircle reloads it from homePage.
     */
    private RedCircleView redCircleHelper;
    /**
     * Fetched once from the presenter's getInstance on the first showInterAd call and reused after
     * that.
     */
    private InterFullSinglePresenter interFullPresenter;
    private YbRewardDialogFragment ybRewardDialog;
    /**
     * Seconds left on the visible yuanbao countdown, used only while is_view is 1. Each refreshUi
     * overwrites it with the server value, and it triggers a type "1" page request when it reaches
     * zero.
     */
    private int ybCountdown;
    /**
     * Hidden countdown used while is_view is not 1. When it reaches zero, a type "0" page request
     * is sent.
     */
    private int ybCountdownCx;
    // 红包id
    private String redId;
    /**
     * Most recent circle-red result. showDpReward and onDpDialogAction read it for the packet id,
     * the video type and the close limits.
     */
    private HomeCircleRedBean circleRedBean;
    // Timer
    private Timer ticker;
    /**
     * Lets startTimer return early, so the refreshUi call made for every page update does not
     * stack a second Timer.
     */
    private boolean timerRunning;
    // 用于各种计数
    private int tickCounter;
    /**
     * Counts onSspCpTick calls. sspCpRate uses it to decide which ticks show an interstitial.
     */
    private int adCounter;
    // 是否可以弹出奖励弹窗
    private boolean canShowReward = true;
    // 是否是第一次显示页面
    private boolean firstShow = true;


    /**
     * Set while the new-user dialog is in state 2. It defers the circle-red dialog and the
     * disappearing packet, and stops the red circle from being started.
     */
    private boolean newUserRedPending;
    /**
     * True when the withdraw request came from onRedRefresh, so the result updates the circle
     * instead of playing the coin animation. queryRewardWithdraw clears it.
     */
    private boolean withdrawPending;
    /**
     * Set by onRedPause and cleared by onRedResume. updateRedCircle reads it so that it does not
     * restart a paused circle.
     */
    private boolean circleRedPaused;
    /**
     * True from the launch of a reward ad until its reward event arrives. Meanwhile onResume skips
     * its page request.
     */
    private boolean rewardPending;
    /**
     * Reward type of the last ad launched. onYDVerifyEvent compares it with the event's adType
     * before changing playback.
     */
    private int pendingAdType;

    // SignInHelper 实例
    private SignInHelper signInHelper;



    private ScaleAnimation scaleAnimation;
    /**
     * Read once when the fragment is constructed. A value of 0 turns off the interstitial in
     * onSspCpTick.
     */
    private final int sspCpRate = AdSwitchConfig.config.getSsp_cp_rate();
    private void bindClick() {
        // The sign-in entry always asks for the seven-day sign-in data, gated by the click check
        // in onBtnClick.
        getMDatabind().signInLay.setOnClickListener(this::onBtnClick);
    }
    /**
     * Index of the next barrage entry in homePage.getTan(). showBarrage wraps it back to 0 when it
     * runs past the end.
     */
    private int tanIndex;
    /*当前是否由流程触发显示消失红包*/
    private boolean showingDisappear;
    /**
     * Stays false until a shown disappearing packet is hidden again. Only after that does
     * onPlayFrequency start counting plays.
     */
    private boolean disappearFlag;
    /**
     * Set when tryShowDisappear is blocked. advanceFlow or the next onPlayFrequency call consumes
     * it and shows the packet.
     */
    private boolean pendingDisappear;

    /**
     * Chooses how a circle-red result is handled: true (set by onRedRequest) opens the reward
     * dialog, and false (set by the reward-event handlers) animates a payout.
     */
    private boolean fromCircleRed;
    private void startTimer() {
        if (timerRunning) return;
        // Cancels any leftover Timer before creating a new one. Only a stopped timer gets this
        // far, because timerRunning returned early above.
        stopTimer();
        timerRunning = true;
        ticker = new Timer();
        // The Timer thread only hands each tick to TaskScheduler.post, and the fragment and
        // view-model state is touched inside the posted task. The first tick runs at once and
        // later ones every 1000 ms.
        ticker.schedule(new TimerTask() {
            @Override
            public void run() {
                TaskScheduler.post(new DelayedTask() {
                    @Override
                    public void run() {
                        // The ticker stops itself once the fragment is gone or no page data
                        // exists. stopTimer clears timerRunning, so the next refreshUi starts it
                        // again.
                        if (isFragmentDestroy() || homePage == null) {
                            stopTimer();
                            return;
                        }
                        if (resumed) {
                            // Counts only resumed ticks, so barrages appear on resumed ticks 0,
                            // 15, 30 and so on. Paused time does not advance the count.
                            if (tickCounter % 15 == 0) {
                                showBarrage();
                            }
                            tickCounter++;
                        }
                        // Only one countdown moves per tick, and is_view chooses which one. With
                        // ybCountdown at 3 and is_view 1, the third tick reaches 0.
                        if (ybCountdown > 0 && homePage.getIs_view() == 1) {
                            ybCountdown--;
                            mViewModel.getYbTimeText().setValue(DateUtils.formatTime(ybCountdown));
                            // On reaching zero, the label is forced to 00:00 and the timer row is
                            // hidden. A type "1" page request follows after 500 ms, and its result
                            // reloads the countdown through refreshUi.
                            if (ybCountdown <= 0) {
                                mViewModel.getYbTimeText().setValue("00:00");
                                mViewModel.getShowYbTimer().setValue(false);
                                TaskScheduler.postDelayed(new DelayedTask() {
                                    @Override
                                    public void run() {
                                        if (isFragmentDestroy()) return;
                                        requestPageRed("1");
                                    }
                                }, 500);
                            }
                        } else if (ybCountdownCx > 0 && homePage.getIs_view() != 1) {
                            ybCountdownCx--;
                            if (ybCountdownCx <= 0) {
                                TaskScheduler.postDelayed(new DelayedTask() {
                                    @Override
                                    public void run() {
                                        if (isFragmentDestroy()) return;
                                        requestPageRed("0");
                                    }
                                }, 1000);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        // Can be called when no timer exists. It clears the running flag, cancels and purges the
        // Timer, and drops the reference.
        timerRunning = false;
        if (ticker != null) {
            ticker.cancel();
            ticker.purge();
            ticker = null;
        }
    }

    /**
     * 按优先级推进首页弹窗流程
     *
     * @param position 调用位置
     */
    private void advanceFlow(int position) {
        // The position is only logged, to tell which callback advanced the flow.
        LogUtils2.d("调用位置", position + "");
        // Any stage reached here ends the wait for the RTA check, so tryShowDisappear and the
        // circle-red observer stop deferring on it.
        rtaPending = false;
        // Stage one runs once per fragment instance: it posts the sign-pop event and stops. Each
        // later call moves on one stage, and homePage must already be set.
        if (!ybGuideShown) {
            ybGuideShown = true;
            EventBus.getDefault().post(new SignPopEvent(true));
            return;
        }
        // Stage two requests the seven-day sign-in if the server enables it. canShowReward stays
        // false until onSignInResult or onSevenSignIn sets it again.
        if (homePage.isSign_pop_switch() && !signPopShown) {
            signPopShown = true;
            canShowReward = false;
            mViewModel.requestSevenSignIn();
            return;
        }
        // Stage three shows a circle-red dialog that the circle-red observer deferred while the
        // flow was busy.
        if (pendingCircleRed) {
            pendingCircleRed = false;
            showDpReward();
            return;
        }
        // Last stage: it reveals a disappearing packet deferred by tryShowDisappear.
        // showingDisappear is set so that hiding it later sets disappearFlag.
        if (pendingDisappear) {
            pendingDisappear = false;
            showingDisappear = true;
            setDisappearVisible(true);
        }
    }

    private void showInterAd(int adType) {
        if (interFullPresenter == null) {
            interFullPresenter = InterFullSinglePresenter.Companion.getInstance(mActivity);
        }
        interFullPresenter.showAd(adType, new FullScreenAdListener() {
            @Override
            public void onAdShow() {
                // The feed is paused while the ad shows and resumed on close or failure.
                // setPlaying has no effect while the fragment is not resumed.
                setPlaying(false);
            }

            @Override
            public void onAdClose() {
                setPlaying(true);
                // Type 1006 is the interstitial for the circle-red withdraw with vedio_type 1, so
                // closing it sends the withdraw request.
                if (adType == 1006) {
                    queryRewardWithdraw();
                }

            }

            @Override
            public void onAdFailed() {
                setPlaying(true);
            }
        }, mActivity);

    }

    /**
     * 显示dp广告弹窗优先级
     */
    private void showDpReward() {
        // redId is copied before the guard, so later withdraw and doubled-reward requests use this
        // packet's id even if the dialog is not shown.
        redId = circleRedBean.getRed_id();
        if (mViewModel == null || isFragmentDestroy()) return;
        // One dialog instance is kept and its listener is set only when it is created. isShowing
        // keeps repeated requests from showing it twice.
        if (dpRewardDialog == null) {
            dpRewardDialog = DpRewardDialogFragment.newInstance();
            dpRewardDialog.setListener(this::onDpDialogAction);
        }
        if (!dpRewardDialog.isShowing()) {
            setPlaying(false);
            // TaskRunner is paused while the dialog is open. showRedAnim's runPending and
            // onDestroy's resume are the calls that continue it.
            TaskRunner.getInstance().pause();
            Analytics.getInstance().onEvent(App.instance, "zqhongbao_show");
            dpRewardDialog.showWithRedBean(getChildFragmentManager(), "首页短视频界面", circleRedBean);
        }
    }

    private void onDpDialogAction(int action) {
        // Playback resumes for every action, including close.
        setPlaying(true);
        // 1 领取双倍 2 提现 3 关闭
        if (action == 1) {
            // Claiming resets the persisted close count, so only consecutive closes lead to the
            // close interstitial.
            SpUtil.putInt("KEY_CLOSE_CIRCLE_RED_COUNT", 0);
            showRewardTips(0);
            loadRewardAd(RewardType.DOUBLE_CIRCLE_RED);
        } else if (action == 2) {
            SpUtil.putInt("KEY_CLOSE_CIRCLE_RED_COUNT", 0);
            // vedio_type selects how the withdrawal is earned: 0 directly, 1 after an
            // interstitial, 2 after action full-screen reward ad.
            if (circleRedBean.getVedio_type() == 0) {
                queryRewardWithdraw();
            } else if (circleRedBean.getVedio_type() == 1) {
                showInterAd(1006);
            } else if (circleRedBean.getVedio_type() == 2) {
                showRewardTips(0);
                loadFullAd(6000);
            }
        } else if (action == 3 && circleRedBean.getAd_type_control() == 1) {
            // The close count is persisted through SpUtil, while lastClickCount is kept in memory
            // only. After a restart, the first close with a non-zero limit therefore resets the
            // count.
            int closeCount = SpUtil.getInt("KEY_CLOSE_CIRCLE_RED_COUNT", 0);
            int countLimit = circleRedBean.getClick_200orclose();
            if (countLimit != lastClickCount) {
                lastClickCount = countLimit;
                closeCount = 0;
            }
            closeCount++;
            // Uses == rather than >=, so action limit of 0 or below never triggers the interstitial.
            if (closeCount == countLimit) {
                showInterAd(1009);
                closeCount = 0;
            }
            SpUtil.putInt("KEY_CLOSE_CIRCLE_RED_COUNT", closeCount);
        }
    }

    private int lastClickCount;
    private CountDownTimer disappearTimer;

    // 提现引导，关闭后不再显示
    private void showTxGuide(boolean show) {
        // After the guide is hidden once, the stored flag turns both showing and hiding into
        // no-ops.
        if (SpUtil.getBoolean("KEY_SHOW_TX_GUIDE", false)) return;
        if (show) {
            getMDatabind().txGuideView.startAnim();
            getMDatabind().txGuideView.setVisibility(View.VISIBLE);
        } else {
            SpUtil.putBoolean("KEY_SHOW_TX_GUIDE", true);
            getMDatabind().txGuideView.stopAnim();
            getMDatabind().txGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * 看视频广告
     *
     * @param rewardType
     */
    private void loadRewardAd(int rewardType) {
        // Returns early without recording pendingAdType or rewardPending if the fragment is
        // already gone.
        if (isFragmentDestroy()) {
            return;
        }
        // The pending type and flag are recorded before the ad is shown. onDpRewardEvent clears
        // the flag, and it accepts only events of type 16000, the same value given to
        // RewardVideoHelper here.
        pendingAdType = rewardType;
        rewardPending = true;
        BestInterFullRewardAdPresenter presenter = BestInterFullRewardAdPresenter.Companion.getInstance(mActivity);
        RewardVideoHelper rewardVideoPro = new RewardVideoHelper(mActivity, 16000);
        rewardVideoPro.setTaskInfo(rewardType, "", "");
        rewardVideoPro.setCallback(new RewardView() {
            // The payout does not come through this callback. It arrives as a DpRewardEvent.
            @Override
            public void onReward(float gold, String type) {

            }

            @Override
            public void onError(String errMsg) {
                // A failed new-user ad still advances the popup flow, so the chain continues
                // without that reward.
                if (rewardType == RewardType.NEW_USER_RED) {
                    advanceFlow(10);
                }
            }
        });
        presenter.showAd(mActivity, rewardVideoPro.getModuleName(), new RewardAdCallback(rewardVideoPro));
    }

    /**
     * 全屏激励广告
     *
     * @param rewardType
     */
    private void loadFullAd(int rewardType) {
        if (isFragmentDestroy()) {
            return;
        }
        // The full-screen reward is paid through onFullRewardEvent, which only accepts reward type
        // 6000, the value used by the circle-red withdraw path.
        pendingAdType = rewardType;
        rewardPending = true;
        RewardAdManager.getInstance(mActivity).showFullAd(mActivity, rewardType);
    }

    /**
     * 页面数据刷新UI
     */
    private void refreshUi() {
        // Needs page data. It runs on every pageData update, so everything below is applied again
        // for each response.
        if (isFragmentDestroy() || homePage == null) return;
        String gold = PriceFormatter.format(homePage.getGold());
        String yb = PriceFormatter.format(homePage.getYbgold());
        mViewModel.getGoldText().setValue(gold + homePage.getGold_dan_wei());
        mViewModel.getYbText().setValue(yb + homePage.getYbgold_dan_wei());
        mViewModel.getShowYbTimer().setValue(homePage.getIs_view() == 1);

        // 提现明细
        mViewModel.getShowGoldWithdraw().setValue(!TextUtils.isEmpty(homePage.getGl_tixian()));
        // Missing withdraw text is replaced with an empty string, and the matching show flag hides
        // that row.
        mViewModel.getGoldWithdrawText().setValue(!TextUtils.isEmpty(homePage.getGl_tixian()) ? homePage.getGl_tixian() : "");
        mViewModel.getShowYbWithdraw().setValue(!TextUtils.isEmpty(homePage.getYb_tixian()));
        mViewModel.getYbWithdrawText().setValue(!TextUtils.isEmpty(homePage.getYb_tixian()) ? homePage.getYb_tixian() : "");

        // 本地计数器
        if (ybCountdown != homePage.getYbjl_time()) {
            ybCountdown = homePage.getYbjl_time();
        }

        // 本地计数器
        if (ybCountdownCx != homePage.getYbjlcx_time()) {
            ybCountdownCx = homePage.getYbjlcx_time();
        }

        // 更新元宝倒计时
        if (homePage.getIs_view() == 1) {
            mViewModel.getYbTimeText().setValue(DateUtils.formatTime(ybCountdown));
        }

        // Has no effect while the ticker is running. It restarts the ticker after the ticker
        // stopped itself for lack of page data.
        startTimer();
        // A negative zqj_time or zqj_num removes the red circle. Otherwise it is created or
        // restarted.
        if (homePage.getZqj_time() >= 0 && homePage.getZqj_num() >= 0) {
            updateRedCircle();
        } else if (redCircleHelper != null) {
            redCircleHelper.destroy();
        }
        getMDatabind().signInIconLay.setVisibility(homePage.isSign_icon_switch() ? View.VISIBLE : View.GONE);
        getMDatabind().signMoneyTv.setText(homePage.getSign_total_money() + "元");
        // The disappearing packet is scheduled only for the first page response. For example, an
        // appear value of 5 posts tryShowDisappear after 5000 ms.
        if (firstShow){
            firstShow=false;
            /* 第一次显示页面 从后台设置的时间之后显示广告*/
            getMDatabind().contentLay.postDelayed(() -> tryShowDisappear(), homePage.getVedio_kspl5yuan_appear() * 1000L);

        }
        // Each refresh broadcasts the formatted gold and yuanbao balances and their units to
        // EventBus subscribers.
        EventBus.getDefault().post(new NoticeBean(
                gold,
                yb,
                homePage.getGold_dan_wei(),
                homePage.getYbgold_dan_wei()));
        /* rta逻辑 */
        boolean zfb_rta_switch = AdSwitchConfig.config.isZfb_rta_switch();
        // The RTA check runs at most once per fragment instance. Either it waits for
        // requestRtaTarget, with rtaPending blocking other popups, or it goes straight into the
        // flow when Rta_is_tx is set.
        if ((!rtaChecked) && zfb_rta_switch) {
            rtaPending = true;
            rtaChecked = true;
            if (!AdSwitchConfig.config.isRta_is_tx()) {
                mViewModel.requestRtaTarget();
            } else {
                advanceFlow(8);
            }
        } else if (!ybGuideShown && !rtaPending) {
            advanceFlow(9);
        }

    }

    /**
     * Public, so code outside this class can read or set whether the RTA check has already run.
     */
    public boolean rtaChecked;
    private boolean signPopShown;
    /*是否已发出签到弹窗事件*/
    public boolean ybGuideShown;

    private boolean rtaPending;
    private boolean pendingCircleRed;


    private void setPlaying(boolean status) {
        // Ignored while the fragment is not resumed, so callbacks arriving in the background
        // cannot start the feed.
        if (feedHolder != null && resumed) {
            feedHolder.setVisibleState(status);
        }

    }

    private void updateRedCircle() {
        if (homePage == null) return;
        if (redCircleHelper == null) {
            redCircleHelper = new RedCircleView(mActivity, this);
        }
        // State -1 marks a circle that needs fresh data. It is reloaded and started unless a
        // new-user packet or a pause is in the way.
        if (redCircleHelper.getState() == -1) {
            redCircleHelper.setData(homePage);
            // 暂停时也有可能出现倒计时状态，此时不让倒计时
            if (!newUserRedPending && !circleRedPaused) {
                redCircleHelper.setState(1);
            }
        } else if (!circleRedPaused && (redCircleHelper.getState() == 3 || redCircleHelper.getState() == 4)) {
            redCircleHelper.setState(1);
        }
    }

    /**
     * Posted 600 ms after the packet appears. It starts the countdown from the server's disappear
     * time in seconds.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // 消失时间 后端给
            int disappearTime = homePage.getVedio_kspl5yuan_disappear();
            startDisappearCountdown(disappearTime * 1000L);
        }
    };

    private void cancelDisappearTimer() {
        if (disappearTimer != null) {
            disappearTimer.cancel();
            disappearTimer = null;
        }
    }

    private void startDisappearCountdown(long totalTime) {
        // Cancels the previous countdown first, so only one can hide the packet.
        cancelDisappearTimer();
        disappearTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (isFragmentDestroy()) return;
                // Integer division drops the fraction, so a tick with 4,990 ms left shows 4.
                getMDatabind().disappearTimeTv.setText(millisUntilFinished / 1000 + "秒后消失");
            }

            @Override
            public void onFinish() {
                // On expiry the packet is hidden through setDisappearVisible. That sets
                // disappearFlag if this packet was shown by the flow.
                setDisappearVisible(false);
            }
        };
        disappearTimer.start();
    }


    private int frequencyCounter;
    private int lastFrequency;
    /*现在需要控制是否显示红包消失*/
    private void tryShowDisappear() {

        // Any popup in progress or pending defers the packet. pendingDisappear then hands it to
        // advanceFlow or to the next onPlayFrequency call.
        if (rtaPending || newUserRedPending || !canShowReward || pendingCircleRed) {
            pendingDisappear = true;
            return;
        }
        /*显示消失红包*/
        showingDisappear = true;
        setDisappearVisible(true);
    }


    @SuppressLint("SetTextI18n")
    private void setDisappearVisible(boolean visible) {
        // A visible request with the server switch not equal to 1 falls into the hide branch,
        // which has the same side effects as a hide.
        if (visible && homePage.getVedio_kspl5yuan_switch() == 1) {

            int disappearTime = homePage.getVedio_kspl5yuan_disappear();
            // The old countdown and any queued hideRunnable are removed before reposting, so
            // repeated shows cannot run two countdowns.
            cancelDisappearTimer();
            getMDatabind().disappearTimeTv.removeCallbacks(hideRunnable);
            getMDatabind().disappearTimeTv.setText(disappearTime + "秒后消失");
            getMDatabind().disappearRedLay.setVisibility(View.VISIBLE);
            getMDatabind().disappearTimeTv.postDelayed(hideRunnable, 600);
        } else {
            cancelDisappearTimer();
            // Only visible hide that follows visible shown packet sets disappearFlag, which lets
            // onPlayFrequency start counting plays.
            if (showingDisappear) {
                showingDisappear = false;
                disappearFlag = true;
            }
            getMDatabind().disappearRedLay.setVisibility(View.GONE);
        }
    }

    private void onPlayFrequency() {
        // 视频播放次数每多少次出现红包
        if (pendingDisappear) {
            pendingDisappear = false;
            showingDisappear = true;
            setDisappearVisible(true);
            return;
        }
        int frequency = homePage.getVedio_kspl5yuan_frequency();
        // A change in the server frequency restarts the count, just as the close counter does in
        // onDpDialogAction.
        if (frequency != lastFrequency) {
            lastFrequency = frequency;
            frequencyCounter = 0;
        }
        // Plays are counted only after a packet has been shown and hidden. With frequency 3, the
        // calls count 1 and 2 (hide), then 3 (show, reset to 0).
        if (disappearFlag) {
            frequencyCounter++;
        }
        if (frequencyCounter == frequency) {
            frequencyCounter = 0;
            setDisappearVisible(true);
        } else {
            setDisappearVisible(false);
        }

    }


    private void showRewardTips(int mode) {
        // Tips are built from a fresh layout each time. A mode other than 0 or 1 shows the
        // layout's own text.
        View tipsView = View.inflate(mActivity, R.layout.dialog_reward_tips, null);
        TextView tvTips = tipsView.findViewById(R.id.tipsTextTv);
        if (mode == 0) {
            tvTips.setText(Html.fromHtml(getString(R.string.home_reward_tips_des), Html.FROM_HTML_MODE_COMPACT));
        } else if (mode == 1) {
            tvTips.setText("看视频得元宝\n立即提现");
        }
        ToastUtils.showView(mActivity, tipsView);
    }

    /**
     * 红包视频查询提现
     */
    private void queryRewardWithdraw() {
        // No request is sent without a packet id. withdrawPending is cleared so the withdraw
        // observer plays the gold animation.
        if (!TextUtils.isEmpty(redId)) {
            withdrawPending = false;
            mViewModel.requestWithdrawRed(redId);
        }
    }

    /**
     * 查询首页数据
     */
    private void requestPageRed(String type) {
        // Type "1" is sent when the visible yuanbao countdown ends. Other callers send "0".
        if (isFragmentDestroy() || mViewModel == null) return;
        mViewModel.requestPageData(type);
    }

    private void onBtnClick(View view) {
        // Returns early when FeatureSwitch.canClick() is false. Otherwise rewards are held back
        // until the sign-in result comes back.
        if (!FeatureSwitch.canClick()) return;
        canShowReward = false;
        mViewModel.requestSevenSignIn();
    }


    /*元宝的弹窗*/
    private void showYbDialog() {
        if (homePage == null || isFragmentDestroy()) return;
        // The dialog receives the reward amount and the current countdown seconds.
        if (ybCountdown < 0) return;
        if (ybRewardDialog == null) {
            ybRewardDialog = YbRewardDialogFragment.newInstance();
            ybRewardDialog.setListener(this::onYbReward);
        }
        if (!ybRewardDialog.isShowing()) {
            setPlaying(false);
            TaskRunner.getInstance().pause();
            ybRewardDialog.showDialog(getChildFragmentManager(), "首页短视频界面", homePage.getYbjl_num(), ybCountdown);
        }
    }

    private void onYbReward(int action) {
        setPlaying(true);
        if (action == 1) {
            // Only action 1 launches the doubled-yuanbao ad, and its payout arrives through
            // onDpRewardEvent.
            showRewardTips(1);
            loadRewardAd(RewardType.DOUBLE_YB);
        }
    }


    public void resetYbCounter() {
        // Writes the current time and type 0 to the shared app events.
        AppKTKt.appEvents().getSwitchTime().setValue(AppTimeHelper.now());
        AppKTKt.appEvents().getSwitchType().setValue(0);
    }

    public void resetGoldCounter() {
        // Same as resetYbCounter but writes type 1.
        AppKTKt.appEvents().getSwitchTime().setValue(AppTimeHelper.now());
        AppKTKt.appEvents().getSwitchType().setValue(1);
    }

    public void showYbReward() {
        showYbDialog();
    }

    public void showDisappearReward() {
        // Hiding first turns a flow-shown packet into disappearFlag. The reward for ad 1087 is
        // then requested in onDpRewardEvent.
        setDisappearVisible(false);
        showRewardTips(0);
        loadRewardAd(1087);
    }

    // 添加弹幕动画
    private void addBarrage(String name, String pic) {
        // Entries without an avatar URL are skipped.
        if (isFragmentDestroy() || TextUtils.isEmpty(pic)) return;

        try {
            View danmuView = View.inflate(mActivity, R.layout.item_barrage, null);
            TextView nameTextView = danmuView.findViewById(R.id.tvBarrageName);
            CircleImageView headImageView = danmuView.findViewById(R.id.imgBarrageHead);

            nameTextView.setText(name);

            int headSize = (int) getResources().getDimension(R.dimen.head_size);
            // 使用Glide加载头像
            Glide.with(mActivity)
                    .asBitmap()
                    .load(pic)
                    .error(R.mipmap.ic_launcher)
                    .into(new CustomTarget<Bitmap>(headSize, headSize) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!isFragmentDestroy() && headImageView != null && getMDatabind().barrageView.getController() != null) {
                                headImageView.setImageBitmap(resource);
                                getMDatabind().barrageView.getController().addBarrageView(danmuView);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按顺序显示下一条弹幕
     */
    private void showBarrage() {
        if (isFragmentDestroy() || homePage == null || homePage.getTan() == null || homePage.getTan().isEmpty()) {
            return;
        }
        try {
            // Shows one entry per call and wraps the index. With three entries, the calls show 0,
            // 1, 2, 0 and so on.
            List<HomePageBean.TanBean> tans = homePage.getTan();
            final int size = tans.size();
            if (tanIndex >= size) {
                tanIndex = 0;
            }
            HomePageBean.TanBean barrage = tans.get(tanIndex);
            if (barrage != null) {
                addBarrage(barrage.getName(), barrage.getPic());
                tanIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateRightRedBags() {
        // Each call launches one coin flight from the gold start view to the gold end view in
        // animLay. showRedAnim schedules eight of them.
        GoldFlyAnimator.fly(
                getMDatabind().goldStartView,
                getMDatabind().goldEndView,
                mActivity,
                getMDatabind().animLay,
                1f
        );
    }

    private void animateLeftRedBags() {
        // Same flight for the yuanbao row.
        GoldFlyAnimator.fly(
                getMDatabind().ybStartView,
                getMDatabind().ybEndView,
                mActivity,
                getMDatabind().animLay,
                1f
        );

    }

    /**
     * One flight on each row at the same time, used for rewards paying both currencies.
     */
    private void animateBothRows() {
        GoldFlyAnimator.fly(
                getMDatabind().goldStartView,
                getMDatabind().goldEndView,
                mActivity,
                getMDatabind().animLay,
                1f
        );
        GoldFlyAnimator.fly(
                getMDatabind().ybStartView,
                getMDatabind().ybEndView,
                mActivity,
                getMDatabind().animLay,
                1f
        );
    }

    private void onSignDelay() {
        // Runs 1600 ms after the new-user packet animation starts and continues the popup chain.
        if (isFragmentDestroy()) return;
        advanceFlow(14);
    }

    private void showRedAnim(int type) {
        if (isFragmentDestroy()) return;
        // Type 0 is gold, 1 is yuanbao, 3 is the new-user packet, and any other value, such as 2,
        // animates both rows.
        showType = type;
        getMDatabind().animLay.setVisibility(View.VISIBLE);
        getMDatabind().animMaskLay.setVisibility(View.VISIBLE);
        int delay = 0;
        switch (type) {
            case 0:
            case 3:
                getMDatabind().goldFlyLay.setVisibility(View.VISIBLE);
                getMDatabind().ybFlyLay.setVisibility(View.GONE);
                if (type == 3) getMDatabind().goldFlyLay.postDelayed(() -> onSignDelay(), 1600);
                // Eight flights 200 ms apart leave delay at 1600. The mask clears at 1600 ms,
                // pending tasks run at 900 ms, and the follow-up runs at 2600 ms.
                for (int i = 0; i < 8; i++) {
                    getMDatabind().animLay.postDelayed(() -> animateRightRedBags(), delay);
                    delay += 200;
                }
                break;
            case 1:
                getMDatabind().goldFlyLay.setVisibility(View.GONE);
                getMDatabind().ybFlyLay.setVisibility(View.VISIBLE);
                for (int i = 0; i < 8; i++) {
                    getMDatabind().animLay.postDelayed(() -> animateLeftRedBags(), delay);
                    delay += 200;
                }
                break;
            default:
                getMDatabind().goldFlyLay.setVisibility(View.VISIBLE);
                getMDatabind().ybFlyLay.setVisibility(View.VISIBLE);
                for (int i = 0; i < 8; i++) {
                    getMDatabind().animLay.postDelayed(() -> animateBothRows(), delay);
                    delay += 200;
                }
                break;
        }
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isFragmentDestroy()) return;
                getMDatabind().animMaskLay.setVisibility(View.GONE);
            }
        }, delay);
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isFragmentDestroy()) return;
                switch (showType) {
                    case 0:
                    case 3:
                        // All three branches continue the TaskRunner queue paused by the reward
                        // dialogs.
                        TaskRunner.getInstance().runPending();
                        break;
                    case 1:
                        TaskRunner.getInstance().runPending();
                        break;
                    case 2:
                        TaskRunner.getInstance().runPending();
                        break;
                }
            }
        }, 900);
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isFragmentDestroy()) return;
                getMDatabind().animMaskLay.setVisibility(View.GONE);
                // The page is requested again after the animation, so balances reflect the payout.
                requestPageRed("0");
                if (type == 3) showTxGuide(true);

                if (type == 0 || type == 3) scaleView(getMDatabind().goldLay);
                else if (type == 1) scaleView(getMDatabind().ybLay);
                else {
                    scaleView(getMDatabind().goldLay);
                    scaleView(getMDatabind().ybLay);
                }
            }
        }, delay + 1000);
    }

    private void scaleView(View view) {
        if (isFragmentDestroy()) return;
        if (view == null) return;
        // One ScaleAnimation is shared by all views. It grows to 1.1 around the centre for 200 ms
        // and returns to normal size, since fillAfter is not set.
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(200);
        view.startAnimation(scaleAnimation);
    }


    private Unit onSignInResult(Integer result) {
        // Result 1 hides the sign-in icon. Result 3 re-enables rewards and moves the popup chain
        // on. It returns null because the Kotlin callback expects Unit.
        switch (result) {
            case 1: {
                getMDatabind().signInIconLay.setVisibility(View.GONE);
                break;
            }
            case 3: {
                canShowReward = true;
                advanceFlow(13);
                break;
            }
        }
        return null;
    }

    private void showSignIn(NewerSevenSignInBean data) {
        // The fragment is passed along with the data, and the result goes back through
        // onSignInResult.
        signInHelper.show(mActivity, this, data, true, this::onSignInResult);
    }

    private Unit onWithdrawSuccess(String amount) {
        // Closing the success dialog resumes the popup chain at stage position 4.
        WithdrawSuccessDialog.show(mActivity, amount,4,0, closed -> onWithdrawClosed(closed));
        return null;
    }

    private Unit onWithdrawClosed(Boolean closed) {
        advanceFlow(4);
        return null;
    }

    private Unit onTargetCancel() {
        // Cancelling the target dialog also resumes the chain, so either outcome continues the
        // popups.
        advanceFlow(5);
        return null;
    }

    private void onCircleRed(HomeCircleRedBean data) {
        if (isFragmentDestroy()) return;
        // When the result carries a red id, a further reward request is sent instead of animating.
        if (data.isGetRedId()) {
            mViewModel.requestRedReward(data.getAdEcpm(), data.getRed_id(), "");
            return;
        }
        mViewModel.getGoldRewardText().setValue("+" + data.getGold());
        mViewModel.getYbRewardText().setValue("+" + data.getYb());
        showRedAnim(2);
    }

    private void handleRtaTarget(RtaIsTargetBean data) {
        if (isFragmentDestroy()) return;
        if (data != null) {
            // A server target flag or a local override shows the withdraw dialog. A non-target or
            // null result just moves the chain on.
            if (data.isIs_target() || AdSwitchConfig.config.isIs_rta_target()) {
                TargetWithdrawDialog.show(mActivity, this::onWithdrawSuccess, this::onTargetCancel);
                return;
            }
            advanceFlow(6);
            return;
        }
        advanceFlow(7);
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_draw_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding variables are set before anything else touches the views.
        getMDatabind().setFragment(this);
        getMDatabind().setViewModel(mViewModel);
        signInHelper = SignInHelper.Companion.instance();
        // The permission launcher is registered here, during view setup.
        signInHelper.registerPermissionLauncher(this);
        bindClick();
        // The feed is created now if its SDK is ready. Otherwise onDPInitEvent creates it once
        // initialisation succeeds.
        if (DpHolder.INSTANCE.isSdkReady()) initDpFragment();

    }

    private void initDpFragment() {
        // Only one feed is created, even if both initView and onDPInitEvent reach this method.
        if (feedHolder == null) {
            feedHolder = new DramaFeedHolder();
            feedHolder.setListener(this);
            feedHolder.showIn(getChildFragmentManager(), R.id.drawVideoLay);
        }
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDPInitEvent(DPInitEvent event) {
        if (event != null && event.isSuccess()) {
            initDpFragment();
        }
    }

    @Override
    public void createObserver() {
        if (mViewModel == null || isFragmentDestroy()) return;
        mViewModel.getFailedData().observe(getViewLifecycleOwner(), new Observer<FailedTypeBean>() {
            @Override
            public void onChanged(FailedTypeBean failedTypeBean) {
                if (TextUtils.equals("requestHomeXiaoERed", failedTypeBean.getCallType()))
                    return;
                if (TextUtils.equals("requestHomeCircleRed", failedTypeBean.getCallType()))
                    return;
                if (TextUtils.equals("requestCircleYuanBao", failedTypeBean.getCallType()))
                    return;
                if (TextUtils.equals("requestPageData", failedTypeBean.getCallType()))
                    return;
            }
        });

        mViewModel.getPageData().observe(getViewLifecycleOwner(), new Observer<HomePageBean>() {
            @Override
            public void onChanged(HomePageBean data) {
                // Every page response replaces the stored page and reapplies it to the UI.
                homePage = data;
                refreshUi();
            }
        });

        mViewModel.getCircleRedData().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean data) {
                if (isFragmentDestroy() || data == null || mViewModel == null) return;
                circleRedBean = data;
                // A result requested by the circle itself opens the dialog, or is deferred while
                // the flow is busy. Any other result is a doubled payout and is animated.
                if (fromCircleRed) {
                    if (!rtaPending && !newUserRedPending && canShowReward) {
                        showDpReward();
                    } else {
                        pendingCircleRed = true;
                    }
                } else {
                    if (redCircleHelper != null) {
                        // Resets the circle and clears the packet id so a finished packet cannot
                        // be withdrawn again.
                        redCircleHelper.setState(-1);
                    }
                    redId = "";
                    mViewModel.getGoldRewardText().setValue("+" + data.getGold());
                    mViewModel.getYbRewardText().setValue("+" + data.getYb());
                    showRedAnim(2);
                }
            }
        });
        mViewModel.getWithdrawRedData().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean data) {
                if (isFragmentDestroy() || data == null || mViewModel == null) return;
                // withdrawPending tells the two request paths apart: queryRewardWithdraw animates
                // gold, and onRedRefresh puts the circle in state 4 with the amount.
                if (!withdrawPending) {
                    if (redCircleHelper != null) {
                        redCircleHelper.setState(-1);
                    }
                    mViewModel.getGoldRewardText().setValue("+" + data.getGold());
                    showRedAnim(0);
                } else {
                    if (redCircleHelper != null) {
                        redCircleHelper.setState(4);
                        redCircleHelper.setGold(data.getGold());
                    }
                    // The page request after 300 ms lets updateRedCircle restart the circle from
                    // state 4.
                    TaskScheduler.postDelayed(new DelayedTask() {
                        @Override
                        public void run() {
                            if (isFragmentDestroy()) return;
                            requestPageRed("0");
                        }
                    }, 300);
                }
            }
        });

        mViewModel.getYbRewardData().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean data) {
                if (isFragmentDestroy() || data == null || mViewModel == null) return;
                mViewModel.getYbRewardText().setValue("+" + data.getYb());
                showRedAnim(1);
            }
        });
        // Follows the shared new-user dialog state at activity scope. States 0 to 4 are: launch
        // the ad, request the packet, hold popups, release and advance, and advance only.
        AppKTKt.appEvents().getNewUserDialogState().observeInActivity(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                if (isFragmentDestroy() || mViewModel == null) return;
                if (state == 0) {
                    loadRewardAd(RewardType.NEW_USER_RED);
                } else if (state == 1) {
                    mViewModel.requestNewUserRed();
                } else if (state == 2) {
                    newUserRedPending = true;
                    setPlaying(false);
                } else if (state == 3) {
                    newUserRedPending = false;
                    setPlaying(true);
                    advanceFlow(1);
                } else if (state == 4) {
                    advanceFlow(2);
                }
            }
        });
        mViewModel.getNewUserRedData().observe(getViewLifecycleOwner(), new Observer<RedPacketBean>() {
            @Override
            public void onChanged(RedPacketBean data) {
                // A missing result still moves the chain on, so a failed packet does not stall
                // later popups.
                if (isFragmentDestroy() || mViewModel == null || data == null) {
                    advanceFlow(3);
                    return;
                }
                newUserRedPending = false;
                setPlaying(true);
                // The packet is marked as received in SpUtil before it is animated. Animation type
                // 3 then continues the chain through onSignDelay.
                SpUtil.putBoolean("KEY_NEW_USER_RED", true);
                mViewModel.getGoldRewardText().setValue("+" + data.getHongbao_gold());
                showRedAnim(3);
            }
        });
        AppKTKt.appEvents().getTxGuideEvent().observeInActivity(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                if (isFragmentDestroy()) return;
                // Code 1 hides the withdraw guide for good.
                if (code == 1) showTxGuide(false);
            }
        });
        mViewModel.getSevenSignInData().observe(this, this::onSevenSignIn);
        mViewModel.getRtaTargetData().observe(this, this::handleRtaTarget);
        mViewModel.getCircleRedRewardData().observe(this, this::onCircleRed);
    }

    private void onSevenSignIn(NewerSevenSignInBean data) {
        if (isFragmentDestroy()) return;
        if (data != null) {
            showSignIn(data);
        } else {
            // A missing sign-in result re-enables rewards but does not advance the chain.
            canShowReward = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // signPopShown is reset and the EventBus subscription is made before super.onCreate.
        // onDestroy undoes the subscription.
        signPopShown = false;
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        // resumed is set first so that setPlaying(true) below takes effect.
        resumed = true;
        Analytics.getInstance().onPageStart(null, "shipinpage_view");
        // While a reward ad is pending, the page is not requested, and the payout path requests it
        // later.
        if (!rewardPending) requestPageRed("0");
        if (redCircleHelper != null)
            redCircleHelper.onResume(mActivity);
        super.onResume();
        setPlaying(true);
        if (getMDatabind().barrageView.getController() != null) {
            getMDatabind().barrageView.getController().resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onYDVerifyEvent(YdVerifyEvent event) {
        if (null == event) return;
        // Reacts only to the ad this fragment launched, pausing the feed while it shows and
        // resuming it afterwards.
        if (event.adType == pendingAdType) {
            setPlaying(!event.showing);
        }
    }

    @Override
    public void onPause() {
        // resumed is cleared at once, which also stops the timer's barrage counting.
        resumed = false;
        if (redCircleHelper != null) {
            redCircleHelper.onPause();
        }
        super.onPause();
        // 暂停时设置播放状态为 false
        setPlaying(false);
        if (getMDatabind().barrageView.getController() != null)
            getMDatabind().barrageView.getController().pause();
    }


    @Override
    public void onRedPause() {
        if (redCircleHelper != null) {
            // The paused flag is set together with state 0, so page refreshes in updateRedCircle
            // leave the circle stopped.
            circleRedPaused = true;
            redCircleHelper.setState(0);
        }
    }

    @Override
    public void onRedResume() {
        if (redCircleHelper != null) {
            circleRedPaused = false;
            redCircleHelper.setState(1);
        }
    }

    @Override
    public void onRedResult(int code) {
        // Code 1 requests an exchange only when the feature is enabled. Every result also counts
        // toward the disappearing-packet frequency.
        if (FeatureSwitch.isEnabled()) {
            if (code == 1) {
                mViewModel.requestRedExchange();
            }
        }
        onPlayFrequency();
    }

    @Override
    public void onRedRefresh() {
        // withdrawPending is set so the result updates the circle rather than animating. The id
        // sent is "0".
        withdrawPending = true;
        mViewModel.requestWithdrawRed("0");
    }

    @Override
    public void onRedRequest() {
        // Ignored in the background. Otherwise fromCircleRed routes the result to the reward
        // dialog.
        if (!resumed) return;
        fromCircleRed = true;
        LogUtils2.d("奖励111","");
        mViewModel.requestCircleRed("0.9","0");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(DpRewardEvent event) {
        // Only events of type 16000, the value used by loadRewardAd, are handled. Positions map to
        // the circle double, yuanbao double, new-user packet and disappearing packet.
        if (isFragmentDestroy() || mViewModel == null || event == null || event.getType() != 16000) {
            return;
        }
        if (event.getPosition() == RewardType.DOUBLE_CIRCLE_RED) {
            // fromCircleRed is cleared so the result is animated as a payout instead of opening
            // the dialog again.
            fromCircleRed =false;
            LogUtils2.d("奖励333","");
            mViewModel.requestCircleRed(event.getAdEcpm(), redId);
        } else if (event.getPosition() == RewardType.DOUBLE_YB) {
            mViewModel.requestYbReward(event.getAdEcpm());
        } else if (event.getPosition() == RewardType.NEW_USER_RED) {
            mViewModel.requestNewUserRed();
        } else if (event.getPosition() == 1087) {
            mViewModel.requestRedReward(0.9 + "", "0", event.getAdEcpm());
        }
        // Cleared after dispatch, so the next onResume requests the page again.
        rewardPending = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFullRewardEvent(FullRewardEvent event) {
        // Only rewards of type 6000 from loadFullAd are handled. Event type 2 doubles the circle
        // red, and other types send the withdraw request.
        if (event == null || event.getRewardType() != 6000) {
            return;
        }
        if (event.getType() == 2) {
            fromCircleRed =false;
            LogUtils2.d("奖励222","");
            mViewModel.requestCircleRed(event.getEcpm(), redId);
        } else {
            queryRewardWithdraw();
        }
        rewardPending = false;
    }

    @Override
    public void onSspCpTick() {
        if (isFragmentDestroy() || !AdSwitchConfig.config.isSsp_cp_switch()) return;
        // adCounter starts at 0, so the first tick shows interstitial 1005. With a rate of 3,
        // ticks 0, 3, 6 show it, and a rate of 0 turns it off.
        if (sspCpRate != 0 && adCounter % sspCpRate == 0) {
            showInterAd(1005);
        }
        adCounter++;
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.getInstance().onPageEnd(null, "shipinpage_view");
    }

    @Override
    public void onDestroy() {
        // The timers and the red circle are released before super.onDestroy.
        stopTimer();
        if (redCircleHelper != null) redCircleHelper.destroy();
        cancelDisappearTimer();
        super.onDestroy();
        if (feedHolder != null && feedHolder.getFragment() != null) {
            feedHolder.getFragment().onDestroy();
        }
        // Removes the subscription made in onCreate. TaskRunner is resumed in case a dialog left
        // it paused.
        EventBus.getDefault().unregister(this);
        TaskRunner.getInstance().resume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state is passed on to the feed's inner fragment so it can react to this page
        // being hidden or shown.
        if (feedHolder != null && feedHolder.getFragment() != null) {
            feedHolder.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results carrying this request code are passed to the calendar reminder helper.
        if (requestCode == 0x9999) {
            CalendarReminder.ReminderHelper.onRequestPermissionsResult(mActivity, this, grantResults);
        }
    }

}
