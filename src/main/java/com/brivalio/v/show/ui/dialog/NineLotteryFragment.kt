/*
 * Runs a nine-cell lottery dialog that reacts to NineLotteryViewModel live data and chains a
 * reward ad, a draw and a cash withdrawal. initView sizes the window, asks for settings and
 * lottery data, and may start a countdown whose negative value, like a start tap, launches the ad.
 * Closing the ad, or a DpRewardEvent of type 1091, disables the button and asks for chances again.
 * When the draw stops, a positive prize enters tryWithdraw, which starts binding or verification
 * steps whose observers call tryWithdraw again until startWithdraw runs, all sharing the flags on
 * lotteryResult.
 */
package com.brivalio.v.show.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.DpRewardEvent
import unnamed.WxBindEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.NineLotteryAdapter
import com.brivalio.v.show.databinding.FragmentNineLotteryBinding
import com.brivalio.v.show.viewmodel.NineLotteryViewModel
import com.brivalio.v.show.viewmodel.ToolQuizViewModel
import com.brivalio.v.show.viewmodel.WithdrawBaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.DelayedTask
import unnamed.FeatureSwitch
import unnamed.PopupUtils
import unnamed.RequestFailInfo
import unnamed.RewardVideoLauncher
import unnamed.StatusBarHelper
import unnamed.TaskScheduler
import com.garrilix.common.helper.AppTimeHelper

/**
 * 九宫格抽奖弹窗
 * */

