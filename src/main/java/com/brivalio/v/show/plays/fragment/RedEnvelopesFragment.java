/*
 * Drives a red-envelope page. A click on an envelope asks the withdraw presenter for it. The award
 * result then alternates, through a count persisted under KEY_ENVELOPE_TOOK_RED_COUNT, between a
 * reward video and a full-screen ad before the envelope is opened as a plain award, a video award
 * or, once a video has been watched, a double reward. A separate withdrawal path runs in two
 * server steps after clearing the gates held in withdrawInfo one at a time: account binding, phone
 * check, then captcha. Each bind callback or EventBus event that clears a gate re-enters
 * submitWithdraw. Shared state lives in fields: hongBaoBean and awardResult for the current
 * envelope, videoWatched for the double-reward choice, and withdrawInfo with withdrawStep for the
 * withdrawal.
 */
package com.brivalio.v.show.plays.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.FullScreenPresenter;
import com.garrilix.common.app.App;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean;
import com.garrilix.common.bean.redenvelope.GlobBean;
import com.garrilix.common.bean.redenvelope.HongBaoBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.dialog.ADTransitionDialog;
import com.garrilix.common.event.EventConstants;
import com.garrilix.common.event.BindPhoneResultEvent;
import com.garrilix.common.event.WatchVideoResultEvent;
import com.garrilix.common.event.YiDunPhoneVerifyEvent;
import com.garrilix.common.event.YiDunVerifyEvent;
import com.garrilix.common.helper.ToastHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.brivalio.verify.auth.yidun.QuickLoginHelper;
import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.RedCouponResultDialog;
import com.brivalio.v.show.ui.dialog.MakePaymentDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddGoldCallback;
import unnamed.AlipayBinder;
import unnamed.BindResultListener;
import unnamed.DoubleRewardPresenter;
import unnamed.FullScreenAdListener;
import unnamed.HongBaoClickListener;
import unnamed.LogUtils2;
import unnamed.PopupBuilderFactory;
import unnamed.PopupUtils;
import unnamed.RedEnvelopeActionListener;
import unnamed.RedEnvelopeAwardPresenter;
import unnamed.RewardAdCallback;
import unnamed.RewardVideoHelper;
import unnamed.RewardVideoLauncher;
import unnamed.RewardView;
import unnamed.Analytics;
import unnamed.SpUtil;
import unnamed.ToastUtils;
import unnamed.WechatBinder;
import unnamed.WxBindEvent;
import unnamed.WithdrawPresenter;

public class RedEnvelopesFragment extends BaseFragment implements HongBaoClickListener, BindResultListener, RedEnvelopeActionListener {
    /**
     * Tag given to QuickLoginHelper for the prefetch, one-pass login and SMS verification, and
     * matched against BindPhoneResultEvent.name() in onUserVerifyEvent so phone results for other
     * callers are ignored; it also prefixes the captcha logs.
     */
    private static final String VERIFY_TAG = "ToolRedEnvelopesFragment";

    /**
     * View returned by withdrawPresenter.createView(); onUserVerifyEvent posts a delayed
     * submitWithdraw on it.
     */
    private View rootView;
    /**
     * 红包提现控制器
     */
    private WithdrawPresenter withdrawPresenter;
    private Activity activity;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 领取的红包
     */
    private HongBaoBean hongBaoBean;
    /**
     * Obtained lazily in showRewardVideoAd on first use and reused after that.
     */
    private BestInterFullRewardAdPresenter rewardAdPresenter = null;
    private AlipayBinder alipayBinder = null;
    private WechatBinder wechatBinder = null;
    /**
     * Built on the first captcha check and reused by every later Captcha configuration.
     */
    private CaptchaListener captchaListener = null;
    /**
     * 红包提现配置
     */
    private EnvelopeWithdrawInfoBean withdrawInfo = null;
    /**
     * 开始领取提现开奖结果
     */
    private EnvelopeAwardResultBean awardResult = null;
    /**
     * Step sent with each withdraw call: onWithdrawInfoLoaded resets it to 1, the first successful
     * result moves it to 2, and a success at 2 shows the payment dialog.
     */
    private int withdrawStep = 1;
    /**
     * 是否看过视频
     */
    private boolean videoWatched = false;
    /**
     * 已点击过的红包数
     */
    private int tookRedCount = 0;
    /**
     * 关闭红领取红包多倍结果的次数
     */
    private int continueCloseCouponCount;

