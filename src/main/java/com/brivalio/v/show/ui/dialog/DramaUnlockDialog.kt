/*
 * Shows a centred popup that unlocks episodes of a drama after the user watches a rewarded video.
 * Clicking unlock launches the video with position 1089, and the matching EventBus reward event
 * asks the view model for a red packet. The observer on dramaRedLiveData then handles the result
 * in two steps. An emission with getRedId true picks the episodes and submits them. An emission
 * with getRedId false hands the result to unlockSuccessListener and closes the popup. The
 * companion keeps at most one instance on screen.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.app.App
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.event.DpRewardEvent
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogUnlockDramaBinding
import com.brivalio.v.show.viewmodel.DramaRedViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.PopupBuilderFactory
import unnamed.PopupUtils
import unnamed.RewardVideoLauncher

@SuppressLint("ViewConstructor")
class DramaUnlockDialog(
    mActivity: Activity,
    /** 当前点击集数所属短剧 */
    private val drama: DPDrama?,
    /** 计算解锁集数时需跳过的集数 */
    private var jiShu: Set<Int>,
    /** 锁集解开集数 */
    private val unlockCount: Int,
    /** 上方提示文案 */
    private val unlockCountDes: String,
    /** 弹窗底部提示文案 */
    private val tip: String,
    /** 解锁成功回调 */
    private val unlockSuccessListener: (redBean: DramaRedBean) -> Unit
) : BaseCenterPopup(mActivity) {
    private var binding: DialogUnlockDramaBinding? = null
    private val hostActivity: Activity = mActivity
    /**
     * Starts with the clicked episode, then collects the extra ones chosen. It is sent as a
     * comma-separated list and later added to redBean.jiShu.
     */
    private val unlockedEpisodes = mutableListOf<Int>()
    private val vm by lazy {
        DramaRedViewModel()
    }

    companion object {
        /**
         * Holds the last popup shown. show() uses it to close a visible one first, and onDismiss
         * clears it.
         */
        private var currentView: BasePopupView? = null

        /**
         * 弹出弹窗
         *
         */
        @SuppressLint("UseRequireInsteadOfGet")
        fun show(
            mActivity: Activity,
            drama: DPDrama?,
            jiShu: Set<Int>,
            unlockCount: Int,
            unlockCountDes: String,
            tip: String,
            unlockSuccessListener: (redBean: DramaRedBean) -> Unit
        ): BasePopupView? {
            if (currentView?.isShow == true) {
                currentView?.dismiss()
                currentView = null
            }

            val builder = PopupBuilderFactory.create(mActivity)
                .maxWidth(PopupUtils.getScreenWidth(mActivity))

            val view = DramaUnlockDialog(
                mActivity = mActivity,
                drama = drama,
                jiShu = jiShu,
                unlockCount = unlockCount,
                unlockCountDes = unlockCountDes,
                tip = tip,
                unlockSuccessListener = unlockSuccessListener,
            )

            builder.asCustom(view)

            view.show()
            currentView = view
            return currentView
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_unlock_drama

    private fun observeUnlock() {
        // The popup itself is the lifecycle owner, so the observer stops with it. Null values and
        // a destroyed host are ignored.
        vm.dramaRedLiveData.observe(this) { redBean ->
            if (hostActivity.isDestroyed || redBean == null) return@observe

            if (redBean.getRedId) {
                // A missing drama or index counts as episode 1.
                unlockedEpisodes.add(this.drama?.index ?: 1)
                var currentIndex = this.drama?.index ?: 1
                // 从当前集往后依次选取不在 jiShu 中的集数，到最后一集后回到第 1 集
                for (i in 0 until (unlockCount - 1)) {
                    // Stops once every episode is unlocked or chosen; a missing total counts as 0,
                    // which leaves none to choose.
                    if ((1..(this.drama?.total ?: 0)).all { it in jiShu || it in unlockedEpisodes }) break
                    // This steps forward one episode at a time and wraps to 1 after the last,
                    // skipping episodes in jiShu or already chosen. For example, take total 10,
                    // index 9, jiShu {1, 10} and unlockCount 3. Episode 9 is added first. The loop
                    // then passes 10 and 1 and picks 2, then picks 3, giving "9,2,3".
                    do {
                        if (currentIndex >= (this.drama?.total ?: 0)) {
                            currentIndex = 1
                        } else {
                            currentIndex++
                        }
                    } while (jiShu.indexOf(currentIndex) != -1 || currentIndex in unlockedEpisodes)
                    unlockedEpisodes.add(currentIndex)
                }
                // The drama id falls back to 0 and the ecpm and red id fall back to empty strings.
                vm.submitUnlock(
                    "2",
                    redBean.adEcpm ?: "",
                    redBean.red_id ?: "",
                    "",
                    (this.drama?.id ?: 0L).toString(),
                    unlockedEpisodes.joinToString(",")
                )
            } else {
                // If redBean.jiShu is null, the episodes are not merged, but the listener is still
                // called.
                redBean.jiShu?.addAll(unlockedEpisodes)
                redBean.unlockCount = unlockCount
                unlockSuccessListener(redBean)
                // Resetting to null means the observer, which ignores null, will not act on this
                // result again.
                vm.dramaRedLiveData.value = null
                dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTexts() {
        binding?.apply {
            // The texts may carry HTML markup, which is rendered in compact mode.
            tvContent.text = Html.fromHtml(unlockCountDes, Html.FROM_HTML_MODE_COMPACT)
            tvExit.text = Html.fromHtml(tip, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    ///看完激励视频后的逻辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: DpRewardEvent?) {
        if (hostActivity.isDestroyed) return
        event?.let {
            // 1089 matches the position set in onUnlockClick.
            if (it.position == 1089) {//短剧奖励事件
                vm.requestRed("1", "0.9", "0", it.adEcpm, "")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Binds to the view inflated from getImplLayoutId.
        binding = DataBindingUtil.bind(popupImplView)

        binding?.apply {
            listen = ActionHandler()

            showBottomAd(
                ad_layout = adContainer,
                param = BottomADParam(true, "解锁剧情弹窗底部", "")
            )

            val animation = AnimationUtils.loadAnimation(hostActivity, R.anim.btn_scale_anim)
            btnAddMore.animation = animation

            // Passes true when the user is not a VIP.
            setVipState(!App.instance.isVip())
        }

        updateTexts()

        observeUnlock()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clears the shared reference only if it still points at this popup, so a newer popup is
        // not forgotten.
        if (currentView === this) currentView = null
    }

    /**
     * 弹窗点击事件
     */
    inner class ActionHandler {
        /**
         * 点击关闭
         */
        fun onCloseClick() {
            dismiss()
        }

        /**
         * 点击解锁
         */
        fun onUnlockClick() {
            // 埋点
            Analytics.instance.onEvent(App.instance, "shuajuunlockpopup_click")

            val param = RewardVideoParam()
            // This position is what lets onDpRewardEvent recognise the reward for this dialog.
            param.position = 1089
            param.type = 16000
            RewardVideoLauncher.launch(
                activity = hostActivity,
                param = param
            )
        }
    }
}
