/*
 * Hosts the DPSdk drama detail player as a child fragment and lays top and bottom bars, a rotating
 * red-packet badge, an unlock dialog and reward fly-in animations over it. The view model's
 * HomePageBean drives the overlay: each delivery updates the balances, merges free episodes into
 * ji_shu, refreshes the badge and settles any episode check that was deferred while the bean was
 * still missing. The SDK asks isNeedBlock whether an episode is locked, and showAdIfNeeded hands
 * over a callback that is kept in dramaCallback and fired once an episode is unlocked. The player
 * widget is created once, either in initView when DPSdk has already started or later from a
 * DPInitEvent delivered over EventBus. Playback callbacks keep paused, currentLocked and the badge
 * status in step.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.common.app.App
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.helper.MainTabHelper
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.manager.SoundPlayer
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.AddMoneyAnimBinding
import com.brivalio.v.show.databinding.FragmentDramaDetailBinding
import com.brivalio.v.show.plays.dialog.DPDramaSelectedDialog
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog
import com.brivalio.v.show.ui.view.DpRewardDramaView
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.DPInitEvent
import unnamed.DelayedTask
import unnamed.GoldFlyAnimator
import unnamed.InsetsHelper
import unnamed.LogUtils2
import unnamed.RedPacketListener
import unnamed.Router
import unnamed.RewardCounter
import unnamed.StatusBarHelper
import unnamed.TaskRunner
import unnamed.TaskScheduler
import unnamed.clickNoRepeat

/**
 * 短剧详情页 Fragment
 *
 * 以 TTDP SDK 的短剧播放器（[IDPWidget]）作为基础，在其之上叠加：
 *   - 顶部栏（返回按钮、余额显示、去提现入口）
 *   - 底部栏（短剧标题、集数信息）
 *   - 转圈红包徽章（[DpRewardDramaView]）
 *   - 解锁剧集弹窗
 *   - 金币、元宝的飞入动画
 *
 * 通过 [IDPDramaListener.isNeedBlock] 和 [IDPDramaListener.showAdIfNeeded]
 * 拦截未解锁的剧集并弹出解锁弹窗。
 */
class DPDramaDetailFragment : BaseDbFragment<DPDramaDetailViewModel, FragmentDramaDetailBinding>() {
    // ─────────────────────────────────────────────────────────────────────
    // 状态
    // ─────────────────────────────────────────────────────────────────────

    private var dramaWidget: IDPWidget? = null
    /**
     * Parsed from the "key_drama" argument; onDPPageChange overwrites its fields, and its id is
     * what loadDramaDetail requests.
     */
    private var drama: DPDrama? = null
    /**
     * Latest bean from the view model. While it is null, isNeedBlock blocks every episode and
     * showAdIfNeeded only stores the callback.
     */
    private var homePageBean: HomePageBean? = null

    /** HomePageBean 到达前就拦截了某一集；数据到达后再补做解锁检查。 */
    private var awaitingUnlockCheck = false
    /**
     * Episode index that replaces the SDK's index on the next isNeedBlock call; -1 means none. It
     * is seeded from the argument drama and set by the episode picker.
     */
    private var pendingIndex = -1

    /** 当前集是否仍锁定。 */
    private var currentLocked = false

    /** 当前的解锁弹窗。 */
    private var unlockPopup: BasePopupView? = null

    /** 余额区域的缩放动画。 */
    private var scaleAnimation: ScaleAnimation? = null

    /** 最近一次拦截检查的集数，供选集弹窗和延后的解锁检查使用。 */
    private var selectedIndex = 1

    /**
     * Ensures createDramaWidget runs at most once, whether it is reached from initView or from
     * onDPInitEvent.
     */
    private var isSDKInit = false

