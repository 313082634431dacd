package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.NewTaskListBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.TaskRedXiaoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestFailInfo
import unnamed.ResultCallback
import unnamed.createCallback

/**
 * The daily tasks: the list and the day's ingots, a task's red packet (its offer, then the reward
 * after the video), a task's plain reward, and the ingots a video pays.
 */
class OneDayWorldViewModel : BaseViewModel() {
    /** The line about the ingots left today. */
    val yuanbao = MutableLiveData<String>()
    val goldText = MutableLiveData<String>()
    val ybText = MutableLiveData<String>()
    val taskList = MutableLiveData<NewTaskListBean>()
    val dpRewardResult = MutableLiveData<HomeCircleRedBean>()
    val taskRedResult = MutableLiveData<TaskRedXiaoBean>()
    val tixianResult = MutableLiveData<HomeCircleRedBean>()
    /** The withdrawal record, for the record page this view model also serves. */
    val withdrawals = MutableLiveData<List<com.garrilix.common.bean.WithdrawalBean.Record>>()

    /**
     * Reward requests toast the server's message on failure, while the list refresh fails
     * silently.
     */
    private val refused: (RequestFailInfo) -> Unit = { ToastHelper.show(it.errMsg) }

    fun refreshData() = createCallback().taskList(ResultCallback({ list ->
        list ?: return@ResultCallback
        taskList.value = list
        // For example, yb_num 3 gives "今日还可领3次元宝"; a missing yb or count gives 0.
        yuanbao.value = "今日还可领${list.yb?.yb_num ?: 0}次元宝"
    }, {}))

    /**
     * A failure or a null list both post an empty list, so a failed load looks like no records.
     */
    fun requestWithdrawals() = createCallback().withdrawalRecords(ResultCallback({ withdrawals.value = it?.list.orEmpty() },
        { withdrawals.value = emptyList() }))

    /**
     * This is the red packet's offer; receiveReward claims it after the video.
     */
    fun requestTaskReward(taskId: String) =
        createCallback().taskRedSmall(taskId, ResultCallback({ taskRedResult.value = it }, refused))

    fun receiveReward(taskId: String, redId: String, ecpm: String?) =
        createCallback().taskRed(taskId, redId, ecpm, ResultCallback({ dpRewardResult.value = it }, refused))

    fun requestGoldReward(ecpm: String?) =
        createCallback().circleYuanBao(ecpm, ResultCallback({ tixianResult.value = it }, refused))
}