    /**
     * Factory that puts hideBack into the fragment's arguments under the key "hideBack".
     */
    public static RedEnvelopesFragment newInstance(boolean hideBack) {
        Bundle args = new Bundle();
        args.putBoolean("hideBack", hideBack);
        RedEnvelopesFragment fragment = new RedEnvelopesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // activity is set first because the presenter, both binders and the number prefetch below
        // each receive it.
        activity = getActivity();
        initImmersionBar();
        // The FrameLayout is returned even when createView gives null, so the page is then an
        // empty container.
        FrameLayout fl = (FrameLayout) inflater.inflate(R.layout.fragment_tool_red_envelopes, container, false);
        withdrawPresenter = new WithdrawPresenter(activity, this, this);
        // The presenter gets the saved state before createView is called further down.
        withdrawPresenter.init(savedInstanceState);
        alipayBinder = new AlipayBinder(activity, this);
        wechatBinder = new WechatBinder(activity, this);
        // Starts a mobile-number prefetch under VERIFY_TAG before any phone check is needed.
        initYiDunVerify();
        rootView = withdrawPresenter.createView();
        if (rootView != null) {
            fl.addView(rootView);
        }
        return fl;
    }

    @Override
    public void initImmersionBar() {
        // Run from onCreateView and again from onVisible, so the white bars with dark icons are
        // reapplied each time the page shows; the second statusBarDarkFont call also passes 0.2f
        // as the status bar alpha.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again after onDestroyView listens again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onVisible() {
        // Reapplies the bar style and lets the presenter refresh whenever the page becomes visible
        // again.
        super.onVisible();
        initImmersionBar();
        if (withdrawPresenter != null) {
            withdrawPresenter.onShow();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView created the presenter.
        if (withdrawPresenter != null) {
            withdrawPresenter.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHongBaoClick(@Nullable HongBaoBean hongBaoBean) {
        // The clicked envelope is kept because the award, open and double-reward calls all read
        // its hongbao_id.
        this.hongBaoBean = hongBaoBean;
        Analytics.getInstance().onEvent(App.instance, "hongbao_click");
        // Each new envelope starts unwatched, so openRedEnvelope does not ask for a double reward
        // until a video for this envelope completes.
        videoWatched = false;
        withdrawPresenter.requestHongBao();
    }

    /**
     * Entry for the withdraw path: non-null info persists the current took-red count, marks the
     * envelope as taken, stores the info and restarts the two-step withdrawal at step 1 through
     * submitWithdraw.
     */
    public void onWithdrawInfoLoaded(@Nullable EnvelopeWithdrawInfoBean envelopeWithdrawInfoBean) {
        if (isFragmentDestroy()) {
            return;
        }
        if (envelopeWithdrawInfoBean == null) {
            return;
        }
        // Writing the in-memory count lets the next grantRedEnvelope continue the 1, 2 alternation
        // from it.
        SpUtil.putInt("KEY_ENVELOPE_TOOK_RED_COUNT", tookRedCount);
        withdrawPresenter.takeRedEnvelope(hongBaoBean.getHongbao_id());
        this.withdrawInfo = envelopeWithdrawInfoBean;
        this.withdrawStep = 1;
        submitWithdraw();
    }

    public void onWithdrawResult(Boolean success, @Nullable EnvelopeWithdrawResultBean envelopeWithdrawResultBean) {
        if (isFragmentDestroy()) {
            return;
        }
        if (envelopeWithdrawResultBean == null) {
            return;
        }
        // A false success, like a null result above, ends the flow with no toast and no step
        // change.
        if (success) {
            if (withdrawStep == 1) {
                // The step moves to 2 before the captcha starts, so the submitWithdraw run after a
                // successful YiDunVerifyEvent sends step "2".
                this.withdrawStep = 2;
                if (Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_captcha())) {
                    startCaptchaVerify();
                    return;
                }
                // Without a captcha the second withdraw call goes out at once with step "2"; its
                // success returns here and opens the payment dialog.
                withdrawPresenter.withdraw(withdrawInfo.getMoney(), withdrawInfo.getTixian_gui_ze().getType(), "0", withdrawStep + "", withdrawInfo.getTixian_gui_ze().getPay_type() + "");
            } else if (withdrawStep == 2) {
                if (isFragmentDestroy()) {
                    return;
                }
                Analytics.getInstance().onEvent(App.instance, "daozhang_show");
                showPaymentDialog(envelopeWithdrawResultBean.getMoney() + "", envelopeWithdrawResultBean.getPayType());
            }
        }
    }

    /**
     * An empty amount is shown as "0.00", and any payType other than 1 reaches MakePaymentDialog
     * as 0.
     */
    private void showPaymentDialog(String money, int payType) {
        if (activity == null) {
            return;
        }
        if (isFragmentDestroy()) {
            return;
        }
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        }
        BasePopupView dialog;
        XPopup.Builder builder = PopupBuilderFactory.create(activity);
        builder.maxWidth(PopupUtils.getScreenWidth(activity));
        builder.maxHeight(PopupUtils.getScreenHeight(activity));
        builder.shadowBgColor(Color.parseColor("#cc000000"));
        builder.asCustom(
                dialog = new MakePaymentDialog(activity, money, payType == 1 ? 1 : 0, "开心收下", "同城红包群提现打款",
                        true, 1, false, "", false,
                        this::onPaymentDialogResult)
        );
        dialog.show();
    }

    /**
     * Dialog results 0 and 1 both launch reward video 1014, and other results do nothing; null is
     * returned as the Unit value the Kotlin callback type needs.
     */
    private Unit onPaymentDialogResult(Integer dialogType) {
        if (dialogType == 1 || dialogType == 0) {
            RewardVideoLauncher.launchSimple(activity, 1014);
        }
        return null;
    }

    /**
     * Both known envelope types go to grantRedEnvelope; type 0 also clears videoWatched while type
     * 1 keeps it, and any other type stores the result but starts nothing.
     */
    public void onAwardResult(@Nullable EnvelopeAwardResultBean envelopeAwardResultBean) {
        if (isFragmentDestroy()) {
            return;
        }
        if (envelopeAwardResultBean == null || hongBaoBean == null) {
            return;
        }
        awardResult = envelopeAwardResultBean;
        switch (awardResult.getHongbao_type()) {
            case 0:
                videoWatched = false;
                grantRedEnvelope();
                break;
            case 1:
                grantRedEnvelope();
                break;
        }
    }

    /**
     * Alternates ads across envelopes with a persisted counter: a stored 0, or 2 and up, becomes 1
     * and shows the transition dialog followed by a reward video; a stored 1 becomes 2 and shows
     * full-screen ad 1013, whose close opens the envelope through onAwardAdResult. The new value
     * stays only in tookRedCount until onWithdrawInfoLoaded or an award success writes it back.
     */
    private void grantRedEnvelope() {
        tookRedCount = SpUtil.getInt("KEY_ENVELOPE_TOOK_RED_COUNT", 0);
        if (tookRedCount >= 2) {
            tookRedCount = 0;
        }
        tookRedCount++;
        switch (tookRedCount) {
            case 1:
                LogUtils2.d("领红包了111", "");
                ADTransitionDialog.showSimple(activity, activity.getString(R.string.sending_award_for_you), this::playRewardVideo);
                break;
            case 2:
                LogUtils2.d("领红包了222", "");
                showFullScreenAd(1013);
                break;
        }
    }

    /**
     * Uses EventConstants.REWARD_POSITION because that is the type onWatchVideoEvent checks before
     * opening the envelope; null is the Unit result of the dialog callback.
     */
    private Unit playRewardVideo() {
        RewardVideoParam param = new RewardVideoParam();
        param.setPosition(EventConstants.REWARD_POSITION);
        param.setType(20060);
        showRewardVideoAd(param);
        return null;
    }

    /**
     * 打开红包
     */
    private void openRedEnvelope() {
        // A watched video takes priority over the type, so any envelope then asks for the double
        // reward; otherwise type 0 loads the plain award here and type 1 asks the presenter for
        // the video award.
        if (isFragmentDestroy()) {
            return;
        }
        if (awardResult == null) {
            return;
        }
        if (videoWatched) {
            LogUtils2.d("领红包了5555", videoWatched + "");
            requestDoubleReward(hongBaoBean.getHongbao_id());
            return;
        }
        switch (awardResult.getHongbao_type()) {
            case 0:
                LogUtils2.d("领红包了666", videoWatched + "");
                requestRedEnvelopeAward(hongBaoBean.getHongbao_id());
                break;
            case 1:
                LogUtils2.d("领红包了777", videoWatched + "");
                withdrawPresenter.requestVideoAward(hongBaoBean.getHongbao_id());
                break;
        }
    }

    /**
     * Checks the phone permission matching the OS level, READ_PHONE_NUMBERS from Android 11 (API
     * 30) and READ_PHONE_STATE below it, and starts one-pass login at once only when it is already
     * granted; otherwise it asks with request code 1000 and login starts from
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void verifyPhone() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (activity == null) {
                return;
            }
            try {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_PHONE_NUMBERS);
                }
            } catch (Exception e) {
                // On an exception the permission is not added to the list, so the code goes on as
                // if it were granted.
                e.printStackTrace();
            }
        } else {
            if (activity == null) {
                return;
            }
            try {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_PHONE_STATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (permissionList.size() == 0) {
            QuickLoginHelper.Companion.getInstance().onePassLogin(activity, this::handlePhoneResult, VERIFY_TAG);
        } else {
            String[] permissionArr = permissionList.toArray(new String[permissionList.size()]);
            requestPermissions(permissionArr, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1000 starts one-pass login whatever grantResults holds, so a denial still
        // reaches QuickLoginHelper.
        switch (requestCode) {
            case 1000:
                QuickLoginHelper.Companion.getInstance().onePassLogin(activity, this::handlePhoneResult, VERIFY_TAG);
                break;

            default:
                break;
        }
    }

    /**
     * Clears the withdrawal gates one per call, in order: the binding that matches pay_type, then
     * the phone check, then the withdraw request with the current step. A gate that starts a bind
     * or check returns, and its success callback or event sets the flag and calls this method
     * again.
     */
    private void submitWithdraw() {
        if (withdrawInfo == null) {
            return;
        }
        EnvelopeWithdrawInfoBean.Tixian_gui_ze wayInfo = withdrawInfo.getTixian_gui_ze();
        // pay_type 1 needs WeChat, and anything else, a missing rule included, needs Alipay.
        // Example: pay_type 1 with bind_wx false starts the WeChat bind and stops; after
        // onWechatBindSuccess sets bind_wx, the next call moves on to the phone check.
        if (wayInfo != null && wayInfo.getPay_type() == 1) {
            if (!Boolean.TRUE.equals(withdrawInfo.getBind_wx())) {
                wechatBinder.requestWechatBind(EventConstants.WECHAT_BIND_ACTION + "");
                return;
            }
        } else {
            // 先绑定支付宝
            if (!Boolean.TRUE.equals(withdrawInfo.getBind_zfb())) {
                alipayBinder.bindAlipay();
                return;
            }
        }
        // The phone flag stays true until a phone event clears it, so every re-entry before that
        // runs verifyPhone again.
        if (Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_phone())) {
            verifyPhone();
            return;
        }
        // 提现
        withdrawPresenter.withdraw(withdrawInfo.getMoney(), withdrawInfo.getTixian_gui_ze().getType(), "0", withdrawStep + "", withdrawInfo.getTixian_gui_ze().getPay_type() + "");
    }

