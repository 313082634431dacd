/*
 * Shows a two-column grid of dramas with a header of recently watched titles, and runs a one-time
 * entry sequence of ads, dialogs, sign-in and an automatic drama launch once the home
 * configuration arrives. View-model LiveData observers registered in createObserver deliver list
 * pages, home config, sign-in, RTA and red-packet results, and most of these hand control back to
 * runEntryFlow. runEntryFlow advances through its steps using private boolean flags: each call
 * starts the first step that has not run yet and returns, and that step's callback calls it again.
 * Returns from the detail and history screens arrive through one ActivityResultLauncher, which
 * counts them and launches a reward video at the configured frequency. A new-user red packet plays
 * a timed gold-fly animation and then resumes the flow.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.App
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.drama.DramaHomeBean
import com.garrilix.common.event.AdTaskType
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.NotifyShowNewerRedEvent
import com.garrilix.common.event.SplashCloseEvent
import com.garrilix.common.helper.CoinHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.DPDramaVideoAdapter
import com.brivalio.v.show.databinding.AddMoneyAnimBinding
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2Binding
import com.brivalio.v.show.signin.SignInHelper
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog
import com.brivalio.v.show.ui.dialog.WithdrawSuccessDialog
import com.brivalio.v.show.ui.view.DramaHistoryRecycerView
import com.brivalio.v.show.viewmodel.DPDramaViewModel2
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.GoldFlyAnimator
import unnamed.RewardCounter
import unnamed.AdSwitchConfig
import unnamed.TaskScheduler
import unnamed.ToastUtils
import unnamed.SpUtil
import unnamed.LogUtils2
import unnamed.DelayedTask
import unnamed.FeatureSwitch
import unnamed.RewardVideoLauncher
import unnamed.RewardVideoHelper
import unnamed.RewardView
import unnamed.DPDramaModel
import unnamed.RewardAdCallback
import unnamed.TaskRunner
import unnamed.DPInitEvent
import unnamed.Analytics
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.DramaListState

/**
 * Pull-to-refresh and load-more on refreshLayout call back into onRefresh and onLoadMore, whose
 * results come back through dramaItemsLiveData.
 */
class DPDramaVideoFragment2 : BaseDbFragment<DPDramaViewModel2, FragmentDpdramaVideo2Binding>(), OnRefreshLoadMoreListener {

    /**
     * Built on first use; the header view is added to it once, so adapter position 0 is the header
     * and data item i sits at position i + 1.
     */
    private val dramaAdapter by lazy { DPDramaVideoAdapter(activity) }
    private var lastWatchLayout: ViewGroup? = null
    private var historyRecyclerView: DramaHistoryRecycerView? = null
    private var clickAnimation: ScaleAnimation? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var signInHelper: SignInHelper? = null
    private var headerView: View? = null
    private lateinit var gridLm: GridLayoutManager
    /**
     * These flags are only ever set to true, so each entry step runs at most once per fragment
     * instance.
     */
    private var redPacketEventPosted = false
    private var signInPending = false
    private var signInListRequested = false
    private var autoSkipDramaRequested = false
    private var homeInitialized = false
    private var homeBean: DramaHomeBean? = null
    private var rtaChecked = false
    private var entryFlowStarted = false   // 防止重复走入口流程
    /**
     * Starts at 0, so the first return after the fragment is created differs from any nonzero
     * configured frequency and discards the stored count.
     */
    private var lastBackFrequency = 0  // 记录上一次的 frequency_back_drama_play
    /**
     * 打开人工客服页面
     */
    fun openCustomerService() {
        // The icon that leads here is shown in initView only when kf_url is non-empty.
        WebViewActivity.start(mActivity, AdSwitchConfig.config?.kf_url, "人工客服", true)
    }