class NineLotteryFragment(
    reportCallback: (Int) -> Unit = {}
) : BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    // Called with 0 after a draw with no cash prize, and with 1 when the withdraw success dialog
    // reports 0 or 1; only this class can replace it.
    var reportCallback: (Int) -> Unit = reportCallback
        private set

    /**开始绑定支付宝时间*/
    private var startTime = 0L
    // Null until the first lottery data with cells arrives, so the notifyDataSetChanged calls in
    // the started and stopped observers do nothing before then.
    private var adapter: NineLotteryAdapter? = null
    // tryWithdraw sets 1 when WeChat is bound or being bound, otherwise 2; the value goes to
    // startWithdraw as pay_type, to PayBindDialog, and to the success dialog as payType 0 for 2
    // and 1 otherwise.
    private var withdrawType: Int = 2
    // Tag for the withdrawal-flow log lines below.
    val logTag = "WithdrawViewModel"
    // Built on the first red packet and reused for later ones.
    private var rewardDialogFragment: CaigeRewardDialogFragment? = null

    // Last PayBindDialog shown, kept so a still-showing one can be dismissed before a new one
    // opens.
    private var payBindPopup: BasePopupView? = null

    // Every result observer of the binding and verification steps leads back to tryWithdraw or
    // closes the dialog, so the withdrawal proceeds one step per callback.
    override fun createObserver() {
        mViewModel.run {
            //营销抽奖机会
            lotteryData.observe(this@NineLotteryFragment, Observer {
                // A jlspNum of "3" gives 3 and the start image; null or a non-numeric value counts
                // as 0 and shows the no-ad image.
                it.apply {
                    //判断抽奖机会，切换按钮图片
                    val remainChance = jlspNum?.toIntOrNull() ?: 0
                    mDatabind.startIv.setImageResource(if (remainChance > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad)
                    //具体的抽奖列表
                    if (!cjData.isNullOrEmpty()) {
                        //刷新适配器
                        dataList?.let { refreshLotteryList(it) }
                    }
                }
            })
            //抽奖结果
            lotteryResult.observe(this@NineLotteryFragment, Observer {
                //开始拉杆
                startLottery()
            })

            // 采歌答题红包信息观察
            redInfo.observe(viewLifecycleOwner) { redInfo ->
                showCaigeRewardDialog(redInfo)
            }

            //刷新list
            started.observe(this@NineLotteryFragment, Observer {
                /** 刷新 */
                adapter?.notifyDataSetChanged()
            })
            //广告秒数
            countDown.observe(this@NineLotteryFragment, Observer {
                // A value of 5 shows "5 S后自动抽奖"; 0 keeps the text but hides the view; any negative
                // value means the count has run out and starts the ad.
                if (it >= 0L) {
                    //显示具体的秒数
                    mDatabind.countDownTv.apply {
                        text = "$it S后自动抽奖"
                        visibility = if (it == 0L) View.GONE else View.VISIBLE
                    }
                } else {
                    //开始广告请求
                    requestRewardAd()
                }
            })
            //抽奖结束
            stopped.observe(this@NineLotteryFragment, Observer {
                // Each later step runs in a posted task, so the fragment may be gone by then and
                // each task checks isFragmentDestroy first.
                Log.d("TAG---", "mViewModel.lotteryFinish")
                // The light stays on the prize's cell until the next draw.
                adapter?.notifyDataSetChanged()
                //抽奖结束后，执行具体的操作
                TaskScheduler.post(object : DelayedTask() {
                    // Runs after the stop, when the grid refresh above has been posted.
                    override fun run() {
                        //页面关闭
                        if (isFragmentDestroy()) {
                            Log.d(logTag, "run() called")
                            return
                        }

                        // A money of "0.5" parses to 0.5 and enters tryWithdraw; null, "abc" or
                        // "0" give 0 and the dialog closes 200 ms later.
                        val money = mViewModel.lotteryResult.value?.money?.toFloatOrNull() ?: 0F
                        if (money > 0) {
                            //尝试提现
                            tryWithdraw()
                        } else {
                            //抽奖结束后，执行具体的操作
                            TaskScheduler.postDelayed(object : DelayedTask() {
                                override fun run() {
                                    //页面关闭
                                    if (isFragmentDestroy()) {
                                        return
                                    }
                                    // 0 reports a draw that ended with no cash to withdraw.
                                    reportCallback.invoke(0)
                                    dismissFragment(Any())
                                }
                            }, 200)
                        }
                    }
                })
            })
            // A non-empty list is read at indices 0 and 1, so it must hold at least two values; an
            // empty list sends the user to the permission settings.
            phoneVerifyResult.observe(this@NineLotteryFragment) {
                //提现绑定
                if (it.isNotEmpty()) {
                    //绑定手机号
                    mViewModel.bindOneClick(it[0], it[1])
                } else {
                    mViewModel.openPermissionSettings(this@NineLotteryFragment.requireActivity())
                }
            }

            // Lets the view model close this dialog; going through dismissFragment also re-enables
            // the start button and re-requests chances.
            mViewModel.dismissListener = (object : WithdrawBaseViewModel.DismissListener {
                override fun onDismiss() {
                    Log.e("DebugTag", "消失了...")
                    this@NineLotteryFragment.dismissFragment(Any())
                }
            })
            //手机验证结果
            withdrawResult.observe(this@NineLotteryFragment) {
                // The result value is not read; the phone check is treated as passed.
                checkPhoneVerifyPassed(it)
            }
            //绑定微信结果
            loginResult.observe(this@NineLotteryFragment) {
                // Any value that is not a WechatBean is treated as a failed bind.
                checkWxBindResult(it)
            }
            //绑定支付宝结果
            bindZfbResult.observe(this@NineLotteryFragment, Observer {
                // Only the value 200 counts as a successful Alipay bind.
                checkAlipayBindResult(it)
            })

            loadDataResult.observe(this@NineLotteryFragment, Observer {
                // Dispatches on the result type: verifications retry the withdrawal, success and
                // failure both close.
                checkVerifyResult(it)
            })
        }
    }

    // A fresh adapter is built on each update rather than the old one refreshed, and the grid is
    // pointed at it.
    private fun refreshLotteryList(dataList: MutableList<LotteryData>) {
        adapter = NineLotteryAdapter(context, dataList)
        mDatabind.lotteryGridView.adapter = adapter
    }

    override fun layoutId(): Int = R.layout.fragment_nine_lottery

    /** The page stays, ready for the next draw: its start button back, its chances asked again. */
    override fun dismissFragment(any: Any) {
        // The base dismissal runs first; the destroy check then guards the binding access that
        // follows.
        super.dismissFragment(any)
        if (isFragmentDestroy()) return
        mDatabind.startIv.isEnabled = true
        mViewModel.requestNineLottery("0", "1")
    }

    // The EventBus registration here is paired with the unregister in onDestroy.
    override fun initView(savedInstanceState: Bundle?) {
        //注册事件
        EventBus.getDefault().register(this@NineLotteryFragment)
        //手指
        mDatabind.lavShouzhi.visible()

        dialog?.let {
            //dialog透明状态栏
            StatusBarHelper.setTransparent(it.window)
            // A ColorDrawable of 0 is fully transparent, so only the root layout's color shows.
            it.window?.setBackgroundDrawable(ColorDrawable(0))
            // Assumes the dialog has a window whenever the dialog exists.
            val attributes = it.window?.attributes!!
            attributes.dimAmount = 0f
            // On a 2400-pixel-high screen this gives 2600, the same height the root layout gets
            // below.
            attributes.height = PopupUtils.getScreenHeight(activity) + 200
            it.window?.attributes = attributes
            // The dim flag is set with dimAmount 0, so nothing behind is darkened.
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        //宽高比例配置
        val layoutParams = mDatabind.rootLayout.layoutParams
        // Width and height are taken from the screen, not from the layout file.
        layoutParams.width = PopupUtils.getScreenWidth(activity)
        layoutParams.height = PopupUtils.getScreenHeight(activity) + 200
        mDatabind.rootLayout.layoutParams = layoutParams

        //背景色
        mDatabind.rootLayout
            .setBackgroundColor(Color.parseColor("#D9000000"))
        //viewModel绑定
        mViewModel.initialize(this@NineLotteryFragment)
        /** 检测设置值 */
        mViewModel.requestSetxStatus()
        //申请抽奖数据
        mViewModel.requestNineLottery("0", "1")
        //隐藏顶部和底部
        activity?.run {
            // Both bars are hidden on the host activity, not only on the dialog window.
            StatusBarHelper.hideStatusBar(this)
            StatusBarHelper.hideNavigationBar(this)
        }

        //广告秒数，显示
        val adSwitchConfig = AdSwitchConfig.config
        // auto_jump_time is in seconds: 5 gives 5000 ms; a missing config or time gives 0, which
        // hides the text and starts no countdown.
        val countdown: Long = (adSwitchConfig?.auto_jump_time ?: 0) * 1000L
        //显示具体的秒数
        mDatabind.countDownTv.visibility = if (countdown <= 0L) View.GONE else View.VISIBLE
        if (countdown > 0) {
            // Only a positive time starts the countdown, so a missing config never triggers the
            // automatic ad.
            mViewModel.startCountDown()
        }
        // Taps are ignored while FeatureSwitch is off.
        mDatabind.startIv.setOnClickListener { view ->
            if (!FeatureSwitch.isEnabled()) return@setOnClickListener
            //开始广告请求
            requestRewardAd()
        }
        // Closing goes through dismissFragment, so the chances are requested again as well.
        mDatabind.closeIv.setOnClickListener { view ->
            if (!FeatureSwitch.isEnabled()) return@setOnClickListener
            //关闭弹窗
            dismissFragment(Any())
        }
    }

    // Unregisters in onDestroy, matching the register call in initView.
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**activity 未销毁，并且监听事件触发了,执行事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: DpRewardEvent?) {
        // Passes when the activity is missing or still alive, the event is non-null and its type
        // is 1091; the event's adEcpm is kept in the shared savedFc.
        if ((activity == null || !activity!!.isDestroyed) && event != null && event.type == 1091) {
            ToolQuizViewModel.savedMode = 2
            ToolQuizViewModel.savedFc = event.adEcpm
            disableLotteryButton()
        }
        // The guess-song red packet's video (onCaigeRewardChoice): the packet is taken doubled.
        if (event?.position == 1090 && event.type == 16000) {
            // Uses the red_id saved before that video started and the savedFc last stored, with 0
            // as the last argument.
            quizViewModel.requestGetCaiGeFbLqRed(ToolQuizViewModel.savedRedId, ToolQuizViewModel.savedFc, 0)
        }
    }

    // Created on first use in onDpRewardEvent, so its toast observers are attached only from then
    // on.
    private val quizViewModel by lazy {
        ViewModelProvider(this)[ToolQuizViewModel::class.java].apply {
            lqRedInfo.observe(this@NineLotteryFragment) { ToastHelper.show("+${it.gold}金币 +${it.yb}元宝") }
            toastMsg.observe(this@NineLotteryFragment) { ToastHelper.show(it) }
        }
    }

    // Called once an ad has closed: the start button stays disabled until dismissFragment
    // re-enables it.
    private fun disableLotteryButton() {
        mDatabind.startIv.isEnabled = false
        mDatabind.startIv.setImageResource(R.mipmap.nine_lottery_start_ad_unable)
        //秒数关闭
        if (mDatabind.countDownTv.visibility == View.VISIBLE) {
            mDatabind.countDownTv.invisible()
        }
        // Cancelling stops the countdown from reaching a negative value and launching another ad.
        mViewModel.cancelCountDown()
        //重新请求抽奖机会
        mViewModel.requestNineLottery("0", "2")
    }

    // The countdown is cancelled first so the automatic path and a tap cannot both start an ad.
    private fun requestRewardAd() {
        mViewModel.cancelCountDown()
        //秒数关闭
        if (mDatabind.countDownTv.visibility == View.VISIBLE) {
            mDatabind.countDownTv.invisible()
        }
        mDatabind.lavShouzhi.gone()
        // Without an activity no ad is shown and the button stays enabled.
        activity?.let {
            RewardVideoLauncher.showInterFullAd(
                it,
                "猜歌抽提现特权",
                object : BestInterFullRewardAdPresenter.AdListener {
                    // A null fc is stored as an empty string before the button is disabled.
                    override fun onAdClose(code: Int, fc: String?) {
                        super.onAdClose(code, fc)
                        ToolQuizViewModel.savedMode = 2
                        ToolQuizViewModel.savedFc = fc ?: ""
                        disableLotteryButton()
                    }
                }
            )
        }
    }

    //绑定微信活动
    private fun checkWxBindResult(result: Any) {
        // Logged for every result, success or not.
        Log.e("DebugTag", "绑定微信成功---")
        // Only a WechatBean counts as success; any other value reopens the binding dialog.
        if (result is WechatBean) {
            // Marking bindWx makes the retry in tryWithdraw pick type 1.
            mViewModel.lotteryResult.value?.bindWx = true
            ToastHelper.show("微信绑定成功")
            //尝试提现
            tryWithdraw()
        } else {
            showPayBindDialog()
            ToastHelper.show("绑定失败，请稍后再试！")
        }
    }

    //支付宝绑定结果
    private fun checkAlipayBindResult(result: Any) {
        if (result == 200) {
            startTime = AppTimeHelper.now() - startTime
            // Marking bindZfb lets the retry in tryWithdraw get past its first check.
            mViewModel.lotteryResult.value?.bindZfb = true
            ToastHelper.show("支付宝绑定成功")
            Log.d(logTag, "Nine 支付宝绑定成功")
            //尝试提现
            tryWithdraw()
        } else {
            //绑定支付宝弹窗
            showPayBindDialog()
            ToastHelper.show("支付宝绑定失败")
            Log.d(logTag, "Nine 支付宝绑定失败")
        }
    }

    //手机验证通过
    private fun checkPhoneVerifyPassed(result: Any) {
        // Clearing isVerifyPhone stops checkIsNeedVerify from starting the phone check again on
        // the retry.
        mViewModel.lotteryResult.value?.isVerifyPhone = false
        // Calls tryWithdraw again now that the phone check will not be started.
        tryWithdraw()
    }

    private fun checkVerifyResult(result: Any?) {
        when (result) {
            is YiDunVerifyModel.Result -> {
                //校验返回，执行下一步操作
                mViewModel.lotteryResult.value?.isVerifyCaptcha = false
                Log.d(logTag, "mViewModel.withdrawResultModel.observe 易盾校验成功")
                //尝试提现
                tryWithdraw()
            }
            is YIDunAuthBean.Result -> {
                //校验返回，执行下一步操作
                mViewModel.lotteryResult.value?.isVerifyPhone = false
                //尝试提现
                tryWithdraw()
            }
            is WithdrawResult -> {
                //具体的弹窗提醒
                showWithdrawSuccessDialog(mViewModel.money)
                Log.d(logTag, "mViewModel.withdrawResultModel.observe 提现成功")
                //关闭该弹窗
                dismissFragment(Any())
            }
            is RequestFailInfo -> {
                Log.d(logTag, "mViewModel.withdrawResultModel.observe 失败")
                // The server message is shown for every failure code; the code branches below take
                // no action of their own.
                ToastHelper.show(result.errMsg)
                when (result.errCode) {
                    ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal -> {
                        //行为验证失败
                    }

                    ModelRequestType.NEW_USER_AUTH_MODEL.ordinal -> {
                        //手机验证失败
                    }

                    ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal -> {
                        //提现异常
                    }

                    ModelRequestType.NEW_TI_XIAN_MODEL.ordinal -> {
                        //提现接口异常
                    }
                }
                // Every failure closes the dialog, whatever the code.
                dismissFragment(Any())
            }
            else -> {}
        }
    }

    //显示提现成功弹窗
    private fun showWithdrawSuccessDialog(money: Double?) {
        // Nothing is shown if the fragment has no activity.
        activity?.let {
            val builder =
                XPopup.Builder(it)
            builder.shadowBgColor(Color.parseColor("#cc000000"))

            // A null money is passed as the text "null", since toString is called on the nullable
            // value.
            val returnDialog = MakePaymentDialog(
                context = it,
                //设置提现金额
                money = money.toString(),
                payType = if (withdrawType == 2) 0 else 1,
                blvl = "",
                fl = "九宫格抽现金底部", isReserveRate = true,
                permissionGuideHandler = null,
                adOperate = null,
                cashOutApply = null,
                cashWalletAdOperate = null
            ) {
                // The dialog's result of 0 or 1 reports 1; any result, including others, closes
                // this lottery dialog.
                when (it) {
                    0, 1 -> {
                        reportCallback.invoke(1)
                    }
                }
                this@NineLotteryFragment.dismissFragment(Any())
            }
            // The popup is registered with the builder before being shown.
            builder.asCustom(returnDialog)
            returnDialog.show()
        }
    }

    //尝试提现
    private fun tryWithdraw() {
        //判断是绑定微信还是支付宝提现
        val result = mViewModel.lotteryResult.value
        // A money of "0.05" parses to 0.05; null or non-numeric gives 0.
        val money = result?.money?.toFloatOrNull() ?: 0F
        // Money below 0.1 with bindZfb exactly false stops here with type 2 and the loading
        // hidden; a null bindZfb does not match.
        if (money < 0.1 && result?.let { it.bindZfb == false } == true) {
            //显示对应的绑定提现方式
            withdrawType = 2
            mViewModel.dismissLoading()
            return
        }
        // This checks the view model's own money, not the draw's; below 0.1 it withdraws the
        // draw's money with type 2 unless a check is pending, and here result and its money must
        // be non-null.
        if (mViewModel.money < 0.1) {
            if (!checkIsNeedVerify()) {
                withdrawType = 2
                //发起提现
                mViewModel.startWithdraw(
                    money = result!!.money!!,
                    withdraw_id = result.withdrawId.toString(),
                    type = result.type.toString(),
                    prepay = "2",
                    pay_type = withdrawType.toString()
                )
            }
            return
        }

        //是否绑定微信和支付宝
        if (result?.let { it.bindZfb == false } == true &&
            result?.let {
                // Both flags must be exactly false; a null flag skips the WeChat bind.
                it.bindWx == false
            } == true
        ) {
            //都未绑定，去绑定微信
            withdrawType = 1
            // The WeChat bind's result comes back through loginResult and checkWxBindResult.
            mViewModel.startWxBind(WxBindEvent.BIND)
            return
        }
        // WeChat is preferred when bound; otherwise type 2 is used.
        withdrawType = if (result?.bindWx == true) 1 else 2
        // A missing result withdraws "0" with withdraw_id and type as "null".
        if (!checkIsNeedVerify()) {
            mViewModel.startWithdraw(
                money = result?.money ?: "0",
                withdraw_id = result?.withdrawId.toString(),
                type = result?.type.toString(),
                prepay = "2",
                pay_type = withdrawType.toString()
            )
        }
    }

    // Captcha is checked before phone; true means a check was started and its observer will call
    // tryWithdraw again, so the caller must not withdraw now.
    private fun checkIsNeedVerify(): Boolean {
        //尝试获取结果
        val result = mViewModel.lotteryResult.value
        if (result != null && result.isVerifyCaptcha == true) {
            Log.d(logTag, "checkIsNeedVerify() called 行为验证")
            mViewModel.startCaptchaVerify(
                activity = requireActivity(),
                captchaId = result.captchaId,
                modeName = result.verifyMode
            )
            // The captcha result arrives through loadDataResult and clears isVerifyCaptcha there.
            return true
        } else if (result != null && result.isVerifyPhone == true) {
            Log.d(logTag, "checkIsNeedVerify() called 手机验证")
            //触发手机验证
            mViewModel.checkPhonePermission(requireActivity())
            // The phone check ends in phoneVerifyResult and then withdrawResult, which clears
            // isVerifyPhone.
            return true
        } else {
            return false
        }
    }

    //显示支付绑定弹窗
    fun showPayBindDialog() {
        // Nothing is shown if the fragment has no activity.
        activity?.let {
            //防止生成两个
            if (payBindPopup != null && payBindPopup?.isShow() == true) {
                // Dismisses a still-showing dialog so two never stack.
                payBindPopup?.dismiss()
            }

            val builder =
                XPopup.Builder(it)
            // The first callback handles only code 2, recording the start time and hiding the
            // loading; the second blocks the withdraw flag and closes this dialog.
            val returnDialog = PayBindDialog(it, withdrawType, {
                when (it) {
                    2 -> {
                        startTime = AppTimeHelper.now()
                        mViewModel.dismissLoading()
                    }
                }
            }) {
                //屏蔽弹窗状态
                updateWithdrawFlag(false)
                //关闭弹窗
                dismissFragment(Any())
            }
            builder.asCustom(returnDialog)
            // Stored so the next call can dismiss it if it is still showing.
            payBindPopup = returnDialog
            returnDialog.show()
        }
    }

    /**
     * 显示采歌答题红包奖励弹窗
     * @param redInfo 红包信息
     */
    private fun showCaigeRewardDialog(redInfo: CaigeRedInfoBean) {
        // The reward dialog is created once; its listener is set on each call, so a choice uses
        // the red_id shown.
        if (rewardDialogFragment == null) {
            // Created once and reused for later red packets.
            rewardDialogFragment = CaigeRewardDialogFragment()
        }
        rewardDialogFragment?.setListener { position ->
            onCaigeRewardChoice(redInfo, position)
        }
        // Shown in the child fragment manager, so it belongs to this dialog.
        rewardDialogFragment?.showWithRedInfo(
            childFragmentManager, "首页短视频界面",
            redInfo
        )
    }

    // Only position 1 is handled; any other choice does nothing here.
    private fun onCaigeRewardChoice(redInfo: CaigeRedInfoBean, position: Int) {
        when (position) {
            1 -> {
                //观看视频
                ToolQuizViewModel.savedRedId = redInfo.red_id
                val param = RewardVideoParam()
                // These values are what onDpRewardEvent matches to claim the packet.
                param.position = 1090
                param.type = 16000
                activity?.let { RewardVideoLauncher.launch(it, param) }
                // The lottery page stays, so its chances are requested again while the video
                // plays.
                dismissFragment(Any())
            }
        }
    }

}