    private void initYiDunVerify() {
        QuickLoginHelper.Companion.getInstance().prefetchMobileNumber(activity, false, VERIFY_TAG);
    }

    /**
     * Only reached from onWithdrawResult when is_verify_captcha is TRUE, so that call picks
     * MODE_CAPTCHA below. The captcha-showing flag is set first, and with an empty captcha id no
     * check is shown.
     */
    private void startCaptchaVerify() {
        App.Companion.setCaptchaShowing(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onReady() {
                    LogUtils2.d(VERIFY_TAG, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtils2.d(VERIFY_TAG, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token goes to the presenter with the captcha id, while
                    // an empty one reports failure; the withdrawal continues only when
                    // onYiDunVerifyEvent receives a success event.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.d(VERIFY_TAG, "YiDunVerify 验证成功 ");
                        if (withdrawInfo != null) {
                            withdrawPresenter.validateCaptcha(validate, withdrawInfo.getTixian_gui_ze().getCaptcha_id());
                        }
                    } else {
                        LogUtils2.d(VERIFY_TAG, "YiDunVerify 验证失败 ");
                        withdrawPresenter.onVerifyFailed();
                    }
                }

                // Close and error callbacks only log, so closing the captcha leaves withdrawStep
                // at 2 with nothing resubmitted from here.
                @Override
                public void onClose(Captcha.CloseType closeType) {
                    LogUtils2.d(VERIFY_TAG, "Guide 8874 onClose 用户关闭验证码 ");
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtils2.d(VERIFY_TAG, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils2.d(VERIFY_TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils2.d(VERIFY_TAG, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils2.d(VERIFY_TAG, "YiDunVerify code = " + code + " msg = " + msg);
                }
            };
        }
        String captchaId = withdrawInfo.getTixian_gui_ze().getCaptcha_id();
        Boolean isModeCaptcha = withdrawInfo.getTixian_gui_ze().is_verify_captcha();
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtils2.d(VERIFY_TAG, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
            CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(Boolean.TRUE.equals(isModeCaptcha) ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(App.Companion.isDebug())
                    .build(activity);
            Captcha.getInstance().init(configuration).validate();
        }
    }

    /**
     * Nothing here waits for the video: the helper's callback is empty, and openRedEnvelope runs
     * from onWatchVideoEvent when an event with REWARD_POSITION arrives. A missing task id or did
     * becomes an empty string.
     */
    private void showRewardVideoAd(RewardVideoParam rewardVideoParam) {
        if (activity == null) {
            return;
        }
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        String taskId = rewardVideoParam.getTaskId();
        String did = rewardVideoParam.getDid();
        RewardVideoHelper helper = new RewardVideoHelper(activity, rewardVideoParam.getType());
        helper.setTaskInfo(rewardVideoParam.getPosition(),
                TextUtils.isEmpty(taskId) ? "" : taskId,
                TextUtils.isEmpty(did) ? "" : did);
        helper.setCallback(new RewardView() {
            @Override
            public void onProgress(float progress, String source) {

            }

            @Override
            public void onError(String msg) {
            }
        });
        // The app-wide reward tag is reset to 0 right before each show.
        App.Companion.setRewardTag(0);
        rewardAdPresenter.showAd(activity, helper.getModuleName(), new RewardAdCallback(helper));
    }

    /**
     * Loads the plain award for one envelope. The callbacks run after the request returns, so they
     * check isActivityUnavailable before touching the UI.
     */
    private void requestRedEnvelopeAward(String hongbao_id) {
        new RedEnvelopeAwardPresenter(new AddGoldCallback<GlobBean>() {
            @Override
            public void onFailed(@NonNull String errMsg, int code) {
                if (isActivityUnavailable()) {
                    return;
                }
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onSuccess(@Nullable GlobBean addGoldResultBean, int code) {
                if (isActivityUnavailable()) {
                    return;
                }
                if (addGoldResultBean != null) {
                    // Predicts the next grantRedEnvelope value from the stored count, read before
                    // the write below. A result of 1 means the next grant shows the reward video,
                    // so seeVideo is set on the list given to the dialog; for example, a stored 2
                    // gives 0 and then 1, so seeVideo is true.
                    int count = SpUtil.getInt("KEY_ENVELOPE_TOOK_RED_COUNT", 0);
                    if (count >= 2) {
                        count = 0;
                    }
                    count++;
                    addGoldResultBean.getList().setSeeVideo(count == 1);
                    // Watching a video from the dialog sets videoWatched and grants again, so the
                    // envelope opened afterwards takes the double reward; closing the dialog
                    // counts closes.
                    RedCouponResultDialog.show(activity, videoWatched, addGoldResultBean.getList(),
                            this::onVideoWatched,
                            () -> handleCouponCount(addGoldResultBean));
                    // The count is persisted and the envelope marked taken only after the dialog
                    // is shown, and only with a live presenter.
                    if (withdrawPresenter != null) {
                        SpUtil.putInt("KEY_ENVELOPE_TOOK_RED_COUNT", tookRedCount);
                        withdrawPresenter.takeRedEnvelope(hongbao_id);
                    }
                }
            }

            private Unit onVideoWatched() {
                videoWatched = true;
                LogUtils2.d("领红包了888", videoWatched + "");
                grantRedEnvelope();
                return null;
            }

            // Counts closes without a video in a persisted counter and launches reward video 1008
            // when it reaches the server's continue_close_coupon_count, then restarts. Example:
            // threshold 3 and a stored 2 give 3, so the video launches and 0 is stored; a stored 0
            // gives 1, which is stored. A threshold of 0 or below never matches, so the count
            // keeps rising.
            private Unit handleCouponCount(GlobBean addGoldResultBean) {
                if (!videoWatched) {
                    LogUtils2.d("领红包了999", videoWatched + "");
                    int count = SpUtil.getInt("KEY_CLOSE_RED_ENVELOPE_COUPON_COUNT", 0);
                    continueCloseCouponCount = addGoldResultBean.getContinue_close_coupon_count();
                    if ((++count) == continueCloseCouponCount) {
                        // The launch result goes to onAwardAdResult, which acts only on 1013.
                        RewardVideoLauncher.launch(getActivity(), 1008, null, (result) -> {
                            onAwardAdResult(result);
                            return null;
                        });
                        count = 0;
                    }
                    SpUtil.putInt("KEY_CLOSE_RED_ENVELOPE_COUPON_COUNT", count);
                }
                return null;
            }
        }).loadAward(hongbao_id);
    }

    /**
     * Sends the number and carrier from one-pass login to the presenter; the withdrawal resumes
     * only when onYiDunPhoneVerifyEvent or onUserVerifyEvent clears the phone flag.
     */
    private Unit handlePhoneResult(String num, String isp) {
        if (isFragmentDestroy()) {
            return null;
        }
        withdrawPresenter.submitPhone(num, isp);
        return null;
    }

    @Override
    public void onWechatBindSuccess(@Nullable WechatBean wechatBean) {
        if (isFragmentDestroy()) {
            return;
        }
        if (withdrawInfo == null) {
            return;
        }
        // Marking WeChat as bound lets the re-entered submitWithdraw pass the binding gate; the
        // toast follows the resubmission.
        withdrawInfo.setBind_wx(true);
        submitWithdraw();
        ToastHelper.show("绑定微信成功", true, false);
    }

    @Override
    public void onWechatBindFail(@NonNull String msg) {
        if (isFragmentDestroy()) {
            return;
        }
        // bind_wx stays false, so the next submitWithdraw starts the WeChat bind again.
        ToastHelper.show("绑定微信失败！", true, false);
    }

    @Override
    public void onAlipayBindSuccess() {
        if (isFragmentDestroy()) {
            return;
        }
        if (withdrawInfo == null) {
            return;
        }
        // Setting bind_zfb lets submitWithdraw move past the Alipay gate to the phone check.
        withdrawInfo.setBind_zfb(true);
        // 去提现
        submitWithdraw();
        ToastHelper.show("绑定支付宝成功", true, false);
    }

    @Override
    public void onAlipayBindFail(@NonNull String msg) {
        if (isFragmentDestroy()) {
            return;
        }
        ToastHelper.show("绑定支付宝失败！", true, false);
    }

    /**
     * Used by the network callbacks: they skip work when the activity is missing, finishing or
     * destroyed, or the fragment is not added or is detached.
     */
    private boolean isActivityUnavailable() {
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded() || isDetached();
    }

    /**
     * Loads the multiplied reward once a video for this envelope is watched. The dialog's watch
     * callback does nothing here, so no further grant starts from it.
     */
    private void requestDoubleReward(String hongbao_id) {
        new DoubleRewardPresenter(new AddGoldCallback<GlobBean>() {
            @Override
            public void onFailed(@NonNull String errMsg, int code) {
                if (isActivityUnavailable()) {
                    return;
                }
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onSuccess(@Nullable GlobBean addGoldResultBean, int code) {
                if (isActivityUnavailable()) {
                    return;
                }
                if (addGoldResultBean != null) {
                    Analytics.getInstance().onEvent(App.instance, "doublereward_click");
                    RedCouponResultDialog.show(activity, videoWatched, addGoldResultBean.getList(),
                            () -> null,
                            () -> handleCouponCount(addGoldResultBean));
                    // Persists the count and marks the envelope taken, as the plain-award path
                    // does.
                    if (withdrawPresenter != null) {
                        SpUtil.putInt("KEY_ENVELOPE_TOOK_RED_COUNT", tookRedCount);
                        withdrawPresenter.takeRedEnvelope(hongbao_id);
                    }
                }
            }

            // Unlike the plain-award version, this counts every close whatever videoWatched holds;
            // the threshold, video 1008 and reset to 0 work the same.
            private Unit handleCouponCount(GlobBean addGoldResultBean) {
                int count = SpUtil.getInt("KEY_CLOSE_RED_ENVELOPE_COUPON_COUNT", 0);
                continueCloseCouponCount = addGoldResultBean.getContinue_close_coupon_count();
                if ((++count) == continueCloseCouponCount) {
                    RewardVideoLauncher.launch(getActivity(), 1008, null, (result) -> {
                        onAwardAdResult(result);
                        return null;
                    });
                    count = 0;
                }
                SpUtil.putInt("KEY_CLOSE_RED_ENVELOPE_COUPON_COUNT", count);
                return null;
            }
        }).loadDoubleReward(hongbao_id);
    }

    /**
     * Position 1013 comes from the full-screen ad close in grantRedEnvelope and opens the
     * envelope. The 1008 launch results also pass through here and are ignored unless they equal
     * 1013.
     */
    private void onAwardAdResult(int position) {
        switch (position) {
            case 1013:
                LogUtils2.d("领红包了333", "");
                openRedEnvelope();
                break;
        }
    }

    /**
     * submitWithdraw does not read the captcha flag, so after a success it goes through its gates
     * to the withdraw call with withdrawStep, which is 2 by then. A failure only shows a toast and
     * leaves the flag set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunVerifyEvent(YiDunVerifyEvent event) {
        if (event == null) {
            return;
        }
        if (isFragmentDestroy()) {
            return;
        }
        if (event.isSuccess()) {
            if (withdrawInfo == null) {
                return;
            }
            withdrawInfo.getTixian_gui_ze().set_verify_captcha(false);
            submitWithdraw();
        } else {
            ToastHelper.show("验证失败，请重新验证!", true, false);
        }
    }

    /**
     * Only non-empty codes tagged with the WECHAT_BIND_ACTION position that submitWithdraw sends
     * are handed to the binder; codes for other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWXEvent(WxBindEvent event) {
        if (activity.isDestroyed()) {
            return;
        }
        if (wechatBinder == null) {
            return;
        }
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getCode())) {
            return;
        }
        if (!TextUtils.equals(event.getPosition(), EventConstants.WECHAT_BIND_ACTION + "")) {
            return;
        }
        wechatBinder.handleWechatCode(event.getCode());
    }

    /**
     * Watched-video results at REWARD_POSITION, the position playRewardVideo sets, open the
     * current envelope; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchVideoEvent(WatchVideoResultEvent event) {
        if (isFragmentDestroy()) {
            return;
        }
        if (event.type() == EventConstants.REWARD_POSITION) {
            LogUtils2.d("领红包了444", "");
            openRedEnvelope();
        }
    }

    /**
     * Success clears the phone flag and resubmits. On failure, one specific code shows the event's
     * own message and any other code a generic toast, and SMS verification is launched under
     * VERIFY_TAG in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunPhoneVerifyEvent(YiDunPhoneVerifyEvent event) {
        if (event == null) {
            return;
        }
        if (isFragmentDestroy()) {
            return;
        }
        if (event.isSuccess()) {
            if (withdrawInfo == null) {
                return;
            }
            withdrawInfo.getTixian_gui_ze().set_verify_phone(false);
            // 提现
            submitWithdraw();
        } else {
            if (event.getCode() == 657226) {
                ToastHelper.show(event.getMessage(), true, false);
            } else {
                ToastHelper.show("一键验证失败！", true, false);
            }
            // 二次验证
            QuickLoginHelper.Companion.getInstance().launchSmsVerification(activity, VERIFY_TAG);
        }
    }

    /**
     * Reacts only to results named VERIFY_TAG: the phone flag is cleared, and submitWithdraw runs
     * 300 ms later on the root view's queue rather than inline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerifyEvent(BindPhoneResultEvent event) {
        if (isFragmentDestroy()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (withdrawInfo == null) {
            return;
        }
        if (TextUtils.equals(VERIFY_TAG, event.name())) {
            // 已去验证手机
            withdrawInfo.getTixian_gui_ze().set_verify_phone(false);
            rootView.postDelayed(this::submitWithdraw, 300);
        }
    }

    /**
     * When captcha_verify_out is true the Captcha singleton is destroyed, with any exception only
     * printed; a non-empty message is then shown as a long toast.
     */
    public void onMainThread(YiDunVerifyErrorBean.Result result) {
        LogUtils2.d(VERIFY_TAG, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isFragmentDestroy()) {
            return;
        }
        if (result != null) {
            boolean isCaptchaVerifyOut = result.getCaptcha_verify_out();
            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(result.getCaptcha_verify_out_text())) {
                ToastUtils.showLongToast(result.getCaptcha_verify_out_text());
            }
            LogUtils2.d(VERIFY_TAG, "YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + result.getCaptcha_verify_out_text());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded against double registration, since onViewCreated registers too.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Events stop with the view, so results arriving while no view exists are not handled until
     * onViewCreated registers again.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs a page-show event and opens two page timers that onPause closes under
        // the same names.
        Analytics.getInstance().onEvent(App.instance, "hbqpage_show");
        Analytics.getInstance().onPageStart(null, "hongbaoqunpage_view");
        Analytics.getInstance().onPageStart(null, "hongbaoqun_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.getInstance().onPageEnd(null, "hongbaoqunpage_view");
        Analytics.getInstance().onPageEnd(null, "hongbaoqun_view");
    }

    /**
     * Only onAdClose acts: it passes the position to onAwardAdResult, so for 1013 the close opens
     * the envelope. A show or a failure does nothing, so a failed ad leaves the envelope unopened.
     */
    private void showFullScreenAd(int position) {
        FullScreenPresenter.Companion.getInstance(activity).showAd(position, new FullScreenAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                RedEnvelopesFragment.this.onAwardAdResult(position);
            }

            @Override
            public void onAdFailed() {

            }
        }, activity);
    }
}