    /**
     * Fragment observers stop with the view lifecycle, but newUserDialogState is observed at
     * activity scope.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // 最近观看列表
        mViewModel.dramaListLiveData.observe(viewLifecycleOwner, ::onLastWatchListChanged)
        // 剧集列表数据观察
        mViewModel.dramaItemsLiveData.observe(viewLifecycleOwner, ::onLoadStateChanged)
        // sdk初始化观察
        mViewModel.loadingLiveData.observe(viewLifecycleOwner, ::onSdkInitResult)
        //首页配置到达
        mViewModel.homePageLiveData.observe(viewLifecycleOwner, ::onHomeBeanChanged)
        //rta是否达标
        mViewModel.rtaIsTargetLiveData.observe(viewLifecycleOwner, ::onRtaTargetChanged)

        //观察签到状态
        mViewModel.signInDataLiveData.observe(viewLifecycleOwner, ::onSignInBeanChanged)
        // 等待插屏后弹出弹窗
        appEvents().newUserDialogState.observeInActivity(mActivity, ::onNewUserDialogState)
        //观察新用户红包信息
        mViewModel.redPacketLiveData.observe(viewLifecycleOwner, ::onNewUserRedPacket)
    }

    /**
     * 初始化流程控制器
     * @param fromStep 调用位置：1：首页初始化 2：签到后 3：新人红包失败 4：红包动画后 6：插屏结束 7：插屏失败
     *                 9：rta 未达标 10、11：开屏插屏回调 12、13：rta 提现弹窗回调
     */
    private fun runEntryFlow(fromStep: Int) {
        // fromStep is only logged; which step runs is decided by the flags, in the order entry ad,
        // RTA check, red-packet event, sign-in list, automatic drama open.
        LogUtils2.d("调用位置",fromStep.toString())
        val isNewUser = AdSwitchConfig.config.userData?.isNew ?: 0

        if (!entryFlowStarted) {
            val needShowEntryAd = homeBean?.qidong_chaping_switch == 1
            // Example: a new user (isNew == 1) on the first entry skips the entry ad; on later
            // entries, or for any other user, it is shown when qidong_chaping_switch is 1.
            if (needShowEntryAd && (!SpUtil.getBoolean("KEY_IS_FIRST_ENTER_DRAMA_HOME", true) || isNewUser != 1)) {
                // Set before launching so that the success or fail callback, which re-enters with
                // 10 or 11, skips this block.
                entryFlowStarted = true
                RewardVideoLauncher.launch(
                    activity = mActivity,
                    adType = 10011,
                    onSuccess = { runEntryFlow(10) },
                    onFail = { runEntryFlow(11) },
                )
                return
            }
        }
        // Set even when no ad was shown, and the first-enter key is cleared, so the entry ad is
        // only considered on the first call.
        entryFlowStarted = true
        SpUtil.put("KEY_IS_FIRST_ENTER_DRAMA_HOME", false)
        // rta 达标检查
        val rtaSwitch = AdSwitchConfig.config.isZfb_rta_switch

        // The answer arrives through rtaIsTargetLiveData in onRtaTargetChanged, which re-enters
        // with 9, 12 or 13.
        if (!rtaChecked && rtaSwitch && !AdSwitchConfig.config.isRta_is_tx) {
            rtaChecked = true
            mViewModel.requestRtaIsTarget()
            return
        }

        // After posting, the flow stops here; it resumes only when onNewUserDialogState,
        // onNewUserRedPacket or the red-packet animation call runEntryFlow again.
        if (!redPacketEventPosted) {
            redPacketEventPosted = true
            EventBus.getDefault().post(NotifyShowNewerRedEvent(true))
            return
        }

        // The result goes to onSignInBeanChanged; the flow continues only when the sign-in dialog
        // reports type 3.
        if (!signInListRequested && homeBean?.sign_pop_switch == true) {
            signInListRequested = true
            mViewModel.requestSignInListData()
            return
        }

        // A missing juji_id becomes 0, which disables the automatic open below.
        val jujiId = AdSwitchConfig.config.userData?.juji_id ?: 0L

        // The stored key limits the automatic open to one successful request per install; after an
        // error the key stays unset, so a later fragment instance tries again.
        if (!autoSkipDramaRequested && isNewUser == 1 && jujiId > 0L &&
            !SpUtil.getBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", false)) {
            autoSkipDramaRequested = true
            DPSdk.factory().requestDrama(listOf(jujiId), object : IDPWidgetFactory.DramaCallback {
                override fun onError(code: Int, msg: String?) {
                    LogUtils.debugInfo("获取刷剧数据失败！")
                }

                override fun onSuccess(
                    dramas: List<DPDrama>?,
                    extra: Map<String, Any>?
                ) {
                    // The SDK callback can arrive after the fragment is gone, so nothing is
                    // touched in that case.
                    if (isFragmentDestroy()) return
                    // Stored before the empty check, so an empty result also counts as done.
                    SpUtil.put("KEY_IS_AUTO_SKIPPED_DRAMA", true)
                    if (dramas.isNullOrEmpty()) {
                        return
                    }

                    // Only the first returned drama is opened.
                    val drama = dramas[0]
                    try {
                        openDramaDetail(drama)
                    } catch (e: Throwable) {
                        // 跳转失败时忽略
                    }
                }

            })
        }
    }