    /** 隐藏 SDK 页面自带的标题和关闭按钮（只做一次）。 */
    private val lifecycleObs: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        // Per-observer flag, so that later resumes of the SDK fragment skip the view lookup.
        private var observedOnce = false

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (observedOnce) {
                return
            }
            observedOnce = true
            val sdkView = dramaWidget?.fragment?.view ?: return
            sdkView.findViewById<View>(R.id.ttdp_drama_detail_title)?.gone()
            sdkView.findViewById<View>(R.id.ttdp_drama_detail_close)?.gone()
        }
    }

    /**
     * Passed to the detail config in createDramaWidget; its callbacks are the only place where the
     * SDK reports lock checks and playback state.
     */
    private val dramaDetailListener = object : IDPDramaListener() {
        override fun isNeedBlock(
            dpDrama: DPDrama,
            index: Int,
            data: MutableMap<String, Any>?
        ): Boolean {
            // A selection from the episode picker overrides the SDK's index once; pendingIndex is
            // reset to -1 once the check completes, here or in the deferred check when no
            // HomePageBean has come yet.
            selectedIndex = pendingIndex.takeIf { it != -1 } ?: index
            // Example: ji_shu = {1, 2, 3} and selectedIndex = 4 gives currentLocked = true, shows
            // the pause icon, sets badge status 0 and returns true to block the episode.
            val homeBean = homePageBean
            if (homeBean == null) {
                // 配置尚未就绪；延后到数据到达后再检查。
                awaitingUnlockCheck = true
                // pendingIndex is left as it is here; onHomePageBeanChanged redoes the check
                // against selectedIndex and resets it.
                return true
            }

            // A null ji_shu counts as empty, so every episode is treated as locked.
            val unlockedSet = homeBean.ji_shu ?: emptySet<Int>()
            currentLocked = selectedIndex !in unlockedSet
            if (currentLocked) {
                mDatabind.ivPause.visible()
                paused = true
                // Status 0 is the same value the pause callback sets, so the badge stops while the
                // episode is blocked.
                redPacketView?.setDpStatus(0)
            }
            pendingIndex = -1
            return currentLocked
        }

        override fun onDPClose() {
            super.onDPClose()
            log("onDPClose")
        }

        // Copies id, title, cover, status and index from the map onto drama, then pushes drama to
        // the view model and redraws the bottom bar. When drama is null, nothing is copied and the
        // view model receives null.
        override fun onDPPageChange(position: Int, map: MutableMap<String, Any?>?) {
            super.onDPPageChange(position, map)
            log("onDPPageChange:${map?.toString()}")
            drama?.let {
                it.id = map!!["drama_id"] as Long
                it.title = map["title"] as String
                it.coverImage = map["cover_image"] as String
                it.status = map["status"] as Int
                it.index = map["index"] as Int
            }
            mViewModel.setDrama(drama)
            refreshDramaInfo()
        }

        override fun onDPRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            super.onDPRequestFail(code, msg, map)
            log("onDPRequestFail:${map?.toString()}")
        }

        override fun onDPRequestStart(map: MutableMap<String, Any>?) {
            super.onDPRequestStart(map)
            log("onDPRequestStart:${map?.toString()}")
        }

        override fun onDPRequestSuccess(maplist: List<MutableMap<String, Any>>?) {
            super.onDPRequestSuccess(maplist)
            // Shows the pause icon after each successful request; the play and continue callbacks
            // hide it again only for unlocked episodes.
            mDatabind.ivPause.visible()
            if (maplist != null) {
                for (map in maplist) {
                    Log.d(TAG, "onDPRequestSuccess:$map")
                }
            }
        }

        override fun onDPSeekTo(position: Int, time: Long) {
            super.onDPSeekTo(position, time)
            // Seeking inside a locked episode reopens the unlock dialog.
            if (currentLocked) showUnlockDialog()
            log("onDPSeekTo:")
        }

        override fun onDPVideoCompletion(map: MutableMap<String, Any>?) {
            super.onDPVideoCompletion(map)
            log("onDPVideoCompletion:${map?.toString()}")
        }

        override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
            super.onDPVideoContinue(map)
            // paused and the badge status are updated even for a locked episode; only the icon
            // depends on currentLocked.
            paused = false
            redPacketView?.setDpStatus(1)
            if (currentLocked) {
                mDatabind.ivPause.visible()
            } else {
                mDatabind.ivPause.gone()
                log("onDPVideoContinue:${map?.toString()}")
            }
        }

        override fun onDPVideoOver(map: MutableMap<String, Any>?) {
            super.onDPVideoOver(map)
            log("onDPVideoOver:${map?.toString()}")
        }

        override fun onDPVideoPause(map: MutableMap<String, Any>?) {
            super.onDPVideoPause(map)
            // The icon is shown only when the episode is locked, but paused and badge status 0 are
            // set either way.
            if (currentLocked) {
                mDatabind.ivPause.visible()
            }
            paused = true
            redPacketView?.setDpStatus(0)
            log("onDPVideoPause:${map?.toString()}")
        }

        override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
            super.onDPVideoPlay(map)
            // A locked episode returns early, so no play is reported and paused and the badge
            // status keep their previous values.
            if (currentLocked) {
                mDatabind.ivPause.visible()
                return
            }
            // A play is reported only when the map is non-empty; because of toString, a missing
            // key is sent as "null".
            if (map?.isNotEmpty() == true){
                val dramaId = map["drama_id"].toString()
                val index = map["index"].toString()
                mViewModel.reportPlay(dramaId, index)
            }
            mDatabind.ivPause.gone()
            paused = false
            redPacketView?.setDpStatus(1)
            log("onDPVideoPlay:${map?.toString()}")
        }

        override fun showAdIfNeeded(
            drama: DPDrama,
            callback: IDPDramaListener.Callback,
            extraData: Map<String, Any?>
        ) {
            // 保存 SDK 的回调，解锁后通知它。
            dramaCallback = callback
            // The callback is stored before this check, so a bean that arrives later can still
            // fire it through the deferred check in onHomePageBeanChanged.
            if (homePageBean == null) return
            showUnlockDialog()
        }
    }

    /**
     * Makes the status bar translucent and pads flStatusBar by its height so the top bar sits
     * below it.
     */
    private fun applyStatusBarPadding() {
        StatusBarHelper.setTranslucent(requireActivity())
        InsetsHelper.applyTopInset(
            mDatabind.flStatusBar,
            StatusBarHelper.getStatusBarHeight(requireContext())
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showDramaRedDialog() {
        // Pauses the SDK fragment while the dialog is open. The first lambda gets the reward and
        // plays the animation; the second resumes the player.
        Analytics.instance.onEvent(App.instance, "shuajuzqhb_show")
        dramaWidget?.fragment?.onPause()
        SoundPlayer.playRedAnswer()
        DramaCircleRedDialog.show(mActivity, { gold, yb ->
            redPacketView?.setDpStatus(-1)
                mDatabind.addMoneyAnim.run {
                    goldText.text = "+$gold"
                    ybText.text = "+$yb"
                    showAddMoneyAnim(gold)
                }
            }, {
            dramaWidget?.fragment?.onResume()
        })
    }

    /**
     * Sends one gold icon and one yb icon from the animation layer toward the top bar's firstText
     * and secondText views.
     */
    private fun flyRewardIcons(addMoneyAnim: AddMoneyAnimBinding, scale: Float) {
        if (isFragmentDestroy()) return
        val goldTxView = view?.findViewById<TextView>(R.id.firstText)
        val ybTxView = view?.findViewById<TextView>(R.id.secondText)
        GoldFlyAnimator.fly(addMoneyAnim.redIcon, goldTxView, mActivity, addMoneyAnim.addAnimLay, scale)
        GoldFlyAnimator.fly(addMoneyAnim.ybIcon, ybTxView, mActivity, addMoneyAnim.addAnimLay, scale)
    }

    /**
     * Reuses one ScaleAnimation that grows the view to 1.1x around its centre in 200 ms, once.
     * Since fillAfter is not set, the view returns to its normal size when it ends.
     */
    private fun startScaleAnimation(view: View?) {
        if (isFragmentDestroy() || view == null) return
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        scaleAnimation?.apply {
            repeatCount = 0
            duration = 200
        }
        view.startAnimation(scaleAnimation)
    }

    /**
     * The back icon only finishes the activity. Both buttons open the main activity, finish this
     * one and select the default tab; they differ only in the goldEvent value, 0 or 1.
     */
    private fun FragmentDramaDetailBinding.bindClickListeners() {
        topBinding.iconImage.clickNoRepeat { mActivity?.finish() }
        topBinding.firstButton.clickNoRepeat {
            Router.navigate("/library_mvvm/MainActivity")
            mActivity?.finish()
            appEvents().selectTab.value = MainTabHelper.defaultTab()
            appEvents().goldEvent.value = 0
        }
        topBinding.secondButton.clickNoRepeat {
            Router.navigate("/library_mvvm/MainActivity")
            mActivity?.finish()
            appEvents().selectTab.value = MainTabHelper.defaultTab()
            appEvents().goldEvent.value = 1
        }
    }

    /**
     * Runs on each homeBean delivery from createObserver and returns at once if the fragment is
     * destroyed.
     */
    private fun onHomePageBeanChanged(freshBean: HomePageBean) {
        if (isFragmentDestroy()) return
        homePageBean = freshBean
        // The units fall back to "元" and "个" when absent; ybgold is truncated by toInt.
        mDatabind.topBinding.let { topBinding ->
            topBinding.firstText.text =
                "${freshBean.gold}${freshBean.getGold_dan_wei() ?: "元"}"
            topBinding.secondText.text =
                "${freshBean.ybgold.toInt()}${freshBean.getYbgold_dan_wei() ?: "个"}"
        }

        when {
            // Keeps the badge when zqj_time and zqj_num are both non-negative, with a null zqj_num
            // read as 0; otherwise the badge is destroyed.
            freshBean.zqj_time >= 0 && (homePageBean?.zqj_num ?: 0) >=0 ->
                updateRedPacketView()
            else ->
                redPacketView?.onDestroy()
        }

        // 前 N 集免费：合并进 ji_shu 集合。
        val freeCount = freshBean.duanju_mianfei_num
        // For freeCount = 3, episodes 1, 2 and 3 are added to ji_shu; when freeCount is 0 or
        // negative the range is empty and nothing is added. Nothing is added when ji_shu is null.
        for (i in 1..freeCount) {
            // contains gives null when ji_shu is null, so the comparison with false fails and
            // nothing is added.
            if (homePageBean?.ji_shu?.contains(i) == false) {
                homePageBean?.ji_shu?.add(i)
            }
        }

        // 数据到达前被拦截的那一集，现在补做解锁检查。
        if (awaitingUnlockCheck) {
            // Settles the episode that isNeedBlock blocked before any bean existed, using the
            // selectedIndex recorded at that time.
            awaitingUnlockCheck = false
            pendingIndex = -1
            val set = homePageBean?.ji_shu ?: emptySet<Int>()
            currentLocked = selectedIndex !in set
            if (!currentLocked) {
                // When the episode is now unlocked, the SDK callback stored by showAdIfNeeded lets
                // playback go on and any open unlock popup is dismissed; otherwise the unlock
                // dialog opens.
                dramaCallback?.onDramaRewardArrived()
                unlockPopup?.dismiss()
            } else showUnlockDialog()
        }
    }

    /**
     * Example: if RewardCounter gives 3, icon pairs fly at 0, 200 and 400 ms, duration ends at
     * 600, and the cleanup task runs at 1600 ms.
     */
    private fun showAddMoneyAnim(gold: String?) {
        val animBinding = mDatabind.addMoneyAnim
        animBinding.apply {
            addAnimLay.visible()
            addAnimContentLay.visible()
            animRedLay.visible()
            animYbLay.visible()
            var duration = 0

            // A null gold counts as 0 before it is passed to RewardCounter.
            val goldMaxAnim = gold?.toInt() ?: 0
            val count = RewardCounter.calculate(goldMaxAnim)

            // 每隔 200ms 飞一组图标
            for (i in 0 until count) {
                addAnimLay.postDelayed({
                    flyRewardIcons(this,1f)
                }, duration.toLong())
                duration += 200
            }

            // Runs TaskRunner's pending work 900 ms after the animation starts, independent of the
            // number of flights.
            TaskScheduler.postDelayed(object : DelayedTask() {
                override fun run() {
                    TaskRunner.getInstance().runPending()
                }
            }, (1 * 1000 * 0.9).toLong())

            // 动画结束后收起动画层，刷新余额并缩放提示
            TaskScheduler.postDelayed(object : DelayedTask() {
                // Runs 1 s after the last flight slot. It hides the content layer, reloads the
                // detail so a fresh bean updates the balances through createObserver, and pulses
                // both balance views.
                override fun run() {
                    if (isFragmentDestroy()) return
                    val addAnimContentLay =
                        view?.findViewById<FrameLayout>(R.id.addAnimContentLay)
                    val redPacketTxLay =
                        view?.findViewById<ConstraintLayout>(R.id.layoutItem1)
                    val ybTxLay =
                        view?.findViewById<View>(R.id.secondText)

                    addAnimContentLay?.gone()
                    loadDramaDetail()
                    startScaleAnimation(redPacketTxLay)
                    startScaleAnimation(ybTxLay)
                }
            }, duration + (1 * 1000).toLong())
        }
    }

    /**
     * Mirrors whether the player is paused; badge status changes check it before setting status 1.
     */
    private var paused = false

    // ─────────────────────────────────────────────────────────────────────
    // 转圈红包徽章
    // ─────────────────────────────────────────────────────────────────────
    private var redPacketView: DpRewardDramaView? = null

    /**
     * Creates the badge once, on first use. A badge in status -1 gets initData from the current
     * bean; status 3 or 4 returns to 1 while playback runs.
     */
    private fun updateRedPacketView() {
        if (homePageBean == null) return
        if (redPacketView == null) {
            redPacketView = DpRewardDramaView(
                mActivity,
                object : RedPacketListener {
                    // A circle short of the last: the next one starts while the episode plays.
                    override fun onCircleAdvanced() {
                        // Sets 4 and then immediately 1 when playing, so a paused player leaves
                        // the badge at 4 until play or updateRedPacketView moves it on.
                        redPacketView?.run { dpStatus = 4; if (!paused) dpStatus = 1 }
                    }
                    override fun onRewardAvailable() {
                        // 解锁弹窗显示中时先记下，解锁后再弹红包。
                        if (unlockPopup?.isShow == true){
                            rewardPending = true
                            return
                        }
                        showDramaRedDialog()
                    }
                }
            )
        }
        redPacketView?.apply {
            if (dpStatus == -1) {
                initData(homePageBean)
                if (!paused)  dpStatus = 1
            } else if (!paused && (dpStatus == 3 || dpStatus == 4)){
                dpStatus = 1
            }
        }
    }

    /**
     * When drama is missing, the id 0 is requested as "0".
     */
    private fun loadDramaDetail() {
        val dramaId = drama?.id ?: 0L
        mViewModel.loadDetail(dramaId.toString())
    }

    @SuppressLint("SetTextI18n")
    private fun refreshDramaInfo() {
        // Clears scriptName on each refresh. Example: index 3, total 20, status 0 shows "第3集 |
        // 共20集 已完结"; any other status shows 未完结.
        mDatabind.bottomBinding.run {
            drama?.scriptName = ""
            titleText.text = drama?.title ?: ""

            episodeText.text = "第${drama?.index ?: 0}集 | 共${drama?.total ?: 0}集 ${if (drama?.status == 0) "已完结" else "未完结"}"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createDramaWidget() {
        //更新 bottom 栏
        refreshDramaInfo()

        // Starts at the drama's index from position 0. A null factory or widget leaves dramaWidget
        // null, and nothing is attached.
        dramaWidget = DPSdk.factory()?.createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .id(drama?.id ?: 0L)
                .index(drama?.index ?: 0)
                .currentDuration(0)//（毫秒），从哪个播放进度开始
                .detailConfig(
                    DPDramaDetailConfig.obtain("specific")
                        .bottomOffset(42) //底部位置，相对于底部的偏移 dp 值
                        .scriptTipsTopMargin(5)
                        .listener(dramaDetailListener)
                        .adListener(null)
                )
        )
        dramaWidget?.let { widget ->
            if (isFragmentDestroy()) return
            val tran = childFragmentManager.beginTransaction()
            tran.replace(R.id.fl_container, widget.fragment)
            // The commit is synchronous, so the SDK fragment is attached before its lifecycle gets
            // the observer that hides the title and close views.
            tran.commitNowAllowingStateLoss()
            widget.fragment.lifecycle.addObserver(lifecycleObs)

            // Also tries to hide the views now in this fragment's own view; the observer repeats
            // the attempt on the SDK fragment's first resume.
            view?.run{
                // 隐藏 SDK 自带的标题和关闭按钮
                this.findViewById<TextView>(R.id.ttdp_drama_detail_title)?.gone()
                this.findViewById<ImageView>(R.id.ttdp_drama_detail_close)?.gone()
            }
        }
    }

    /**
     * The flag is set after the call, so the widget is built only on the first call from either
     * entry point.
     */
    private fun initWidgetIfNeeded() {
        if (isSDKInit) return
        createDramaWidget()
        isSDKInit = true
    }

    @SuppressLint("SetTextI18n")
    private fun showUnlockDialog() {
        Analytics.instance.onEvent(App.instance, "shuajuunlockpopup_show")
        // Replaces the stored popup reference on every call. On success the lock is cleared, the
        // returned episodes are merged into ji_shu, the SDK callback fires, and the reward
        // animation plays before any deferred red-packet dialog opens.
        unlockPopup = DramaUnlockDialog.show(
            mActivity = mActivity,
            drama = drama,
            jiShu = homePageBean?.ji_shu ?: mutableSetOf<Int>(),
            unlockCount = homePageBean?.lock_num ?: 0,
            unlockCountDes = homePageBean?.lock_num_str ?: "",
            tip = homePageBean?.ling_qu_red ?: "",
            unlockSuccessListener = { dramaRedBean: DramaRedBean ->
                currentLocked = false
                homePageBean?.ji_shu?.addAll(dramaRedBean.jiShu ?: emptySet())
                dramaCallback?.onDramaRewardArrived()

                ToastHelper.show("成功解锁${homePageBean?.lock_num}集剧情!")

                mDatabind.addMoneyAnim.goldText.text = "+${dramaRedBean.gold}"
                mDatabind.addMoneyAnim.ybText.text = "+${dramaRedBean.yb}"
                showAddMoneyAnim(dramaRedBean.gold)

                if (rewardPending) {
                    rewardPending = false
                    showDramaRedDialog()
                }
            },
        )
    }

    /** 解锁弹窗显示期间被推迟的转圈红包弹窗请求。 */
    private var rewardPending = false

    /**
     * Last callback from showAdIfNeeded; it is not cleared after use, so later unlocks call it
     * again.
     */
    private var dramaCallback: IDPDramaListener.Callback?=null

    // ─────────────────────────────────────────────────────────────────────
    //  生命周期
    // ─────────────────────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Each emission goes through onHomePageBeanChanged, which stores the bean and settles
        // deferred checks.
        mViewModel.homeBean.observe(this) { homePageBean ->
            onHomePageBeanChanged(homePageBean)
        }
    }

    /**
     * Set as the binding's click variable in initData; it opens the episode picker and reopens the
     * unlock dialog on request.
     */
    inner class EpisodeSelector {
        private var dialog: DPDramaSelectedDialog? = null

        fun showEpisodeSelector() {
            dialog = DPDramaSelectedDialog().apply {
                // Passes the episodes in ji_shu and the last checked selectedIndex; an empty
                // DPDrama stands in when drama is null.
                setData(drama ?: DPDrama(), homePageBean?.ji_shu ?: emptySet<Int>(), selectedIndex)
                setListener(object : DPDramaSelectedDialog.OnEpisodeSelectedListener {
                    override fun onEpisodeSelected(selectIndex: Int) {
                        this@EpisodeSelector.dialog?.dismissAllowingStateLoss()

                        // 选中当前集且仍锁定时，直接弹解锁窗。
                        if (drama != null && selectIndex == drama!!.index) {
                            if(currentLocked) showUnlockDialog()
                        }
                        // Set before the widget changes episode, so the isNeedBlock call that
                        // follows checks selectIndex instead of the SDK's own index.
                        pendingIndex = selectIndex
                        dramaWidget?.setCurrentDramaIndex(selectIndex)
                    }
                })
            }
            // Shows the dialog through show when it is not yet added, otherwise through a
            // synchronous show transaction.
            if (dialog?.isAdded != true) dialog?.show(childFragmentManager, "DPDramaSelectedDialog")
            else {
                childFragmentManager.beginTransaction(). let { tran ->
                    tran.show(dialog!!)
                    tran.commitNowAllowingStateLoss()
                }

            }
        }

        /**
         * Reopens the unlock dialog only while the current episode stays locked.
         */
        fun resumeIfLocked() {
            if (currentLocked) showUnlockDialog()
        }

    }

    /**
     * Binds the selector and the view model, then requests the detail whose bean drives the rest
     * of the screen.
     */
    override fun initData() {
        mDatabind.click = EpisodeSelector()
        mDatabind.vm = mViewModel
        loadDramaDetail()
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding()

        // Seeds pendingIndex from the argument drama so the first isNeedBlock checks that episode.
        arguments?.let {
            drama = GsonUtils.fromJson(it.getString("key_drama"), DPDrama::class.java)
            mViewModel.setDrama(drama)
            pendingIndex = drama?.index ?: -1
        }
        if (DPSdk.isStartSuccess()) initWidgetIfNeeded()
        // SDK 未就绪时，等 DPInitEvent 再创建播放器。
        else if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        mDatabind.bindClickListeners()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        // A failed initialisation is ignored, so no widget is created.
        if (event.isSuccess) initWidgetIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down the SDK widget, the badge and the EventBus registration together.
        dramaWidget?.destroy()
        redPacketView?.onDestroy()
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwards the hidden state to the nested SDK fragment.
        dramaWidget?.fragment?.onHiddenChanged(hidden)
    }

    /**
     * Lets the screen sleep again, ends the analytics page, pauses the SDK fragment and hides the
     * badge; onResume reverses each step.
     */
    override fun onPause() {
        super.onPause()
        log("onPause")
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Analytics.instance.onPageEnd(null, "jujibofang_view")
        dramaWidget?.fragment?.onPause()
        redPacketView?.hideView()
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        Analytics.instance.onPageStart(null, "jujibofang_view")
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        dramaWidget?.fragment?.onResume()
        // Reattaches the badge to the activity after hideView in onPause.
        redPacketView?.attachActivity(mActivity)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the visibility hint to the nested SDK fragment.
        dramaWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        private val TAG = DPDramaDetailFragment::class.java.simpleName

        /**
         * A null message is logged as "null" through toString.
         */
        fun log(msg: String?) {
            LogUtils2.d(TAG, msg.toString())
        }
    }
}
