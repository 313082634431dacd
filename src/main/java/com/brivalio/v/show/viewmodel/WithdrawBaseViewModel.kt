/*
 * Runs the verification steps that come before a withdrawal and then starts the withdrawal itself,
 * for one fragment. initialize must run first: it registers with EventBus and creates the
 * presenter, loading dialog, repository and permission launcher, each taking this object as its
 * callback. From there a captcha check, a one-tap phone-number check or the withdrawal can run.
 * Their outcomes come back through the callback overrides and are posted to the LiveData fields,
 * where the observer tells them apart by runtime type. onCleared undoes the EventBus registration.
 */
package com.brivalio.v.show.viewmodel

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.App
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.verify.auth.yidun.QuickLoginHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.AuthCallback
import unnamed.BindWxPresenter
import unnamed.DataCallback
import unnamed.LoadingDialog
import unnamed.LogUtils2
import unnamed.RequestFailInfo
import unnamed.ToastUtils
import unnamed.ViewModelCallback
import unnamed.WithdrawRepository

/**
 * Implements three callback interfaces so the objects built in initialize can report to it,
 * turning each outcome into a LiveData value.
 */
open class WithdrawBaseViewModel() : BaseViewModel(), AuthCallback, DataCallback<Any>,
    ViewModelCallback {

    /**
     * Notified when the captcha closes by USER_CLOSE or TIP_CLOSE, but not on
     * VERIFY_SUCCESS_CLOSE.
     */
    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Set by the owning screen; while null, close events are only logged.
     */
    var dismissListener: DismissListener? = null

    companion object {
        private const val BIZ_TAG = "NineLotteryWithdraw"
    }

    private val logTag = "WithdrawViewModel"

    /**
     * Null until initialize; every call on it uses a safe call, so repository requests made
     * earlier silently do nothing.
     */
    private var withdrawRequest: WithdrawRepository? = null
    /**
     * lateinit, so reaching the permission-request branch of checkPhonePermission before
     * initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /** The phone permission was asked once, so a missing rationale now means "don't ask again". */
    private var permissionRequested = false
    /**
     * Replaced on every startCaptchaVerify, so only the latest captcha's listener is kept.
     */
    private var captchaListener: CaptchaListener? = null


    private var loadingDialog: LoadingDialog? = null
    var bindWxPresenter: BindWxPresenter? = null
        private set


    val loginResult: MutableLiveData<Any> = MutableLiveData()
    val bindZfbResult: MutableLiveData<Any> = MutableLiveData()
    /**
     * Carries either a RequestFailInfo from onRequestFail or the success model from
     * onLoadDataSuccess; observers must check the type.
     */
    val loadDataResult: MutableLiveData<Any> = MutableLiveData()
    /**
     * Holds [ydToken, accessCode] on success and an empty list on failure.
     */
    val phoneVerifyResult: MutableLiveData<List<String>> = MutableLiveData()
    val withdrawResult: MutableLiveData<Any> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        // Pairs with the guarded register in initialize so the bus stops delivering to a cleared
        // view model.
        EventBus.getDefault().unregister(this)
    }

    /** Starts binding WeChat for this withdrawal: the code comes back as a WxBindEvent. */
    fun startWxBind(type: String) {
        // Does nothing until initialize has created bindWxPresenter.
        bindWxPresenter?.authorize(com.garrilix.common.event.BindWxPosition.NINE_LOTTERY.toString())
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * 开始提现
     */
    fun startWithdraw(
        money: String,
        withdraw_id: String,
        type: String,
        prepay: String,
        pay_type: String
    ) {
        LogUtils2.i(logTag, "==易盾校验通过后======开始提现了。。。")
        // The response arrives later in onLoadDataSuccess as a WithdrawResult, or in
        // onRequestFail.
        withdrawRequest?.startWithdraw(money, withdraw_id, type, prepay, pay_type)
    }

    override fun onRequestFail(errMsg: String?, requestType: Int) {
        LogUtils2.d(
            logTag,
            "==接口请求失败，errMsg:" + errMsg + ";requestType:" + ModelRequestType.values()[requestType]
        )
        val fail = RequestFailInfo()
        fail.errCode = requestType
        // A null errMsg throws here before anything is posted.
        fail.errMsg = errMsg!!
        loadDataResult.value = fail
    }


    /**
     * 初始化
     */
    fun initialize(fragment: Fragment) {
        // EventBus throws if the same subscriber registers twice, so a repeated initialize is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        bindWxPresenter = BindWxPresenter(fragment.activity, this)
        loadingDialog = LoadingDialog(fragment.activity, this)
        withdrawRequest = WithdrawRepository(fragment.activity, this)
        // registerForActivityResult must run before the fragment reaches STARTED, so initialize
        // belongs early in the fragment's lifecycle.
        permissionLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (!isGranted) {
                    ToastUtils.showToast("缺少该权限可能导致一键验证失败!")
                }
                // Re-checks after the dialog. If granted, the one-pass login runs. If denied with
                // a rationale, it asks again. If denied with no rationale, permissionRequested is
                // now true, so the flow goes to SMS verification.
                fragment.activity?.let {
                    checkPhonePermission(it)
                }
            }

        // Prefetches the number early so a later one-pass login has it ready.
        fragment.activity?.let { initYiDunSdk(it) }

    }


    /**
     * 开始验证码校验
     */
    fun startCaptchaVerify(activity: Activity, captchaId: String?, modeName: String?) {
        LogUtils2.d(logTag, "==易盾验证码校验=====开始======yiDunCaptchaVerify:")
        App.isCaptchaShowing = true

        // A listener is made for each verification, so its server check uses this call's
        // captchaId; its callbacks report against the current withdrawRequest.
        captchaListener = object : CaptchaListener {
            override fun onReady() {
                LogUtils2.d(logTag, "==易盾验证码校验===== onReady")
            }

            // A non-empty validate goes to the server check, whose response comes back in
            // onLoadDataSuccess. An empty one is sent as an error record.
            override fun onValidate(result: String, validate: String, msg: String) {
                LogUtils2.d(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")

                if (!TextUtils.isEmpty(validate)) {
                    LogUtils2.d(
                        logTag,
                        "==易盾验证码校验=====onValidate 验证成功 调用服务端Yidun/verify接口进行校验"
                    )
                    verifyCaptchaOnServer(validate, captchaId)
                } else {
                    LogUtils2.d(logTag, "==易盾验证码校验=====onValidate 验证失败 ")
                    reportVerifyFailure()
                }
            }

            // VERIFY_SUCCESS_CLOSE only logs, because the flow carries on through onValidate.
            override fun onClose(closeType: Captcha.CloseType) {
                LogUtils2.d(logTag, "易盾验证码校验=====onClose ---$closeType")
                if (closeType == Captcha.CloseType.USER_CLOSE) {
                    dismissListener?.onDismiss()
                    LogUtils2.d(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                    LogUtils2.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                    LogUtils2.d(logTag, "YiDunVerify onClose loading关闭")
                    dismissListener?.onDismiss()
                }
            }

            // Errors are only logged; no LiveData value is posted.
            override fun onError(code: Int, msg: String) {
                LogUtils2.d(logTag, "==易盾验证码校验=====onError YiDunVerify code = $code msg = $msg")

            }
        }
        // A null or empty captchaId returns before the SDK is touched, so no callback of the
        // listener built above ever fires.
        if (TextUtils.isEmpty(captchaId)) {
            LogUtils2.d(logTag, "==易盾验证码校验=====captchaId 为empty 无法启动")
            return
        }

        // Only an exact match of MODE_CAPTCHA's string picks the visible captcha; any other
        // modeName, null included, selects MODE_INTELLIGENT_NO_SENSE.
        val isModeCaptcha =
            CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == modeName
        LogUtils2.d(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

        // 组装参数
        val config = CaptchaConfiguration.Builder()
            .captchaId(captchaId) // 验证码id
            .size("small")
            .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(captchaListener) // 接收验证码回调
            .timeout(10_000) // 网络访问超时
            .debug(App.isDebug) // 是否打印debug信息
            .build(activity)


        // init applies the configuration and validate starts the check; every later outcome
        // arrives through captchaListener.
        Captcha.getInstance().init(config).validate()

    }

    /**
     * 手机号权限被拒且不再询问时调用
     */
    fun openPermissionSettings(requireActivity: Activity) {
        // Despite its name, this launches SMS verification through QuickLoginHelper under BIZ_TAG
        // rather than opening any settings screen.
        QuickLoginHelper.getInstance().launchSmsVerification(requireActivity, BIZ_TAG)
    }

    /**
     * 初始化易盾SDK
     */
    fun initYiDunSdk(activity: Activity) {
        QuickLoginHelper.getInstance().prefetchMobileNumber(activity, false)
    }

    fun updateCountdown(seconds: Int) {
        // Forwards the remaining seconds to the presenter as text, e.g. 30 becomes "30".
        bindWxPresenter?.setText(seconds.toString())
    }


    /**
     * 手机号校验
     */
    fun checkPhonePermission(activity: Activity) {

        val permissionList: MutableList<String> = ArrayList()
        // 0 means ask for the permission and -1 means go to SMS verification.
        var rationaleOk = 0
        // From API 30 (R) up the check uses READ_PHONE_NUMBERS; below it, READ_PHONE_STATE.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE

        // If the check throws, permissionList stays empty and the flow goes on to one-pass login
        // as if the permission were granted.
        try {
            val readPhoneResult = ContextCompat.checkSelfPermission(activity, permission)
            if (readPhoneResult != PackageManager.PERMISSION_GRANTED) {
                // On the first call permissionRequested is false, so a denial always leads to one
                // request before SMS verification can be chosen.
                if (permissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                ) {
                    // -1 marks "asked before, denied and no rationale to show", which is "don't
                    // ask again". In that case the flow goes to SMS verification instead of
                    // prompting again.
                    rationaleOk = -1
                }
                permissionList.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 已有权限，直接校验
        if (permissionList.size == 0) {
            LogUtils2.d(logTag, "==易盾手机号校验===== 开始校验")
            // Both tokens must be non-empty to post the two-item list; otherwise an empty list is
            // posted, so observers can check size to tell the cases apart.
            QuickLoginHelper.getInstance().onePassLogin(activity, { ydToken, accessCode ->
                val resultList: MutableList<String> = ArrayList()
                if (ydToken.isNotEmpty() && accessCode.isNotEmpty()) {
                    LogUtils2.d(logTag, "==易盾手机号校验===== 成功")
                    resultList.add(ydToken)
                    resultList.add(accessCode)
                    phoneVerifyResult.value = resultList
                } else {
                    LogUtils2.d(logTag, "==易盾手机号校验===== 成功 但 YDToken||accessCode为空，相当于失败")
                    phoneVerifyResult.value = resultList
                }
            },
                BIZ_TAG)

        } else { // 不允许
            if (rationaleOk == 0) { // 未授权
                LogUtils2.d(
                    logTag,
                    "==易盾手机号校验===== Manifest.permission.READ_PHONE_STATE未授权，开始申请权限"
                )
                // Set before launching so the re-check in the launcher callback can recognise
                // "don't ask again".
                permissionRequested = true
                permissionLauncher.launch(permission)
            } else {
                LogUtils2.d(
                    logTag,
                    "==易盾手机号校验===== Manifest.permission.READ_PHONE_STATE未授权，且已经禁止询问"
                )

                openPermissionSettings(activity)
            }
        }
    }


    override fun onWechatSuccess(bean: WechatBean?) {
        // A null bean throws here.
        loginResult.value = bean!!
    }

    /**
     * 调用服务端接口 Yidun/verify 进行验证码校验
     */
    fun verifyCaptchaOnServer(validate: String, captchaId: String?) {
        LogUtils2.d(logTag, "==易盾验证码校验======调用服务端接口(Yidun/verify)")
        withdrawRequest?.verifyCaptcha(validate, captchaId)
    }

    fun reportVerifyFailure() {
        LogUtils2.i(logTag, "==易盾验证码校验======失败调用服务端接口(Yidun/errRecord)")
        withdrawRequest?.reportErrRecord()
    }

    override fun onLoginFail(msg: String?) {
        // loginResult holds a WechatBean on success or a String on failure, so observers branch on
        // type.
        loginResult.value = msg!!
    }


    override fun onLoadDataSuccess(data: Any?, requestType: Int) {

        val model = data  //易盾手机号校验接口 YIDunAuthBean   易盾验证码校验接口 YiDunVerifyModel 提现接口 WithdrawResult
        if (model is WithdrawResult) {
            // status is overwritten with requestType, so the observer can see which request
            // produced this WithdrawResult.
            model.status = requestType
        }
        val className = model?.javaClass?.name
        LogUtils2.d(logTag, "==onLoadDataSuccess:className:$className")

        // Every branch posts the model; they differ only in the log line. The one exception is
        // requestType 211 with a null model, which posts an empty YIDunAuthBean.Result instead.
        if (requestType == 211 || model is YIDunAuthBean.Result) {
            LogUtils2.d(logTag, "==易盾手机号校验======服务端接口调用成功，开始提现$className")
            loadDataResult.value = model ?: YIDunAuthBean.Result()
        } else if (model is YiDunVerifyModel.Result) {
            LogUtils2.d(logTag, "==易盾验证码校验======服务端接口调用成功，开始提现$className")
            loadDataResult.value = model
        } else if (model is YiDunVerifyErrorBean.Result) {
            LogUtils2.d(logTag, "==易盾验证码校验======失败原因服务端接口调用成功$className")
            loadDataResult.value = model


        } else if (model is WithdrawResult) {
            LogUtils2.d(logTag, "==易盾提现======服务端接口调用成功$className")
            loadDataResult.value = model
        } else {
            loadDataResult.value = model
        }
    }

    fun bindOneClick(token: String, accessToken: String) {
        LogUtils2.d(logTag, "==易盾手机号校验===== 调用服务端接口( Yidun/oneclick)绑定信息")
        // The server's reply returns through onLoadDataSuccess or onRequestFail.
        withdrawRequest?.bindOneClick(token, accessToken)
    }


    override fun onZfbBindFail(errMsg: String?) {
        Log.d(logTag, "绑定支付宝bindZfbFail() called with: errMsg = $errMsg")
        // Failure posts the String errMsg (a null throws), while success below posts the Int 200,
        // so observers distinguish them by type.
        bindZfbResult.value = errMsg!!
    }

    override fun onZfbBindSuccess() {
        Log.d(logTag, "绑定支付宝bindZfbSuccess() called")
        bindZfbResult.value = 200

    }


}
