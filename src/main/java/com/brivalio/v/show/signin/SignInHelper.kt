/*
 * Runs a sign-in reward withdrawal flow as a single shared helper. show() stores the sign-in data
 * and opens either the balance dialog (series finished) or the daily sign-in dialog, which may go
 * through an ad first. Every path then re-enters submitWithdraw(), which checks three gates in
 * order: account binding through AliBindHelper, phone verification, then the view-model call.
 * Results come back through view-model LiveData, EventBus events and ad, captcha and bind
 * callbacks. The fields withdrawInfo, resultType, dailyGold, signedFinish and watchVideoDone carry
 * state between these steps, and the caller hears progress through resultCallback as 1, 2 or 3.
 */
package com.brivalio.v.show.signin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.app.App
import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.BindPhoneResultEvent
import com.garrilix.common.event.WatchVideoResultEvent
import com.garrilix.common.event.WatchVideoType
import com.garrilix.common.event.SmsPageCloseEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.reference.KWeakReference
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.Captcha.CloseType
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.verify.auth.yidun.QuickLoginHelper
import com.brivalio.v.show.ui.dialog.MakePaymentDialog
import com.brivalio.v.show.ui.dialog.NewerSignInDialog
import com.brivalio.v.show.ui.dialog.PartWithdrawDialog
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AliBindCallback
import unnamed.AliBindHelper
import unnamed.CalendarReminder
import unnamed.FullScreenAdListener
import unnamed.RewardAdCallback
import unnamed.RewardVideoHelper
import unnamed.RewardView
import unnamed.SingletonHolder
import unnamed.SwitchConfig
import unnamed.log
import java.util.ArrayList

/**
 * The private constructor plus the SingletonHolder companion give one instance for the whole
 * process, so every field below is shared across screens until show() replaces it.
 */
class SignInHelper private constructor() : AliBindCallback {

    companion object : SingletonHolder<SignInHelper>(::SignInHelper) {
        /**
         * Lives in the companion and is built on first use, so all observers and submissions go
         * through this one view model.
         */
        private val vm: SignInViewModel by lazy { SignInViewModel() }
    }

    private val tag = SignInHelper::class.java.simpleName
    private var activity: Activity? by KWeakReference()
    private var fragment: Fragment? by KWeakReference()
    /**
     * Remembered so bindObservers can detach the previous owner's observers before attaching to a
     * new fragment view.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var signInInfo: NewerSevenSignInBean? = null
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var popupView: BasePopupView? = null
    private var txgzUrl: String? = ""
    private var captchaListener: CaptchaListener? = null
    private var withdrawInfo: NewerSignInWithdrawInfoBean? = null
    /**
     * True when the sign-in series is finished; the balance dialog and the SIGN_IN_BALANCE event
     * then call submitWithdraw directly instead of vm.requestSignInDay.
     */
    private var signedFinish = false
    /**
     * Set when balance-dialog button 1 is pressed; it disables the 0.01 captcha skip and picks the
     * dialog type in showPartWithdrawDialog.
     */
    private var watchVideoDone = false
    private var balanceDialog: BasePopupView? = null
    private var bindAliHelper: AliBindHelper? = null
    /**
     * Receives 1 after the second-stage withdrawal succeeds, 2 after a successful bind in
     * onAliBindSuccess, and 3 from every cancel or failure path through notifyCancel.
     */
    private var resultCallback: ((Int) -> Unit)? = null
    /**
     * Stage of the two-step submission: 1 for the first request, switched to 2 in
     * onNewerSignInResult before the second; it is sent as a string to vm.submitWithdraw.
     */
    private var resultType: Int? = 1

    init {
        log("签到调用33", "")
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Must run while the fragment is being created, as the Activity Result API requires. Without
     * it the launcher stays null and requestPhonePermission's launch does nothing.
     */
    fun registerPermissionLauncher(fragment: Fragment) {
        permissionLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onPermissionsResult(it)
            }
    }

