/*
 * Shows a withdrawal panel for one of two balances, picked by the TYPE argument: type 1 lists
 * UserGold items in RedPaperAdapter, and any other type lists UserYb items in GoldCoinAdapter,
 * both in one three-column grid. Results come from appEvents().redPaperResult, read in initData
 * and reloadResult and also by an observer, and bindResult copies the selected item into fields
 * such as withdrawId, money, captchaId and verifyPhone, which item clicks later overwrite. A
 * withdraw click goes through ClickProxy.onWithdrawClick, which may hand off, ask for more reward
 * videos, bind an account or call dispatchWithdraw. dispatchWithdraw picks captcha, phone auth or
 * direct submission, and each path ends in mViewModel.withdraw. The EventBus registration in
 * initView, removed in onDestroy, lets reward events raise the daily video count.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.App
import com.garrilix.common.app.appEvents
import com.garrilix.common.dialog.BaseDialog
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.RewardType
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.XPopup
import com.brivalio.verify.auth.yidun.JlAuth
import com.brivalio.verify.auth.yidun.PhoneCallback
import com.brivalio.verify.auth.yidun.QuickLoginHelper
import com.brivalio.verify.auth.yidun.ResultCallback
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperDialogBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfigParams
import unnamed.AdSwitchConfig
import unnamed.Analytics
import unnamed.Navigator
import unnamed.RewardVideoLauncher
import unnamed.SpUtil
import unnamed.ToastUtils
import unnamed.WithdrawVerifier

class RedPaperDialogFragment : BaseDbFragment<RedPaperViewModel, FragmentRedPaperDialogBinding>() {
    private val redPaperAdapterLazy by lazy { RedPaperAdapter() }
    private val goldCoinAdapterLazy by lazy { GoldCoinAdapter() }
    private val TAG = "RedPaperDialogFragment"
    /**
     * Registered in initView, so requestPhonePermission must not run before initView or this
     * lateinit property throws.
     */
    private lateinit var permissionLauncher: androidx.activity.result.ActivityResultLauncher<String>
    private var selectedType: String? = null
    /**
     * Index of the selected item, shared by both lists and kept across rebinds; bindResult falls
     * back to 0 when it is past the end of a new list.
     */
    var selectedPosition = 0
    private var selectedGold: RedPaperModel.Result.LList.UserGold? = null
    private var selectedYb: RedPaperModel.Result.LList.UserYb? = null
    private var result: RedPaperModel.Result? = null
    /**
     * Id of the selected option; onWithdrawClick refuses to go on while it is empty.
     */
    private var withdrawId = ""
    private var money = 0.0
    private var explText = ""
    private var captchaId = ""
    private var verifyMode = ""
    private var verifyPhone: Boolean = false
    /**
     * Replaced in initView by the TYPE argument; 1 means the UserGold list and any other value the
     * UserYb list, and it is also sent as the withdraw type.
     */
    var dialogType = 1
    /**
     * Makes bindResult call updateVerifyRequirement on the first bind only; after that, only item
     * clicks update the minimum-amount state.
     */
    private var firstLoad = true
    private var withDrawDialog: AddWithDrawNumDialog? = null
    /**
     * Set while the last checked amount was under 0.3, so the next amount at or above it resets
     * submitEnabled to false.
     */
    private var belowMinimum = false
    /**
     * Videos watched today; it only grows, through onDpRewardEvent or by a click on an item with a
     * larger count, and onWithdrawClick compares it with needVideo.
     */
    private var dayVideo = 0
    private var needVideo = 0
    private var needCaptcha = false
    private var exchangeRate = 0.0

    /**
     * Builds and shows an explanation dialog before a large withdrawal; its button then starts the
     * captcha (verifyType 2) or the phone check (any other value).
     */
    private fun showVerifyDialog(verifyType: Int) {
        if (isFragmentDestroy()) return
        val dialog = BaseDialog(mActivity, true)
        dialog.setCanceledOnTouchOutside(true)
        val dialogView = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = dialogView.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = dialogView.findViewById<android.widget.Button>(R.id.verify_btn)
        val closeIv = dialogView.findViewById<ImageView>(R.id.closeIv)
        val flAdContainer = dialogView.findViewById<FrameLayout>(R.id.fl_ad_container)

        // 底部banner广告
        if (AdSwitchConfig.config.isDialog_bottom_ad_switch) {
            RewardVideoLauncher.showBanner(
                mActivity, flAdContainer,
                AdConfigParams(position = "安全验证弹窗底部")
            )
        } else {
            flAdContainer.gone()
        }

        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        // On API 24 and above, yzsm is rendered as HTML; below that, the raw string is shown with
        // its tags, and a null result leaves the text empty.
        val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(result?.yzsm, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            result?.yzsm
        }
        tvMsg.text = text
        verifyBtn.setOnClickListener {
            dialog.dismiss()
            if (verifyType == 2) startCaptchaVerify() else requestPhonePermission()
        }
        closeIv.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(dialogView)
        if (dialog.isShowing.not()) {
            dialog.show()
        }
    }

    /**
     * Picks the check that comes before submission: the captcha wins over the phone check, and
     * isBig items first get the explanation dialog. For example, needCaptcha false, verifyPhone
     * true and a big item gives showVerifyDialog(1).
     */
    private fun dispatchWithdraw() {
        val large = if (dialogType == 1) {
            selectedGold?.isBig() ?: false
        } else {
            selectedYb?.isBig() ?: false
        }
        when {
            needCaptcha -> if (large) showVerifyDialog(2) else startCaptchaVerify()
            verifyPhone -> if (large) showVerifyDialog(1) else requestPhonePermission()
            else -> submitWithdraw()
        }
    }

    private fun submitWithdraw() {
        // Sends 1 when submitEnabled is true and 2 otherwise, so the toggle set by
        // ClickProxy.enableSubmit and disableSubmit decides the withdraw mode.
        val type = if (mViewModel.submitEnabled.value == true) 1 else 2
        mViewModel.withdraw(dialogType.toString(), withdrawId, type.toString(), "")
    }

    private fun requestPhonePermission() {
        activity?.let {
            // The preference is written before the permission check, so it is set whether or not
            // the dialog is shown.
            SpUtil.put("IS_RED_PAPER_WITH_DRAW", false)
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // With READ_PHONE_STATE already granted, phone auth starts at once; otherwise the
                // launcher's callback starts it after the user answers.
                verifyPhoneAuth(show = true, isInit = true)
            } else {
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    private fun startCaptchaVerify() {
        JlAuth.getInstance().captchaVerify(requireContext(), verifyMode, captchaId, object :
            PhoneCallback {
            override fun onStart() {
                ToastUtils.showToast("验证失败")
            }

            override fun onCancel() {
                if (isFragmentDestroy()) return
                if (verifyPhone) requestPhonePermission() else submitWithdraw()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindResult(result: RedPaperModel.Result) {
        if (dialogType == 1) {
            mViewModel.apply {
                needCaptcha = result.isVerifyCaptcha()
                coinAmount.value = result.getGoldToYuan()
                exchangeRate = result.getGoldToYuan().toDouble()
                amountText.value = "≈${result.userGoldNum}个"
                ruleUrl.value = result.glGuiZeUrl
                todayWithdrawText.value = "今日已有" + result.tiXianTaDayNum + "人提现"
                sjtxSwitch.value = result.sjtxSwitch
                // Once sjtxToday has been true, a later result cannot set it back to false.
                if (sjtxToday.value != true) {
                    sjtxToday.value = result.sjtxToday
                }
            }
            if (result.lList.getUserGoldList().isEmpty()) return
            redPaperAdapterLazy.setList(result.lList.getUserGoldList())
            for (i in 0 until result.lList.getUserGoldList().size) {
                result.lList.getUserGoldList()[i].select = false
            }
            if (selectedPosition < redPaperAdapterLazy.data.size) {
                redPaperAdapterLazy.data[selectedPosition].select = true
            } else {
                redPaperAdapterLazy.data[0].select = true
            }
            redPaperAdapterLazy.notifyDataSetChanged()
            val index = if (selectedPosition < redPaperAdapterLazy.data.size) {
                selectedPosition
            } else {
                0
            }
            val gold = result.lList.getUserGoldList()[index]
            selectedGold = gold
            withdrawId = gold.getWithdrawId()
            money = gold.getMoney()
            mViewModel.showMoney.value = gold.getShowMoney()
            verifyPhone = gold.isVerifyPhone() == 1
            captchaId = gold.getCaptchaId()
            verifyMode = gold.getVerifyMode()
            dayVideo = gold.getDayVideo()
            needVideo = gold.getNeedVideo()
            updateWithdrawButton()
            if (firstLoad) {
                firstLoad = false
                // On the first bind the minimum check uses item 0's money, even when
                // selectedPosition points at another item.
                updateVerifyRequirement(result.lList.getUserGoldList()[0].getMoney())
            }
        } else {
            if (result.lList.getUserYbList().isEmpty()) return
            mViewModel.apply {
                needCaptcha = result.isVerifyCaptcha()
                coinAmount.value = result.getUserYbNum()
                amountText.value = "≈" + result.getYbToYuan() + "元"
                ybRuleUrl.value = result.ybGuiZeUrl
                exchangeRate = result.getYbToYuan().toDouble()
            }
            goldCoinAdapterLazy.setList(result.lList.getUserYbList())
            for (i in 0 until result.lList.getUserYbList().size) {
                result.lList.getUserYbList()[i].select = false
            }
            if (selectedPosition < goldCoinAdapterLazy.data.size) {
                goldCoinAdapterLazy.data[selectedPosition].select = true
            } else {
                goldCoinAdapterLazy.data[0].select = true
            }
            goldCoinAdapterLazy.notifyDataSetChanged()
            val index = if (selectedPosition < goldCoinAdapterLazy.data.size) {
                selectedPosition
            } else {
                0
            }
            selectedYb = result.lList.getUserYbList()[index]
            withdrawId = selectedYb?.id.toString()
            money = selectedYb?.money ?: 0.0
            captchaId = selectedYb?.captchaId ?: ""
            verifyMode = selectedYb?.verifyMode ?: ""
            verifyPhone = selectedYb?.isVerifyPhone() == 1
            updateWithdrawButton()
            if (firstLoad) {
                firstLoad = false
                // Unlike the type 1 branch, the first check here uses the selected item's money.
                updateVerifyRequirement(selectedYb?.money ?: 0.0)
            }
        }
    }

    private fun updateWithdrawButton() {
        // Switches the main button into earn mode when the selected amount is above exchangeRate.
        // For example, money 5.0 with exchangeRate 3.2 gives earnMode true, and onWithdrawClick
        // then hands off instead of withdrawing.
        if (money > exchangeRate) {
            mViewModel.earnMode.value = true
            mViewModel.buttonText.value = "立即赚钱"
        } else {
            mViewModel.earnMode.value = false
            mViewModel.buttonText.value = "去提现"
        }
    }

    /**
     * Amounts under 0.3 turn off both submitEnabled and sufficientAmount. Going from 0.25 to 1.0
     * sets sufficientAmount to true but resets submitEnabled to false, so the user must enable it
     * again.
     */
    private fun updateVerifyRequirement(money: Double) {
        if (money < 0.3) {
            mViewModel.submitEnabled.value = false
            mViewModel.sufficientAmount.value = false
            belowMinimum = true
        } else {
            if (belowMinimum) {
                mViewModel.submitEnabled.value = false  // 金额从小变大，重置按钮状态
            }
            mViewModel.sufficientAmount.value = true
            belowMinimum = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRedPaperRecycler() {
        mDatabind.recyclerView.init(
            GridLayoutManager(context, 3),
            redPaperAdapterLazy, false
        )
        // A click copies every field the withdraw path reads from the tapped UserGold, then moves
        // the single select flag to it and redraws the list.
        redPaperAdapterLazy.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as List<RedPaperModel.Result.LList.UserGold>
            selectedPosition = position
            selectedGold = data[position]
            withdrawId = data[position].getWithdrawId()
            selectedType = data[position].getType()
            money = data[position].getMoney()
            mViewModel.showMoney.value = data[position].getShowMoney()
            explText = data[position].getExplText()
            verifyPhone = data[position].isVerifyPhone() == 1
            captchaId = data[position].getCaptchaId()
            verifyMode = data[position].getVerifyMode()
            // dayVideo only grows here, so choosing an item with a smaller count keeps the larger
            // one.
            if (dayVideo > data[position].getDayVideo()) {
                // 保留较大值
            } else {
                dayVideo = data[position].getDayVideo()
            }
            needVideo = data[position].getNeedVideo()
            updateWithdrawButton()
            updateVerifyRequirement(data[position].getMoney())
            for (i in data.indices) data[i].select = false
            data[position].select = true
            adapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initGoldCoinRecycler() {
        mDatabind.recyclerView.init(
            GridLayoutManager(context, 3),
            goldCoinAdapterLazy, false
        )
        // Same as the UserGold handler but for UserYb items; dayVideo and needVideo stay as they
        // were.
        goldCoinAdapterLazy.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as List<RedPaperModel.Result.LList.UserYb>
            selectedPosition = position
            selectedYb = data[position]
            withdrawId = data[position].id.toString()
            money = data[position].getMoney()
            captchaId = data[position].getCaptchaId()
            verifyMode = data[position].getVerifyMode()
            verifyPhone = data[position].isVerifyPhone() == 1
            updateWithdrawButton()
            updateVerifyRequirement(data[position].money)
            for (i in data.indices) data[i].select = false
            data[position].select = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts phone authentication on the host activity and submits the withdrawal on success if
     * the fragment is still alive; show and isInit are only logged.
     */
    private fun verifyPhoneAuth(
        show: Boolean,
        isInit: Boolean,
    ) {
        Log.d(TAG, "verifyPhoneAuth() called with: show = $show, isInit = $isInit")
        activity?.let {
            JlAuth.getInstance().startPhoneAuth(it, object : ResultCallback {
                override fun onSuccess() {
                    if (isFragmentDestroy()) return
                    submitWithdraw()
                }

                override fun onError() {
                    ToastUtils.showToast("验证失败")
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Clears the selection in both adapters whenever a refresh is triggered, for example after
        // a deposit succeeds or from onWithdrawClick.
        appEvents().refreshTrigger.observeInFragment(this) {
            for (i in 0 until redPaperAdapterLazy.data.size) {
                redPaperAdapterLazy.data[i].select = false
            }
            for (i in 0 until goldCoinAdapterLazy.data.size) {
                goldCoinAdapterLazy.data[i].select = false
            }
            redPaperAdapterLazy.notifyDataSetChanged()
            goldCoinAdapterLazy.notifyDataSetChanged()
        }
        appEvents().depositSuccess.observeInFragment(this) {
            appEvents().refreshTrigger.value = true
        }
        appEvents().authorizationEvent.observeInFragment(this) {
            // The payload is read as an auth code and a mode joined by "-"; only the instance
            // whose dialogType matches the mode goes on to log in.
            val authCode = it.split("-")[0]
            val mode = it.split("-")[1]
            Log.e("xiaoming", "绑定回调:$it")
            if (dialogType.toString() != mode) {
                return@observeInFragment
            }
            if (isFragmentDestroy()) {
                return@observeInFragment
            }
            mViewModel.loginWithAuthCode("", "", authCode, "authorization_code")
        }
        mViewModel.toastMessage.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) {
                return@observe
            }
            Navigator.getInstance().showMessage(it, activity)
        }
        appEvents().captchaResult.observeInFragment(this) {
            if (isFragmentDestroy()) {
                return@observeInFragment
            }
            mViewModel.verifyCaptcha(it.validate, it.challenge, it.seccode)
        }
        // Any exception from bindResult is caught and dropped, so the fields keep whatever values
        // were set before it was thrown.
        appEvents().redPaperResult.observeInFragment(this) {
            if (isFragmentDestroy()) {
                return@observeInFragment
            }
            result = it
            result?.let {
                try {
                    bindResult(it)
                } catch (_: Exception) {
                }
            }
        }
        // Once verifyState turns true, the withdraw flow goes on through dispatchWithdraw.
        mViewModel.verifyState.observe(this) { state ->
            if (state) dispatchWithdraw()
        }
    }

    /**
     * Binds a result already in redPaperResult when the view is first set up; results that come
     * later go through the observer or reloadResult.
     */
    override fun initData() {
        result = appEvents().redPaperResult.value
        result?.let {
            bindResult(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mDatabind.setClickProxy(ClickProxy())
        mDatabind.setViewModel(mViewModel)
        arguments?.let {
            dialogType = it.getInt("TYPE")
        }
        if (dialogType == 1) {
            initRedPaperRecycler()
            mViewModel.titleText.value = "红包余额(元)"
        } else {
            initGoldCoinRecycler()
            mViewModel.titleText.value = "金元宝余额(个)"
        }
        // Phone auth starts whether or not the permission was granted; a refusal only adds a
        // warning toast first.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (!granted) {
                    ToastUtils.showToast("缺少该权限可能导致一键验证失败!")
                }
                verifyPhoneAuth(show = false, isInit = true)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only type 16000 events for WITHDRAW_COUNT count a watched video, and an open
     * AddWithDrawNumDialog gets the new progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: DpRewardEvent) {
        if (isFragmentDestroy()) return
        if (mViewModel == null) return
        when (event.type) {
            16000 -> {
                if (event.position == RewardType.WITHDRAW_COUNT) {
                    ++dayVideo
                    withDrawDialog?.updateProgress(dayVideo, needVideo)
                }
            }
        }
    }

    inner class ClickProxy {

        /**
         * Gates a withdraw click in this order: a valid id, the earn-mode handoff, the video
         * quota, then account binding and verification.
         */
        fun onWithdrawClick() {
            if (TextUtils.isEmpty(withdrawId)) {
                ToastUtils.showToast("数据错误")
                return
            }
            Analytics.instance.onEvent(App.instance, "yuanbaodrawout_click")
            // In earn mode the pending id and type are posted to appEvents and nothing is
            // submitted here.
            if (money > exchangeRate) {
                appEvents().pendingWithdrawId.value = withdrawId
                appEvents().refreshTrigger.value = true
                appEvents().pendingWithdrawType.value = dialogType
                return
            }
            // Integer division makes this true while dayVideo is below needVideo. For example, 2 /
            // 3 is 0, so the dialog opens, and 3 / 3 is 1, so the flow goes on; a needVideo of 0
            // skips the check.
            if (needVideo != 0 && dayVideo / needVideo < 1) {
                activity?.let {
                    withDrawDialog = AddWithDrawNumDialog(it, dayVideo, needVideo)
                    XPopup.Builder(it).isDestroyOnDismiss(true)
                        .asCustom(withDrawDialog)
                        .show()
                }
                return
            }
            QuickLoginHelper.getInstance().prefetchMobileNumber(mActivity, false)
            // With submitEnabled, an unbound WeChat account and no verification yet,
            // WithdrawVerifier runs first; without submitEnabled, Alipay must be bound before
            // dispatching.
            if (mViewModel.submitEnabled.value == true) {
                if (appEvents().wechatBound.value != true
                    && mViewModel.verifyState.value != true
                ) {
                    WithdrawVerifier.getInstance().startVerify(activity, dialogType)
                } else {
                    dispatchWithdraw()
                }
            } else {
                if (appEvents().alipayBound.value == true) {
                    dispatchWithdraw()
                } else {
                    mViewModel.bindAlipay()
                }
            }
        }

        fun disableSubmit() {
            mViewModel.submitEnabled.value = false
        }

        fun enableSubmit() {
            mViewModel.submitEnabled.value = true
        }
    }

    companion object {
        /**
         * The TYPE argument is read in initView: 1 shows the UserGold list and any other value the
         * UserYb list.
         */
        fun newInstance(type: Int): RedPaperDialogFragment {
            val fragment = RedPaperDialogFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Rebinds the latest redPaperResult on request; exceptions are printed and then ignored.
     */
    fun reloadResult() {
        // A page not made yet binds the result when it is (initData).
        if (view == null) return
        try {
            result = appEvents().redPaperResult.value
            result?.let {
                bindResult(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