    /**
     * 显示插屏
     */
    private fun showInterstitialAd(adType: Int) {
        // Finishing the ad with a reward leads to onDpRewardEvent, which matches the 16000 type
        // and the adType given here before requesting the red packet.
        if (isFragmentDestroy()) return
        val presenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        val rewardHelper = RewardVideoHelper(mActivity, 16000)
        rewardHelper.setTaskInfo(adType, "", "")
        rewardHelper.setCallback(object : RewardView {
            override fun onError(errMsg: String) {
                // Only the NEW_USER_CASH ad resumes the entry flow on error; other ad types end
                // silently.
                if (adType == AdTaskType.NEW_USER_CASH) runEntryFlow(7)
            }

            override fun onProgress(progress: Float, msg: String) {}
        })
        presenter.showAd(mActivity, rewardHelper.getModuleName(), RewardAdCallback(rewardHelper))
    }

    private fun bindClickListeners() {
        // The result goes to the same onSignInBeanChanged observer, so a manual tap shows the same
        // dialog, and a type 3 close also calls runEntryFlow, whose flags keep finished steps from
        // repeating.
        mDatabind.signInBtn.setOnClickListener { action ->
            if (!FeatureSwitch.isEnabled()) return@setOnClickListener
            signInPending = false
            mViewModel.requestSignInListData()
        }
    }