    /**
     * The grant map is not read: whatever the user chose, the one-pass login is attempted next.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        log("签到调用11", "")
        val instance = QuickLoginHelper.getInstance()
        instance.onePassLogin(activity!!, { code, token ->
            log("签到调用222222", "$code   $token")
            // The code and token are submitted only while the activity is alive; the outcome
            // returns through vm.dataBind to onPhoneVerifyResult.
            if (activity != null && !activity!!.isDestroyed) {
                vm.submitPhoneVerify(code, token)
            }
        }, tag)
    }

    /**
     * A different activity triggers full setup (new bind helper, phone prefetch, observers). The
     * same activity with a different fragment only rebinds observers. With the same activity and
     * fragment, the earlier callback is kept and nothing is rebound.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun show(
        activity: Activity,
        fragment: Fragment,
        info: NewerSevenSignInBean?,
        isShow: Boolean,
        callback: ((Int) -> Unit)?,
    ) {
        if (this.activity != activity) {
            log("签到调用22", "")
            this.activity = activity
            this.fragment = fragment
            this.resultCallback = callback
            handleSignInState()
        } else if (this.fragment != fragment) {
            log("签到调用44", "")
            this.fragment = fragment
            this.resultCallback = callback
            handleSignInState(false)
        }
        // Stored even when isShow is false, so later steps read the latest data; withdrawInfo and
        // the rule link are refreshed only when isShow is true.
        this.signInInfo = info
        if (this.activity != null && this.activity!!.isDestroyed) {
            return
        }
        if (!isShow) return
        withdrawInfo = signInInfo?.tx_daata
        txgzUrl = signInInfo?.txgz_url
        if (signInInfo?.signed_finish == true) {
            // Example: shengyu_money "0.00" gives 0f, so the all-withdrawn toast shows; "1.50"
            // opens the balance dialog with button type 1. A non-numeric value makes toFloat throw
            // NumberFormatException.
            val money = withdrawInfo?.shengyu_money ?: "0.00"
            if (money.toFloat() <= 0f) {
                ToastHelper.show("签到余额已全部提现")
                return
            }
            signedFinish = true
            resultType = 1
            showUserSignInBalanceDialog(1, money, withdrawInfo?.jlsp_num == 1, txgzUrl)
            return
        }
        signedFinish = false
        // Only today's unsigned entries (is_signed == 0) count; with none, no dialog opens.
        val todayList = signInInfo?.daily_gold?.filter { it.is_today == true && it.`is_signed` == 0 }
        if (todayList.isNullOrEmpty()) return
        // Closes a still-visible earlier sign-in dialog so only one is on screen.
        if (popupView != null && popupView!!.isShow) popupView?.dismiss()
        log("签到调用55", "")
        // The first lambda receives the chosen DailyGold when confirmed; the second runs on cancel
        // and reports 3.
        popupView = NewerSignInDialog.show(
            this.activity!!, signInInfo,
            {
                dailyGold = it
                resultType = 1
                watchVideoDone = false
                // When jlsp_num is 1, the flow goes through a transition dialog and an ad before
                // submitting; any other value submits straight away.
                if (dailyGold?.jlsp_num == 1) {
                    val tipText =
                        if (TextUtils.isEmpty(signInInfo?.gdydz_qiandao_text1)) "${dailyGold?.money}元现金马上到账" else signInInfo?.gdydz_qiandao_text1
                    // If check passes and isEnabled is false, the full-screen ad is used only when
                    // isAvailable is true; otherwise this falls through to submitWithdraw with no
                    // ad. If check fails or the switch is enabled, the reward-ad branch runs.
                    if (SwitchConfig.check("zfbqdmrscksp") && !SwitchConfig.isEnabled("zfbqdmrscksp")) {
                        if (SwitchConfig.isAvailable("zfbqdmrscksp")) {
                            log("签到调用66", "")
                            ADTransitionDialog.showSimple(
                                this.activity,
                                tipText,
                            ) {
                                val presenter = FullScreenPresenter.getInstance(this.activity!!)
                                val listener = object : FullScreenAdListener {
                                    override fun onAdClose() {
                                        log("签到调用77", "")
                                        // The withdrawal resumes through EventBus:
                                        // onWatchVideoEvent handles SIGN_IN_NEWER by dismissing
                                        // the sign-in dialog and calling submitWithdraw.
                                        EventBus.getDefault().post(WatchVideoResultEvent("", WatchVideoType.SIGN_IN_NEWER))
                                    }

                                    override fun onAdFailed() {
                                        notifyCancel()
                                    }

                                    override fun onAdShow() {
                                    }
                                }
                                presenter.showAd(1053, listener, this.activity!!)
                            }
                            return@show
                        }
                    } else {
                        log("签到调用6060", "")
                        ADTransitionDialog.showSimple(this.activity, tipText) {
                            log("签到调用6161", "")
                            // Closing this reward ad reports 3 through the RewardView callback in
                            // showRewardAd.
                            showRewardAd(RewardVideoParam().apply {
                                position = WatchVideoType.SIGN_IN_NEWER; type = 20010
                            })
                        }
                        return@show
                    }
                }
                log("签到调用88", "")
                submitWithdraw()
            },
            {
                log("签到调用8080", "")
                notifyCancel()
            })
    }

    /**
     * Compared with == true, so a null argument behaves like false and only the observers are
     * rebound.
     */
    private fun handleSignInState(isFirstSignIn: Boolean? = true) {
        if (isFirstSignIn == true) {
            bindAliHelper = AliBindHelper(this.activity, this)
            verifyPhone()
        }
        bindObservers()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun verifyPhone() {
        if (this.activity == null) {
            return
        }
        val quickLoginHelper = QuickLoginHelper.getInstance()
        // Phone prefetch starts as soon as a new activity is attached, before any withdrawal needs
        // verification.
        quickLoginHelper.prefetchMobileNumber(this.activity!!, false, tag)
    }

    /**
     * The view model is shared, so observers from an older fragment view are removed first;
     * otherwise each result would be delivered once per attached owner.
     */
    private fun bindObservers() {
        if (lifecycleOwner != null) {
            vm.dataSecond().removeObservers(lifecycleOwner!!)
            vm.dataResult().removeObservers(lifecycleOwner!!)
            vm.dataBind().removeObservers(lifecycleOwner!!)
            vm.dataYiDun().removeObservers(lifecycleOwner!!)
            vm.dataYiDunError().removeObservers(lifecycleOwner!!)
        }
        if (this.fragment == null) {
            return
        }
        if (this.fragment?.viewLifecycleOwner == null) {
            return
        }
        // Observers follow the fragment's view lifecycle, so LiveData drops them when that view is
        // destroyed.
        lifecycleOwner = this.fragment?.viewLifecycleOwner
        vm.dataSecond().observe(lifecycleOwner!!) { onSecondSignInResult(it) }
        vm.dataResult().observe(lifecycleOwner!!) { onWithdrawResult(it) }
        vm.dataBind().observe(lifecycleOwner!!) { onPhoneVerifyResult(it) }
        vm.dataYiDun().observe(lifecycleOwner!!) { onCaptchaResult(it) }
        vm.dataYiDunError().observe(lifecycleOwner!!) { onCaptchaError(it) }
    }

    private fun onSecondSignInResult(info: NewerSecondSignInWithdrawInfoBean?) {
        log("签到调用2525", info.toString())
        info?.let {
            // A non-null result replaces withdrawInfo and restarts submitWithdraw with the new
            // data.
            applyWithdrawInfo(it)
        }
    }

    private fun applyWithdrawInfo(info: NewerSecondSignInWithdrawInfoBean?) {
        if ((this.activity != null && this.activity!!.isDestroyed) || info == null) return
        withdrawInfo = info.tx_daata
        log("签到调用2121", "")
        submitWithdraw()
    }

    /**
     * A null result counts as failure, which ends in notifyCancel.
     */
    private fun onWithdrawResult(result: NewerSignInWithdrawResultBean?) {
        log("签到调用2424", result.toString())
        onNewerSignInResult(result != null, result)
    }

    private fun onPhoneVerifyResult(result: Boolean) {
        if (this.activity != null && this.activity!!.isDestroyed) return
        log("签到调用1515", result.toString())
        // Success clears is_verify_phone so submitWithdraw passes the phone gate; failure restarts
        // the number prefetch. Nothing is resubmitted when withdrawInfo is null.
        if (result) {
            withdrawInfo ?: return
            ToastHelper.show("手机号认证成功")
            withdrawInfo?.is_verify_phone = false
            submitWithdraw()
        } else {
            val quickLoginHelper = QuickLoginHelper.getInstance()
            quickLoginHelper.prefetchMobileNumber(this.activity!!, false, tag)
        }
    }

    private fun onCaptchaResult(result: YiDunVerifyModel.Result) {
        if (this.activity != null && this.activity!!.isDestroyed) return
        log("签到调用1616", "")
        // The captcha is shown only after a first-stage success, so resultType is already 2 and
        // this resubmission is the second stage.
        if (result.result == true) {
            withdrawInfo ?: return
            withdrawInfo?.is_verify_captcha = false
            submitWithdraw()
        } else {
            ToastHelper.show("验证失败，请重新验证!")
        }
    }

    /**
     * Gates run in order, and each stops the call. Binding resumes through onAliBindSuccess; phone
     * verification resumes through onPhoneVerifyResult or onUserVerifyEvent. A null bind_ali
     * passes the first gate because only false blocks. A null withdraw_id is sent as the text
     * "null".
     */
    private fun submitWithdraw() {
        withdrawInfo ?: return
        if (signInInfo?.bind_ali == false) {
            log("签到调用99", signInInfo?.bind_ali.toString())
            bindAliHelper?.bindAgain()
            return
        }
        if (withdrawInfo?.is_verify_phone == true) {
            log("签到调用1010", withdrawInfo?.is_verify_phone.toString())
            requestPhonePermission()
            return
        }
        log("签到调用1111", "")
        vm.submitWithdraw(
            withdrawInfo?.money ?: "",
            withdrawInfo?.type ?: "",
            withdrawInfo?.withdraw_id.toString(),
            resultType.toString(),
            "2"
        )
    }

    private fun requestPhonePermission() {
        val permissions: MutableList<String> = ArrayList()
        if (this.activity == null) {
            return
        }
        // Below API 30 (R) the helper asks for READ_PHONE_STATE; from 30 on it asks for
        // READ_PHONE_NUMBERS.
        val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_STATE
        } else {
            Manifest.permission.READ_PHONE_NUMBERS
        }
        try {
            if (ContextCompat.checkSelfPermission(this.activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the permission is already granted, one-pass login starts at once; otherwise the
        // launcher's result reaches onPermissionsResult, which starts the same login.
        if (permissions.isEmpty()) {
            if (this.activity == null) {
                return
            }
            val instance = QuickLoginHelper.getInstance()
            instance.onePassLogin(this.activity!!, { code, token ->
                log("签到调用33333333", "$code   $token")
                if (activity != null && !activity!!.isDestroyed) {
                    vm.submitPhoneVerify(code, token)
                }
            }, tag)
        } else {
            log("签到调用1414", "")
            permissionLauncher?.launch(permissions.toTypedArray())
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserSignInBalanceDialog(
        btnType: Int?,
        money: String?,
        watchVideo: Boolean?,
        ruleLink: String?,
    ) {
        // Formats to two decimals, for example "1.5" becomes "1.50".
        val moneyText = String.format("%.2f", money?.toFloat())
        balanceDialog = UserSignInBalanceDialog.show(
            this.activity!!, this.fragment, btnType, moneyText,
            watchVideo, ruleLink, signInInfo?.yue_text,
            {
                // Button presses are ignored until a daily entry has been chosen or the series is
                // finished.
                if (dailyGold == null && !signedFinish) return@show
                log("签到调用1818", it.toString())
                when (it) {
                    1 -> {
                        resultType = 1
                        watchVideoDone = true
                        // With an ad required, the withdrawal continues only through the
                        // SIGN_IN_BALANCE branch of onWatchVideoEvent; closing the ad early
                        // reports 3.
                        if (watchVideo == true) {
                            ADTransitionDialog.show(this.activity) {
                                showRewardAd(RewardVideoParam().apply {
                                    position = WatchVideoType.SIGN_IN_BALANCE; type = 20020
                                })
                            }
                            return@show
                        }
                        log("签到调用2929", it.toString())
                        if (signedFinish) submitWithdraw()
                        else GlobalScope.launch {
                            delay(600)
                            vm.requestSignInDay(dailyGold?.day.toString())
                        }
                    }

                    2 -> {}
                    3 -> notifyCancel()
                }
            },
            {
                log("签到调用1919", btnType.toString())
                when (it) {
                    1 -> {
                        if (signInInfo?.signed_finish == false) {
                            if (this.activity == null) return@show
                            showUserSignInBalanceDialog(
                                if (!CalendarReminder.hasNoPendingWithdraw(this.activity!!)) 2 else 3,
                                withdrawInfo?.shengyu_money ?: "0.00",
                                true,
                                ruleLink
                            )
                        }
                    }

                    2,
                    3 -> notifyCancel()
                }
            }
        )
    }

    private fun showRewardAd(param: RewardVideoParam) {
        // The presenter is created once and reused for later ads.
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(activity!!)
        }
        val taskId = param.taskId
        val did = param.did
        val helper = RewardVideoHelper(activity!!, param.type)
        // A null or empty taskId or did is passed as "".
        helper.setTaskInfo(
            param.position,
            if (TextUtils.isEmpty(taskId)) "" else taskId,
            if (TextUtils.isEmpty(did)) "" else did,
        )
        helper.setCallback(object : RewardView {
            override fun onProgress(progress: Float, message: String) {

            }

            // Closing an ad from either sign-in position reports 3 to the caller.
            override fun onAdClose(error: String?) {
                when (param.position) {
                    WatchVideoType.SIGN_IN_NEWER,
                    WatchVideoType.SIGN_IN_BALANCE -> {
                        notifyCancel()
                    }
                }
            }

        })
        App.rewardTag = 0
        rewardAdPresenter?.showAd(activity!!, helper.getModuleName(), RewardAdCallback(helper))
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPartWithdrawDialog(money: String) {
        PartWithdrawDialog.show(
            this.activity,
            money, withdrawInfo?.jrqdsy_money,
            {
                // Example: watchVideoDone false gives type 1. When true, hasNoPendingWithdraw
                // false gives 2 and true gives 3.
                val type = if (!watchVideoDone) 1 else
                    if (!CalendarReminder.hasNoPendingWithdraw(activity!!)) 2 else 3
                log("签到调用1717", "$type  $signedFinish  $watchVideoDone")
                var showWithdrawBtn = true
                // For an unfinished series the video button always shows; once finished, it shows
                // only when jlsp_num is 1.
                if (signedFinish) {
                    showWithdrawBtn = withdrawInfo?.jlsp_num == 1
                }
                log("签到调用4848", showWithdrawBtn.toString())
                showUserSignInBalanceDialog(
                    type,
                    withdrawInfo?.shengyu_money ?: "0.00",
                    showWithdrawBtn,
                    txgzUrl
                )
            }
        )
    }

    /**
     * Used when no balance remains; closing the dialog reports 3.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAllWithdrawDialog(money: String?) {
        MakePaymentDialog.show(
            activity = activity!!,
            amount = money ?: "0.00",
            title = "签到余额全部提现",
            isShowArrowRight = true,
            type = 2,
            callback = { notifyCancel() }
        )
    }

    private fun showCaptcha() {
        App.isCaptchaShowing = true
        // The listener is built once and reused by later captcha sessions.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: CloseType) {
                    log(tag, "Guide 8874 onClose 用户关闭验证码 ")
                    // Any close other than a verified success reports 3, including user and
                    // loading closes.
                    if (closeType != CloseType.VERIFY_SUCCESS_CLOSE) {
                        notifyCancel()
                    }
                    when (closeType) {
                        CloseType.USER_CLOSE -> log(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        CloseType.VERIFY_SUCCESS_CLOSE -> log(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        CloseType.TIP_CLOSE -> log(tag, "YiDunVerify onClose loading关闭")
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    log(tag, "YiDunVerify code = $code msg = $msg")
                    notifyCancel()
                }

                override fun onReady() {
                    log(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, message: String) {
                    log(
                        tag,
                        "YiDunVerify result = $result validate = $validate msg = $message"
                    )
                    // A non-empty validate token goes to vm.submitCaptcha, whose reply reaches
                    // onCaptchaResult; an empty one goes to vm.notifyCaptchaFailed.
                    if (!TextUtils.isEmpty(validate)) {
                        log(tag, "YiDunVerify 验证成功 ")
                        withdrawInfo ?: return
                        log("签到调用212111", "")
                        vm.submitCaptcha(validate, withdrawInfo?.captcha_id ?: "")
                    } else {
                        log(tag, "YiDunVerify 验证失败 ")
                        vm.notifyCaptchaFailed()
                    }
                }
            }
        }
        val captchaId = withdrawInfo?.captcha_id
        val mode = CaptchaConfiguration.ModeType.MODE_CAPTCHA
        // Compares the enum's name with verify_mode, so "MODE_CAPTCHA" selects the visible
        // captcha; any other value, including null, selects the no-sense mode.
        val isModeCaptcha = mode.toString() == withdrawInfo?.verify_mode
        // With a null or empty captcha_id, no captcha is shown.
        if (!TextUtils.isEmpty(captchaId)) {
            log(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val config = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (isModeCaptcha) mode else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000)
                .debug(App.isDebug)
                .build(activity)
            Captcha.getInstance().init(config).validate()
        }
    }

    private fun onCaptchaError(errorBean: YiDunVerifyErrorBean.Result?) {
        if (this.activity != null && this.activity!!.isDestroyed) return
        if (errorBean != null) {
            // When captcha_verify_out is true, the shared Captcha instance is destroyed; any text
            // is shown as a toast.
            if (errorBean.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(errorBean.captcha_verify_out_text)) {
                ToastHelper.show(errorBean.captcha_verify_out_text.toString())
            }
        }
    }

    private fun onNewerSignInResult(isSuccess: Boolean?, result: NewerSignInWithdrawResultBean?) {
        if (this.activity != null && this.activity!!.isDestroyed) return
        log("签到调用2020", "$isSuccess  $resultType")
        // Two-stage handling: first success moves to stage 2, then either shows the captcha or
        // resubmits; second success reports 1 and opens a result dialog. Any failure at either
        // stage reports 3.
        if (isSuccess == true) {
            if (resultType == 1) {
                resultType = 2
                // A 0.01 withdrawal on today's first sign-in skips the captcha
                val skipCaptcha = dailyGold?.today == 1 && !watchVideoDone &&
                        withdrawInfo?.money?.toFloat() == 0.01f
                if (!skipCaptcha && withdrawInfo?.is_verify_captcha == true) {
                    log("签到调用221", "")
                    showCaptcha()
                    return
                }
                log("签到调用4343", "")
                // The stage-2 resubmission runs after 1000 ms, reading resultType, which is now 2.
                GlobalScope.launch {
                    delay(1000)
                    log("签到调用45545", "")
                    vm.submitWithdraw(
                        withdrawInfo?.money ?: "",
                        withdrawInfo?.type ?: "",
                        withdrawInfo?.withdraw_id.toString(),
                        resultType.toString(),
                        "2"
                    )
                }
            } else if (resultType == 2) {
                if (this.activity != null && this.activity!!.isDestroyed) return
                Log.e("xiaoming", "提现成功---")
                resultCallback?.invoke(1)
                // Example: shengyu_money "0" opens the all-withdrawn dialog with
                // withdrawInfo.money; "2.30" opens the partial dialog with the amount returned in
                // the result.
                val money = withdrawInfo?.shengyu_money ?: "0"
                if (money.toFloat() <= 0) {
                    showAllWithdrawDialog(withdrawInfo?.money)
                } else showPartWithdrawDialog(result?.money.toString())
            }
        } else {
            notifyCancel()
        }
    }

    private fun notifyCancel() {
        resultCallback?.invoke(3)
    }

    /**
     * Marks bind_ali true so the first gate in submitWithdraw passes, then reports 2 and
     * resubmits; with no withdrawInfo it stops after the toast.
     */
    override fun onAliBindSuccess() {
        if (this.activity != null && this.activity!!.isDestroyed) return
        ToastHelper.show("绑定支付宝成功")
        if (withdrawInfo == null) return
        signInInfo?.bind_ali = true
        log("签到调用2828", "")
        resultCallback?.invoke(2)
        submitWithdraw()
    }

    override fun onAliBindFail(msg: String) {
        if (this.activity != null && this.activity!!.isDestroyed) return
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
        notifyCancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(closeEvent: SmsPageCloseEvent?) {
        if (this.activity != null && this.activity!!.isDestroyed) return
        // Closing the SMS page while isClose() is true reports 3.
        if (closeEvent != null && closeEvent.isClose()) {
            log("签到调用2323", "")
            notifyCancel()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerifyEvent(verifyEvent: BindPhoneResultEvent?) {
        if (this.activity != null && this.activity!!.isDestroyed) return
        // Only events whose name equals this helper's tag, the value given to QuickLoginHelper,
        // clear the phone gate and resubmit.
        if (verifyEvent != null && TextUtils.equals(tag, verifyEvent.name())) {
            log("签到调用3434", "")
            withdrawInfo?.is_verify_phone = false
            submitWithdraw()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoResultEvent?) {
        if (this.activity != null && this.activity!!.isDestroyed) return
        // Delivered on the main thread. SIGN_IN_NEWER dismisses the sign-in dialog and submits.
        // SIGN_IN_BALANCE applies the same guard as the balance button, then submits or requests
        // the chosen day.
        when (event?.type()) {
            WatchVideoType.SIGN_IN_NEWER -> {
                popupView?.dismiss()
                log("签到调用3535", "")
                submitWithdraw()
            }

            WatchVideoType.SIGN_IN_BALANCE -> {
                if ((dailyGold == null && !signedFinish)) return
                balanceDialog?.dismiss()
                log("签到调用3636", "")
                if (signedFinish) submitWithdraw()
                else vm.requestSignInDay(dailyGold?.day.toString())
            }
        }
    }
}
