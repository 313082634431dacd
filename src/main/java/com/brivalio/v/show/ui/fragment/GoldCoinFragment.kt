/*
 * Shows a grid of coin withdrawal tiers and carries a withdrawal through account binding,
 * verification and submission. Tier data arrives through the app-wide redPaperResult event. Its
 * observer fills the adapter and copies the first tier's id, money, captchaId, verifyMode and
 * phone flag into fragment fields, and item clicks overwrite those same fields. A withdraw click
 * checks the balance and the daily payment count, then makes sure the chosen payout route is
 * bound. After that, startWithdrawVerify picks captcha, phone one-pass login, a confirmation
 * dialog for big tiers, or direct submission. Captcha and phone results come back through
 * verifyState and phoneVerified, and both can end in submitWithdraw.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.App
import com.garrilix.common.app.appEvents
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.dialog.BaseDialog
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.verify.auth.yidun.QuickLoginHelper
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.databinding.FragmentGoldCoinBinding
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdConfigParams
import unnamed.AdSwitchConfig
import unnamed.Analytics
import unnamed.LogUtils2
import unnamed.RewardVideoLauncher
import unnamed.SpUtil
import unnamed.ToastUtils
import unnamed.WithdrawVerifier

class GoldCoinFragment : BaseDbFragment<RedPaperViewModel, FragmentGoldCoinBinding>() {

    private val goldCoinAdapter: GoldCoinAdapter by lazy {
        GoldCoinAdapter()
    }
    private val TAG = "GoldCoinFragment"
    private var selectedId = ""
    private var selectedMoney = 0.0
    /**
     * Remembers whether the last selected tier was below the 0.3 threshold, so updateLowBalance
     * can reset submitEnabled once when the user leaves such a tier.
     */
    private var lowBalance = false
    /**
     * Ensures the number prefetch in startYiDunVerify runs at most once per fragment instance when
     * login is false.
     */
    private var permissionRequested = false
    /**
     * Remaining payment count for today, taken from payNum2; onWithdrawClick refuses when it is
     * zero or less.
     */
    private var payNum = 0
    /**
     * Balance converted to yuan, compared against selectedMoney before a withdrawal.
     */
    private var ybToYuan = 0.0
    private var verifyMode = ""
    private var captchaId = ""
    private var verifyPhone = false
    private var verifyCaptcha = false

    private lateinit var phonePermissionLauncher: ActivityResultLauncher<String>
    /**
     * Fingerprint of the last tier list. An unchanged list skips rebuilding, so the user's
     * selection survives repeated events.
     */
    private var lastUserYbJson = ""

    private var captchaListener: CaptchaListener? = null

    private var selectedUserYb: RedPaperModel.Result.LList.UserYb? = null

    /**
     * Drops messages that arrive after the fragment is destroyed.
     */
    private fun showToast(message: String?) {
        if (isFragmentDestroy()) {
            return
        }

        ToastHelper.show(message)
    }

    override fun initData() {
        // Built only when absent, so every captcha started by startCaptchaVerify reuses one
        // listener.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(type: Captcha.CloseType) {
                    if (type == Captcha.CloseType.USER_CLOSE) {
                        LogUtils2.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (type == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils2.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (type == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils2.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils2.d(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtils2.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils2.d(
                        TAG,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // The validate token is forwarded even when empty; the outcome returns through
                    // the verifyState observer.
                    mViewModel.verifyCaptcha(validate, captchaId, "")

                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.d(TAG, "YiDunVerify 验证成功 ")
                    } else {
                        LogUtils2.d(TAG, "YiDunVerify 验证失败 ")
                        ToastUtils.showLongToast("验证失败")
                    }

                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_gold_coin

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.clickProxy = WithdrawClickHandler()
        mDatabind.viewModel = mViewModel

        // Registered in initView so the launcher exists before any click. Whether or not
        // permission is granted, the callback then tries the prefetch with afterPermissionRequest
        // true, and a denial only adds a warning toast.
        phonePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) ToastUtils.showToast("缺少该权限可能导致一键验证失败!")
            startYiDunVerify(false, true)

        }

        // If permission is already granted, the number is prefetched at once; otherwise the
        // prefetch waits for the launcher callback.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            startYiDunVerify(false, false)
        }
        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvRedPaper.init(GridLayoutManager(context, 3), goldCoinAdapter, false)
        // A click copies the tapped tier into the selection fields and marks only that item
        // selected. The full refresh redraws both the old and the new highlight.
        goldCoinAdapter.setOnItemClickListener { _, _, position ->
            goldCoinAdapter.data.let {
                selectedUserYb = it[position]
                selectedId = it[position].id.toString()
                selectedMoney = it[position].money
                captchaId = it[position].captchaId
                verifyMode = it[position].verifyMode
                verifyPhone = it[position].isVerifyPhone == 1
                // A tier of 0.2, for example, disables the route choice and marks the balance
                // insufficient.
                updateLowBalance(it[position].money)
                it.forEach {
                    it.isSelect = false
                }
                it[position].isSelect = true
                goldCoinAdapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // True continues with the phone check or direct submission, depending on the selected
        // tier's phone flag; false only shows a failure toast.
        mViewModel.verifyState.observe(viewLifecycleOwner) {
            if (it == true) {
                if (verifyPhone) {
                    checkPhonePermission()
                } else {
                    submitWithdraw()
                }

            } else {
                ToastUtils.showLongToast("验证失败")
            }
        }

        appEvents().redPaperResult.observeInFragment(this@GoldCoinFragment) {
            // Balance, conversion and payNum are refreshed on every non-empty result, even when
            // the tier list itself is unchanged.
            if (!isFragmentDestroy() && it.lList.userYbList.isNotEmpty()) {
                // The list's toString serves as the comparison key, so equality depends on how the
                // elements render as text.
                val currentJson = it.lList.userYbList.toString()
                verifyCaptcha = it.isVerifyCaptcha
                mViewModel.coinAmount.value = it.userYbNum
                mViewModel.amountText.value = "≈${it.ybToYuan}元"
                mViewModel.ybRuleUrl.value = it.ybGuiZeUrl
                ybToYuan = it.ybToYuan.toDouble()
                payNum = it.payNum2

                if (lastUserYbJson == currentJson) {
                    return@observeInFragment // 直接返回，不刷新列表
                }
                lastUserYbJson = currentJson

                goldCoinAdapter.setList(it.lList.userYbList)
                // The first tier becomes the default selection, with the same fields the click
                // handler sets.
                goldCoinAdapter.data[0].isSelect = true
                goldCoinAdapter.notifyDataSetChanged()
                selectedUserYb = it.lList.userYbList[0]
                selectedId = it.lList.userYbList[0].id.toString()
                selectedMoney = it.lList.userYbList[0].money
                captchaId = it.lList.userYbList[0].captchaId
                verifyMode = it.lList.userYbList[0].verifyMode
                verifyPhone = it.lList.userYbList[0].isVerifyPhone == 1
                updateLowBalance(it.lList.userYbList[0].money)
            }
        }

        appEvents().authorizationEvent.observeInFragment(this@GoldCoinFragment) {
            if (!isFragmentDestroy()) {
                mViewModel.loginWithAuthCode(
                    appId = "",
                    secret = "",
                    code = it.split("-")[0],
                    grantType = "authorization_code"
                )
            }
        }
        mViewModel.toastMessage.observe(viewLifecycleOwner) { showToast(it) }

        appEvents().dialogState.observeInFragment(this@GoldCoinFragment) {
            if (!isFragmentDestroy()) {
                mViewModel.showDialogState(
                    title = it.title,
                    content = it.content,
                    dialogActionType = it.type
                )
            }
        }

        appEvents().yiDunAuthModel.observeInFragment(this@GoldCoinFragment) {
            if (!isFragmentDestroy()) {
                // Hands the one-pass login token and access code to the view model.
                mViewModel.loginWithYiDun(token = it.token, accessToken = it.accessCode)
            }
        }

        appEvents().phoneVerified.observeInFragment(this@GoldCoinFragment) {
            // Submits unless the preference flag is true; checkPhonePermission writes false just
            // before starting verification, so a phone check it started leads here to a
            // submission.
            if (!SpUtil.getBoolean("IS_RED_PAPER_WITH_DRAW", false)) {
                submitWithdraw()
            }
        }
    }

    /**
     * 按当前选中档位的 captchaId 与验证模式启动网易易盾验证码，结果回调到 captchaListener。
     */
    private fun startCaptchaVerify() {
        // "MODE_CAPTCHA" selects the classic captcha; any other verifyMode, including an empty
        // one, selects the no-sense mode. A fresh configuration is built on every call.
        val builder = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(captchaListener)
            .timeout(10000)
            .debug(App.isDebug)
            .build(mActivity)
        val captcha = Captcha.getInstance().init(builder)
        captcha.validate()
    }

    private fun startWithdrawVerify() {
        // The captcha flag takes precedence over the phone flag. For a big tier, either check
        // first passes through the dialog: type 2 leads to the captcha and type 1 to the phone
        // check.
        if (verifyCaptcha && ((selectedUserYb != null) && (selectedUserYb!!.isBig()))) {
            // 验证码验证弹窗
            showWithdrawVerifyDialog(2)
        } else if (verifyCaptcha) {
            startCaptchaVerify()
        } else {
            if (verifyPhone && ((selectedUserYb != null) && (selectedUserYb!!.isBig()))) {
                // 手机认证弹窗
                showWithdrawVerifyDialog(1)
            } else if (verifyPhone) {
                checkPhonePermission()
            } else {
                submitWithdraw()
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun checkPhonePermission() {
        activity?.let { ctx ->
            SpUtil.putBoolean("IS_RED_PAPER_WITH_DRAW", false)
            // 检查电话状态权限
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                startYiDunVerify(true, true)
            } else {
                phonePermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    /**
     * login true runs one-pass login on every call. login false only prefetches the number, and
     * only the first time.
     */
    private fun startYiDunVerify(login: Boolean, afterPermissionRequest: Boolean) {
        activity?.let { ctx ->
            if (login) {
                QuickLoginHelper.getInstance().onePassLogin(ctx)
            } else if (!permissionRequested) {
                QuickLoginHelper.getInstance().prefetchMobileNumber(ctx, afterPermissionRequest)
                permissionRequested = true
            }
        }
    }

    private fun submitWithdraw() {
        // Following the route rule in onWithdrawClick, extraType is 1 for WeChat and 2 when
        // submitEnabled is false or null.
        val extraType = when (mViewModel.submitEnabled.value) {
            true -> 1
            else -> 2
        }
        // 提交提现请求
        mViewModel.withdraw(userWithdrawId = "2", userYbId = selectedId, extraType.toString(), content = "")
        // Clearing the fingerprint forces the next tier list to rebuild the grid and reselect the
        // first tier.
        lastUserYbJson = ""
    }

    /**
     * Set as the layout's clickProxy, so these methods are called from data-bound views.
     */
    inner class WithdrawClickHandler {
        fun resetSelection() {
            // Selects the Alipay route.
            mViewModel.submitEnabled.value = false
        }

        fun onWithdrawClick() {
            if (TextUtils.isEmpty(selectedId)) return
            Analytics.instance.onEvent(App.instance, "yuanbaodrawout_click")
            // A tier of 5.0 with a balance of 3.2, for example, stops here with an "insufficient
            // coins" toast.
            if (selectedMoney > ybToYuan) {
                ToastUtils.showLongToast("元宝不足")
                return }

            // 还可付款0次，禁止点击提现
            if (payNum <= 0) {
                ToastUtils.showLongToast("今日付款次数超过限制，请明日再来！")
                return
            }
            // Prefetches on every click with afterPermissionRequest false, regardless of
            // permissionRequested.
            QuickLoginHelper.getInstance().prefetchMobileNumber(mActivity, false)
            // A submitEnabled value of true selects the WeChat route, and false or null selects
            // Alipay; each route needs its own binding before verification can start.
            if (mViewModel.submitEnabled.value == true) {
                if (SpUtil.getBoolean("IS_SUCCESS_WECHAT", false) || appEvents().wechatBound.value == true) {
                    startWithdrawVerify()
                } else {
                    // When WeChat is not bound, this click starts binding and does not start
                    // verification.
                    WithdrawVerifier.getInstance().startVerify(activity, 2)
                }
            } else {
                if (SpUtil.getBoolean("IS_SUCCESS_ALIPAY", false) || appEvents().alipayBound.value == true) {
                    startWithdrawVerify()
                } else {
                    // When Alipay is not bound, the view model starts binding, and the withdrawal
                    // waits for a later click.
                    mViewModel.bindAlipay()
                }
            }

        }

        fun setSelected() {
            // Selects the WeChat route.
            mViewModel.submitEnabled.value = true
        }
    }

    private fun updateLowBalance(money: Double) {
        when {
            // Below 0.3, both the route choice and sufficientAmount are forced to false.
            money < 0.3 -> {
                mViewModel.submitEnabled.value = false
                mViewModel.sufficientAmount.value = false
                lowBalance = true
            }
            else -> {
                // Leaving a low tier keeps submitEnabled forced to false once, so the previous
                // choice is not carried over; moving between two normal tiers leaves the user's
                // choice untouched.
                if (lowBalance) {
                    mViewModel.submitEnabled.value = false
                }
                mViewModel.sufficientAmount.value = true
                lowBalance = false
            }
        }
    }

    /**
     * verifyType 2 leads to the captcha; any other value leads to the phone check.
     */
    private fun showWithdrawVerifyDialog(verifyType: Int) {
        if (isFragmentDestroy()) return
        val dialog = BaseDialog(mActivity, true).apply {
            setCanceledOnTouchOutside(true)
        }

        val view = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = view.findViewById<Button>(R.id.verify_btn)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val flBottomAd = view.findViewById<FrameLayout>(R.id.fl_ad_container)

        // The bottom banner appears only when the dialog ad switch is on; otherwise its container
        // is hidden.
        if (AdSwitchConfig.config.isDialog_bottom_ad_switch) {
            RewardVideoLauncher.showBanner(mActivity, flBottomAd, AdConfigParams(position = "安全验证弹窗底部"))
        } else flBottomAd.gone()

        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        val result = appEvents().redPaperResult.value
        // The explanatory text is the HTML in yzsm from the latest redPaperResult, and it scrolls
        // inside the dialog.
        tvMsg.text = Html.fromHtml(result?.yzsm, Html.FROM_HTML_MODE_COMPACT)

        verifyBtn.setOnClickListener {
            // Dismissing first keeps the dialog from staying on screen while the captcha or
            // permission prompt appears.
            dialog.dismiss()
            if (verifyType == 2) {
                startCaptchaVerify()
            } else {
                checkPhonePermission()
            }
        }

        closeIv.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        // Guards against calling show on a dialog that is already visible.
        if (!dialog.isShowing) dialog.show()
    }

}
