/*
 * Center popup for a drama red-packet task that loads its content from DramaRedViewModel and pays
 * out through a rewarded video. The companion show keeps at most one tracked instance open.
 * onCreate registers for EventBus, binds the layout and requests data, and a successful load fills
 * the texts and progress. The reward event for the launched video triggers takeRed, whose result
 * either chains another takeRed or reports gold and yb and dismisses.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.App
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.drama.DramaCircleRedBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.network.RetryListener
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogDramaCircleRedBinding
import com.brivalio.v.show.viewmodel.DramaRedViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.PopupBuilderFactory
import unnamed.PopupUtils
import unnamed.RewardVideoLauncher

/**短剧红包弹窗
 * @param mActivity Activity
 * @param takeSuccessListener Function2<String, String, Unit>
 * @param closeListener () -> Unit
 * @constructor
 */
@SuppressLint("ViewConstructor")
class DramaCircleRedDialog(
    private val mActivity: Activity,
    private val takeSuccessListener: (gold: String, yb: String) -> Unit,
    private val closeListener: () -> Unit,
) :
    BaseCenterPopup(mActivity), RetryListener {

    private var binding: DialogDramaCircleRedBinding? = null
    private var redBean: DramaCircleRedBean? = null
    private val vm by lazy { DramaRedViewModel() }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_drama_circle_red
    }

    /**激励视频回调
     * @param event DpRewardEvent?
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: DpRewardEvent?) {
        if (mActivity.isDestroyed) {
            return
        }
        // Only the reward for the video launched by watchVideo is claimed, since both use position
        // 1088; events for other positions are ignored.
        if (event != null && event.position == 1088) {
            vm.takeRed("1", "0.9", "0", event.adEcpm)
        }
    }

    /**
     * Called from the status layout through setRetryListener, this repeats the initial load.
     */
    override fun retry() {
        vm.requestCircleRed()
    }

    override fun onCreate() {
        super.onCreate()
        // The guard avoids registering twice, and BaseCenterPopup.onDismiss does the matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setRetryListener(this)
            it.setClick(ClickHandler())
            if (it.includeStatus != null) {
                it.includeStatus.root.setBackgroundColor(Color.GRAY)
            }
            val animScale: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            it.btnWatchVideo.animation = animScale
            it.setShowBanner(!App.isAdHidden())//banner 控件不初始化
        }
        observeViewModel()
        vm.requestCircleRed()
    }

    private fun observeViewModel() {
        vm.circleRedData().observe(this) {
            if (mActivity.isDestroyed || it == null) {
                return@observe
            }
            // Every resource goes to the binding whatever its status, so the status layout can
            // reflect it. Only SUCCESS stores the bean and fills the views.
            binding?.setResource(it)
            when (it.getStatus()) {
                Status.SUCCESS -> {
                    redBean = it.getData() as DramaCircleRedBean?
                    bindData()
                }

                else -> {}
            }
        }

        vm.redResult().observe(this) {
            if (mActivity.isDestroyed || it == null) {
                return@observe
            }
            //不是收益 重置后继续请求收益
            if (it.getGetRedId()) {
                // A true getGetRedId means the result is not a payout yet, so takeRed is sent
                // again with the returned ecpm and red_id. This repeats until a result arrives
                // with the flag false.
                vm.takeRed("1", it.getAdEcpm() ?: "", it.getRed_id() ?: "", "")
            } else {
                takeSuccessListener.invoke(
                    it.getGold() ?: "0.0",
                    it.getYb() ?: "0.0"
                )
                // The result is cleared after closing, and the null this posts is skipped by the
                // guard above.
                dismiss()
                vm.redResult().setValue(null)
            }
        }
    }

    inner class ClickHandler {
        fun close() {
            dismiss()
        }

        fun watchVideo() {
            Analytics.instance.onEvent(App.instance, "shuajuzqhb_click")
            val param = RewardVideoParam()
            param.setPosition(1088)
            param.setType(16000)
            // The reward returns later as a DpRewardEvent with position 1088, which
            // onDpRewardEvent handles.
            RewardVideoLauncher.launch(mActivity, param)
        }

    }

    /**数据绑定
     */
    @SuppressLint("SetTextI18n")
    private fun bindData() {
        binding?.apply {
            tvTapTextOne.text = redBean?.getSp_tap_text_one()
            tvTapTextTwo.text = redBean?.getSp_tap_text_two()
        }
        // The last character, the unit, is sized to 24 dp. For a maximum of 88 the text is 88 plus
        // the unit, and the span covers index 2 to 3.
        val sp = SpannableString("${redBean?.getZui_gao()}元")
        sp.setSpan(AbsoluteSizeSpan(24, true), sp.length - 1, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.let {
            it.tvMaxAmount.text = sp
            it.tvContent.text = Html.fromHtml(redBean?.getStr(), Html.FROM_HTML_MODE_COMPACT)
            it.progressBar.max = redBean?.getEnd() ?: 0
            // Start is a string parsed as a float and then truncated, so a start of 12.5 with an
            // end of 20 sets progress 12 of 20 while the label reads 12.5/20.
            it.progressBar.progress = (redBean?.getStart() ?: "0").toFloat().toInt()
            it.tvProgress.text = "${redBean?.getStart() ?: "0"}/${redBean?.getEnd() ?: 0}"
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        closeListener()
        Analytics.instance.onPageEnd(null, "zqhbpopup_view")
    }

    override fun onShow() {
        super.onShow()
        Analytics.instance.onPageStart(null, "zqhbpopup_view")
        Analytics.instance.onEvent(App.instance, "zqhongbao_show")
    }

    companion object {
        private var activeDialog: BasePopupView? = null


        fun show(
            mActivity: Activity,
            takeSuccessListener: (gold: String, yb: String) -> Unit,
            closeListener: () -> Unit,
        ) {
            // Only a tracked dialog that is still showing is dismissed. The new dialog then
            // replaces the reference, so show keeps at most one of its dialogs on screen.
            var activePop = activeDialog
            if (activePop?.isShow() == true) {
                activePop = activeDialog
                activePop?.dismiss()
            }
            val builder = PopupBuilderFactory.create(mActivity)
            builder.maxWidth(PopupUtils.getScreenWidth(mActivity))
            val dialog = DramaCircleRedDialog(
                mActivity,
                takeSuccessListener,
                closeListener
            )
            builder.asCustom(dialog)
            dialog.show()
            activeDialog = dialog
        }
    }
}
