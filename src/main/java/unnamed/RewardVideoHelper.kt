/*
 * Turns a finished reward video into the matching reward for one activity and ad type. setTaskInfo
 * stores the position, task id and did before the ad plays. RewardAdCallback later calls
 * handleCallback with these stored values, and onAdClose when the ad closes. handleCallback either
 * asks the server for gold or posts an EventBus event chosen by type, then logs an analytics
 * event; gold results reach the RewardView given to setCallback.
 */
package unnamed

import android.app.Activity
import android.util.Log
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.GameRewardEvent
import com.garrilix.common.event.QuitAppRewardEvent
import com.garrilix.common.event.RedPacketEvent
import com.garrilix.common.event.RewardDialogEvent
import com.garrilix.common.event.SignInRewardEvent
import com.garrilix.common.event.WatchVideoResultEvent
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus

class RewardVideoHelper(
    private val activity: Activity,
    private val type: Int
) {
    private val tag = RewardVideoHelper::class.java.simpleName
    /**
     * Set by setTaskInfo and 0 until then; getPosition and getModuleName read it back.
     */
    private var position = 0
    /**
     * Never null: setTaskInfo turns a null id into an empty string, and does the same for did.
     */
    private var taskId = ""
    private var did = ""
    /**
     * Receives gold results and ad-close notices; each use is null-safe, so while it is unset they
     * are dropped.
     */
    private var callback: RewardView? = null

    /**
     * Reads the stored did and taskId, not the arguments of handleCallback; if the activity is no
     * longer alive, no request is made.
     */
    private fun requestGold() {
        LogUtils2.d(tag, "---------- did =$did mTaskId = $taskId")
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        GoldRequest(object : AddGoldCallback<GoldBean> {
            override fun onFailed(errMsg: String, errCode: Int) {
                callback?.onError("网络错误、请稍后重试")
            }

            override fun onSuccess(t: GoldBean?, errCode: Int) {
                if (t == null) return
                // Only code 200 counts, reported as a doubled reward; any other code shows the
                // server's msg and reports it as an error, and a null bean is ignored.
                if (errCode == 200) {
                    callback?.onReward(t.gold, "double")
                } else {
                    ToastUtils.showToast(t.msg)
                    callback?.onError(t.msg)
                }
            }
        }).request(UserManager.getInstance().userId, did, taskId)
    }

    /**
     * Maps a callback type to a label, splitting type 16000 further by position; unknown types
     * give an empty string.
     */
    fun getModuleType(callBackType: Int, mPosition: Int): String {
        val moduleType = when (callBackType) {
            2000 -> "翻倍"
            8000 -> "签到"
            11000 -> "新人红包"
            16000 -> when (mPosition) {
                RedPacketEvent.POSITION_DAILY_TASK_RED_PACKET -> "每日任务红包任务界面"
                RedPacketEvent.POSITION_NEW_USER_RED_PACKET -> "新人红包"
                RedPacketEvent.POSITION_HOME_CIRCLE_RED_PACKET -> "首页转圈红包"
                RedPacketEvent.POSITION_HOME_INGOT_RED_PACKET -> "首页元宝红包"
                RedPacketEvent.POSITION_DAILY_TASK_INGOT -> "每日任务领金元宝"
                1087 -> "刷视频中间领现金"
                1088 -> "刷剧转圈红包"
                RedPacketEvent.POSITION_RED_PACKET_WITHDRAW_DIALOG -> "红包提现弹窗立即赚钱"
                RedPacketEvent.POSITION_INGOT_WITHDRAW_DIALOG -> "元宝提现弹窗立即赚钱"
                1089 -> "刷剧解锁剧集"
                1090 -> "猜歌翻倍奖励"
                1092 -> "猜歌自动领取翻倍奖励"
                1091 -> "猜歌抽提现特权"
                RedPacketEvent.POSITION_NEW_USER_WITHDRAW_TASK -> "新人提现任务"
                else -> "首页短视频界面"
            }
            17000 -> "退出app红包"
            19000 -> "去打卡"
            20060 ->{
                "同城红包群领取红包"
            }
            20070 ->{
                "同城红包群红包券翻倍"
            }
            20010 ->{
                "支付宝签到第一次提现"
            }
            20020 ->{
                "支付宝签到第二次提现"
            }
            20091 ->{
                "猜歌翻倍奖励"
            }
            20092 ->{
                "猜歌抽提现特权"
            }
            20090 ->{
                "猜歌自动领取翻倍奖励"
            }
            else -> ""
        }
        Log.d(tag, "setModuleType  moduleType = $moduleType callBackType = $callBackType")
        return moduleType
    }

    /**
     * @param clickPosition 广告位id
     * @param mTaskId       用于上传金币任务广告id
     */
    fun setTaskInfo(clickPosition: Int, mTaskId: String?, did: String?) {
        position = clickPosition
        taskId = mTaskId ?: ""
        this.did = did ?: ""
        LogUtils2.i(tag, "Position = $position taskId = $taskId")
    }

    /**
     * RewardAdCallback passes the ecpm string as errMsg.
     */
    fun handleCallback(type: Int, mPosition: Int, mTaskId: String, errMsg: String?) {
        // Cleared before dispatch, so the ad stops counting as showing even for types with no
        // branch below.
        App.instance.isAdShowing = false
        LogUtils2.d(tag, "setCallback type = $type mPosition = $mPosition")
        when (type) {
            // mPosition and mTaskId are not used here; the gold request reads the helper's own
            // stored fields.
            2000 -> requestGold()
            GameRewardEvent.TYPE_COIN -> {
                EventBus.getDefault().post(
                    GameRewardEvent(
                        GameRewardEvent.TYPE_COIN,
                        mPosition
                    )
                )
            }
            5000 -> EventBus.getDefault()
                .post(GameRewardEvent(5000, mPosition))
            7000 -> EventBus.getDefault()
                .post(GameRewardEvent(7000, mPosition))
            8000 -> EventBus.getDefault()
                .post(SignInRewardEvent(mPosition))
            9000 -> EventBus.getDefault()
                .post(RedPacketEvent(true, "ad", RedPacketEvent.POSITION_LUCKY_SCREEN, ""))
            11000 -> {
                EventBus.getDefault()
                    .post(RewardDialogEvent(false))
            }
            11001 -> {
                EventBus.getDefault()
                    .post(RewardDialogEvent(true))
            }
            // Example: if NumberUtils.parseInt gives 1234 from errMsg, then 1234 / 100.0 = 12.34
            // goes to PriceFormatter.
            16000, 19000 -> {
                EventBus.getDefault()
                    .post(DpRewardEvent(mPosition, type, PriceFormatter.format(NumberUtils.parseInt(errMsg, 0) / 100.0)))
            }
            17000 -> {
                EventBus.getDefault().post(QuitAppRewardEvent())
            }
            // These task types send mTaskId back together with the position.
            20010,
            20020,
            20070,
            20060->{
                EventBus.getDefault().post(WatchVideoResultEvent(mTaskId, mPosition))
            }
        }

        // Runs after every call, labelled old or new by the A/B check.
        Analytics.instance
            .onEvent(
                App.instance,
                "count_reward_video_play_complete",
                if (AbTestUtils.isOldVersion()) "old" else "new"
            )
        LogUtils2.d(tag, "rewardVideoAd Callback")
    }

    fun setCallback(rewardView: RewardView?) {
        callback = rewardView
    }

    /**
     * Uses the constructor type with the position last stored by setTaskInfo.
     */
    fun getModuleName() = getModuleType(type, position)

    /** The ad closed: the callback hears it after any reward. */
    fun onAdClose() {
        callback?.onAdClose(null)
    }

    fun getType() = type

    fun getPosition() = position

    fun getTaskId() = taskId

    fun getActivity() = activity

}