    private fun registerResultLauncher() {
        // Registered from initView; Activity Result API launchers must be registered before the
        // fragment reaches STARTED.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            var count = SpUtil.getInt("KEY_BACK_FROM_DRAMA_DETAIL_COUNT", 0)
            // Without home config the frequency defaults to 1, so every return launches the video.
            val need = homeBean?.frequency_back_drama_play ?: 1

            // 配置变化，清掉旧计数
            if (need != lastBackFrequency) {
                lastBackFrequency = need
                count = 0
            }

            val newCount = count + 1
            // Example with need 3: stored counts go 0 to 1, then 1 to 2, and the third return
            // makes newCount 3, launches the video and resets the count to 0.
            if (newCount == need) {
                // 触发激励视频
                RewardVideoLauncher.launch(
                    activity = mActivity,
                    adType = 10010
                )
                SpUtil.putInt("KEY_BACK_FROM_DRAMA_DETAIL_COUNT", 0)
            } else {
                SpUtil.putInt("KEY_BACK_FROM_DRAMA_DETAIL_COUNT", newCount)
            }
        }
    }

    private fun addHeaderView() {
        // Inflated once, with attachToRoot false so the adapter alone owns it as its header.
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(
                R.layout.layout_dpdrama_header, mDatabind.recyclerView, false
            )
            lastWatchLayout = headerView!!.findViewById<ViewGroup>(R.id.layoutLastWatch)
            historyRecyclerView = headerView!!.findViewById<DramaHistoryRecycerView>(R.id.rlLastWatch)
            historyRecyclerView?.onDramaPlayListener = object :
                DramaHistoryRecycerView.OnDramaPlayListener {
                override fun onItemPlay(item: DPDrama, position: Int) {
                    openDramaDetail(item)
                }
            }
            // The history screen uses the same launcher, so returning from it also counts toward
            // the reward video.
            headerView!!.findViewById<View>(R.id.tvMore).setOnClickListener {
                BaseReplaceFragmentActivity.start(
                    DPDramaHistoryFragment(), mActivity, bundleOf(), activityResultLauncher
                )
            }
            dramaAdapter.addHeaderView(headerView!!)
        }
    }

    override fun initData() {
        super.initData()
        mDatabind.refreshLayout.setReboundDuration(1300)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the SDK is not started yet, loading waits for a successful DPInitEvent.
        if (DPSdk.isStartSuccess()) {
            refreshDramaData()
        }

        // EventBus throws when an already registered subscriber registers again, hence the check.
        EventBus.getDefault().takeIf { !it.isRegistered(this) }?.register(this)

        bindClickListeners()
        registerResultLauncher()
        // If no helper instance is returned, signInHelper stays null and showSignIn does nothing.
        signInHelper = SignInHelper.instance()?.apply { registerPermissionLauncher(this@DPDramaVideoFragment2) }

        gridLm = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Shifts past the header. Example: position 3 reads data item 2, which spans
                    // both columns if its itemType is 11 and one column otherwise; the header
                    // itself takes one span.
                    val index = position - 1
                    if (index < 0) return 1
                    return if (dramaAdapter.getItem(index).itemType == 11) 2 else 1
                }
            }
        }

        mDatabind.setFragment(this)
        mDatabind.refreshLayout.setOnRefreshLoadMoreListener(this)
        mDatabind.recyclerView.run {
            layoutManager = gridLm
            adapter = dramaAdapter
            addItemDecoration(GridSpaceItemDecoration(requireContext(), dramaAdapter))
        }
        // Called after the adapter is attached; addHeaderView does nothing if the header already
        // exists.
        addHeaderView()

        dramaAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as DPDramaModel
            Analytics.instance.onEvent(App.instance,"shuajupage_click")
            item.dpDrama?.let { openDramaDetail(it) }
        }

        // A null kf_url counts as empty and hides the icon.
        val hasCustomerService = (AdSwitchConfig.config?.kf_url ?: "").isNotEmpty()
        if (hasCustomerService){
            mDatabind.ivCustomservice.visible()
        }else{
            mDatabind.ivCustomservice.gone()
        }
    }

    private fun refreshDramaData() {
        // The true argument asks for a refreshed first page, which onLoadStateChanged uses to
        // replace the list.
        mViewModel.requestAllDrama2(true)
        mViewModel.getLastWatchLimit10()
    }


    private fun onLastWatchListChanged(list: List<DPDrama>?) {
        // A null list leaves the header section visible and the history list unchanged; only an
        // empty list hides it.
        if (list?.isEmpty() == true) lastWatchLayout?.gone() else lastWatchLayout?.visible()
        list?.toMutableList()?.let { historyRecyclerView?.setList(it) }
    }

    // 加载版权数据，而且是支持加载更多的
    private fun onLoadStateChanged(loadState: DramaListState<DPDramaModel>?) {
        // A loaded first page replaces the whole list. A loaded later page appends its data and,
        // when no more pages follow, marks that no more data is available.
        if (loadState != null && loadState.isSuccess) {
            if (loadState.isRefresh) {
                dramaAdapter.setList(loadState.data)
                mDatabind.refreshLayout.finishRefresh()

            } else {
                if (!loadState.hasMore) mDatabind.refreshLayout.setNoMoreData(true)
                dramaAdapter.addData(loadState.data)
            }
        }
        // Called for every state, including failure and null, so the load-more footer always
        // stops.
        mDatabind.refreshLayout.finishLoadMore()
    }

    private fun onHomeBeanChanged(bean: DramaHomeBean?) {
        if (isFragmentDestroy()) return

        if (bean != null) {
            this.homeBean = bean

            mDatabind.run {
                // Example: gold 1.5 shows as "1.50" followed by gold_dan_wei; a null gold shows as
                // "0.00".
                tvGold.text ="${String.format("%.2f", bean.gold ?: 0.0)}${bean.gold_dan_wei}"
                tvYbGold.text = "${bean.ybgold.toString()}${bean.ybgold_dan_wei}"
                signInLay.visibility = if (bean.sign_icon_switch == true) View.VISIBLE
                else View.GONE
                tvSignTotalMoney.text ="${bean.sign_total_money.toString()}元"
            }
            Log.e("SplashView", "isSplashShow:"+App.instance.isSplashShowing)
            // Home config is requested on every resume and after the red-packet animation, so
            // homeInitialized keeps the entry flow from restarting; while the splash shows,
            // onSplashCloseEvent starts it instead using the homeBean stored above.
            if (!App.instance.isSplashShowing && !homeInitialized) {
                homeInitialized = true
                runEntryFlow(1)
            }
        }
    }

    private fun onRtaTargetChanged(bean: RtaIsTargetBean?) {
        if (isFragmentDestroy()) return
        val isRtaTarget = bean?.isIs_target == true
        val isRtaSwitchOn = AdSwitchConfig.config.isIs_rta_target == true
        // Both the RTA result and the config switch must be true; otherwise the flow continues at
        // once with step 9.
        if (isRtaTarget && isRtaSwitchOn) {
            TargetWithdrawDialog.show(
                mActivity,
                { amount ->
                    WithdrawSuccessDialog.show(
                        mActivity, amount, 4, 0
                    ){
                        runEntryFlow(12)
                    }
                },
                {
                    runEntryFlow(13)
                }
            )
            return
        }
        // 未达标，继续流程
        runEntryFlow(9)
    }

    private fun onNewUserDialogState(state: Int?) {
        if (isFragmentDestroy()) return
        when (state) {
            // Values other than 0, 1, 3 and 4 are ignored and the flow stays where it is.
            0, 1 -> showInterstitialAd(AdTaskType.NEW_USER_CASH)
            3, 4 -> runEntryFlow(6)
        }
    }

    private fun onSdkInitResult(isSuccess: Boolean?) {
        // Only an explicit false shows the toast; null is ignored.
        if (isSuccess == false) ToastUtils.showToast("sdk初始化失败了")
    }

    private fun onSignInBeanChanged(bean: NewerSevenSignInBean?) {
        if (isFragmentDestroy()) return
        if (bean != null) {
            showSignIn(bean)
        } else {
            // A null result stops the entry flow at the sign-in step.
            signInPending = true
        }
    }

    private fun showSignIn(bean: NewerSevenSignInBean) {
        // Type 1 hides the sign-in group and type 3 resumes the flow; other types do nothing.
        signInHelper?.show(mActivity, this, bean, true) { type ->
            when (type) {
                1 -> view?.findViewById<View>(R.id.gp_sign_in)?.gone()
                3 -> { signInPending = true; runEntryFlow(2) }
            }
        }
    }

    /**
     * 更新金币和红包
     */
    fun updateCoinState(status: Int) {
        // LiveData.value must be set on the main thread.
        appEvents().coinLiveData.value =status
        appEvents().coinValueLiveData.value = CoinHelper.instance()
    }
    /**
     * 新用户金币
     */
    private fun onNewUserRedPacket(bean: RedPacketBean?) {
        // With no bean, or with the fragment gone, the animation is skipped and the flow moves
        // straight on.
        if (isFragmentDestroy() || bean == null) {
            runEntryFlow(3)  // 失败走原流程
            return
        }
        SpUtil.put("KEY_NEW_USER_RED",true)
        mDatabind.addMoneyAnim.apply {
            goldText.text = "+${bean.hongbao_gold}"
            // Only the red-packet row is made visible below, so the other amount is always shown
            // as +0.
            ybText.text = "+0"
            showAddMoneyAnim(bean.hongbao_gold)
        }
        ToastUtils.showToast("恭喜获得剧集免费观看资格")
    }
    private fun showAddMoneyAnim(goldTotal: String) {
        val addMoneyAnimLayout = mDatabind.addMoneyAnim.addAnimLay
        addMoneyAnimLayout.visible()
        mDatabind.addMoneyAnim.addAnimContentLay.visible()
        mDatabind.addMoneyAnim.animRedLay.visible()
        mDatabind.addMoneyAnim.animYbLay.gone()

        // The flow resumes after a fixed 1600 ms, whatever the number of flights scheduled below.
        mDatabind.addMoneyAnim.animRedLay.postDelayed({
            if (isFragmentDestroy()) return@postDelayed
            runEntryFlow(4)
        }, 1600)

        // hongbao_gold must be an integer string; anything else makes toInt throw
        // NumberFormatException.
        val count = RewardCounter.calculate(goldTotal.toInt())
        var animTime = 0
        // Flights are spaced 200 ms apart. Example: a count of 3 starts them at 0, 200 and 400 ms
        // and leaves animTime at 600.
        repeat(count) {
            mDatabind.addMoneyAnim.addAnimLay.postDelayed({ updateRedPacketAnim(mDatabind.addMoneyAnim, 1f) }, animTime.toLong())
            animTime += 200
        }

        // Hides the content panel once the flight schedule ends, at 600 ms in the example above.
        TaskScheduler.postDelayed(object : DelayedTask() {
            override fun run() {
                if (isFragmentDestroy()) return
                mDatabind.addMoneyAnim.addAnimContentLay.gone()
            }
        }, animTime.toLong())

        // Runs at a fixed 900 ms, separate from the flight schedule.
        TaskScheduler.postDelayed(object : DelayedTask() {
            override fun run() {
                TaskRunner.getInstance().runPending()
            }
        }, (1f * 1000 * 0.9).toLong())

        // Runs one second after the flights end, 1600 ms in the example: it reloads home config so
        // the gold text shows the new balance, then pulses the gold icon.
        TaskScheduler.postDelayed(object : DelayedTask() {
            override fun run() {
                if (isFragmentDestroy()) return
                mDatabind.addMoneyAnim.addAnimContentLay.gone()
                mViewModel.requestDramaHomePage()
                playScaleAnimation(mDatabind.goldIconView)
            }
        }, (animTime + 1f * 1000).toLong())
    }

    /**
     * 更新红包动画状态
     */
    private fun updateRedPacketAnim(binding: AddMoneyAnimBinding, toYOffsetPercentage: Float) {
        if (isFragmentDestroy()) return
        // Flies binding.redIcon toward the gold display; the offset is passed through from the
        // caller.
        GoldFlyAnimator.fly(
            binding.redIcon,
            mDatabind.tvGold,
            mActivity,
            mDatabind.goldTargetView,
            toYOffsetPercentage
        )
    }

    /**
     * Without a thread mode EventBus calls this on the posting thread; it starts the flow only
     * when home config has arrived, and otherwise onHomeBeanChanged starts it later.
     */
    @Subscribe
    fun onSplashCloseEvent(event: SplashCloseEvent?) {
        if (!homeInitialized && homeBean != null) {
            homeInitialized = true
            Log.e("SplashView", "event-继续处理流程--mHomePageBean--：$homeBean")
            runEntryFlow(1)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: DpRewardEvent?){
        if (isFragmentDestroy()) return

        // Only the reward for the NEW_USER_CASH ad started by showInterstitialAd requests the red
        // packet, which arrives in onNewUserRedPacket.
        if (event?.type == 16000 &&
            event.position == AdTaskType.NEW_USER_CASH) {
            mViewModel.requestNewUserRedPacket()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().takeIf { it.isRegistered(this) }?.unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        // A failed init leaves the list empty here; the failure toast comes from onSdkInitResult.
        if (event.isSuccess) {
            refreshDramaData()
        }
    }
    private fun openDramaDetail(drama: DPDrama) {
        // The drama travels as JSON under key_drama, and the shared launcher makes this return
        // count toward the reward video.
        val bundle = bundleOf(Pair("key_drama", GsonUtils.toJson(drama)))
        BaseReplaceFragmentActivity.start(
            DPDramaDetailFragment(), mActivity, bundle, activityResultLauncher
        )
    }
    private fun playScaleAnimation(view: View?) {
        if (isFragmentDestroy() || view == null) return
        // One animation object is created and reused: a 1.1x scale around the view's center for
        // 200 ms, played once.
        if (clickAnimation == null) {
            clickAnimation = ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        clickAnimation?.apply { repeatCount = 0; duration = 200 }
        view.startAnimation(clickAnimation)
    }

    override fun onPause() {
        super.onPause()
        // Ends the page-time span that onResume starts.
        Analytics.instance.onPageEnd(null, "shuajupage_view")
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.onEvent(App.instance, "shuajupage_show")
        Analytics.instance.onPageStart(null, "shuajupage_view")
        // Runs on every resume, including returns from the detail screen, so gold, sign-in state
        // and recent history are refreshed.
        mViewModel.requestDramaHomePage()
        mViewModel.getLastWatchLimit10()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page is delivered to onLoadStateChanged through dramaItemsLiveData.
        mViewModel.requestAllDramas()
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Does the same requests as refreshDramaData.
        mViewModel.requestAllDrama2(true)
        mViewModel.getLastWatchLimit10()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        Log.d("TAG+++", "lazyLoadData() called")
    }
}
