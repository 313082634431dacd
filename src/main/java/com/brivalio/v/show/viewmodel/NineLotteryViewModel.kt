/*
 * Runs a nine-cell grid lottery and exposes its state to the UI through LiveData.
 * requestNineLottery fills lotteryData (go_type "1") or lotteryResult from the server.
 * startLottery then reads both: it picks a target cell from the result's money and spins a
 * highlight around the grid's outer ring on a java.util.Timer until the highlight lands on that
 * cell. The spin shares the ring counters with stopLottery, so the next spin starts where the last
 * one stopped. Separately, EventBus handlers react to WeChat binding, SMS page closing and phone
 * verification, and a CountDownTimer drives an auto-jump countdown.
 */
package com.brivalio.v.show.viewmodel

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.event.BindWxPosition
import com.garrilix.common.event.SmsPageCloseEvent
import com.garrilix.common.event.BindPhoneResultEvent
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.DelayedTask
import unnamed.RequestFailInfo
import unnamed.ResultCallback
import unnamed.TaskRunner
import unnamed.TaskScheduler
import unnamed.WxBindEvent
import unnamed.createCallback

class NineLotteryViewModel : WithdrawBaseViewModel() {
    val started = MutableLiveData<Boolean>()
    val lotteryData = MutableLiveData<NineLotteryBean>()
    val lotteryResult = MutableLiveData<NineLotteryBean>()
    /**
     * Parsed from lotteryResult's money string in startLottery.
     */
    var money = 0.0
        private set
    val stopped = MutableLiveData<Boolean>()

    val countDown = MutableLiveData<Long>()//自动跳转倒计时（秒）
    var countDownTimer: CountDownTimer? = null
    private var autoJumpMillis = 4 * 1000L

    var redInfo = MutableLiveData<CaigeRedInfoBean>()
    private var stepCount = 0
    private var startIndex = 0
    private var circleCount = 0
    private var timer: Timer? = null

    /**
     * Ring order over grid indexes read as a row-major 3×3 grid, walking the outer cells
     * clockwise; centre index 4 is never lit.
     */
    val positionOrder = arrayOf(0, 1, 2, 5, 8, 7, 6, 3)

    //抽奖转的圈圈，最少转多少圈圈
    private var minLaps = 2

    /**
     * Grid index the current or last spin stops on, or -1 before any spin; requestNineLottery uses
     * it to keep that cell selected when the grid is rebuilt.
     */
    var targetPosition = -1
        private set

    var ringIndex = startIndex


    /**
     * Called from the Timer thread when the spin reaches its target; stores the stop point as the
     * next spin's start and resets the lap counters.
     */
    private fun stopLottery() {
        timer?.cancel()
        timer = null
        // Needed because the wrap at the end of the timer task runs only after this method
        // returns.
        if (ringIndex >= positionOrder.size) {
            ringIndex = 0
        }
        startIndex = ringIndex
        circleCount = 0
        stepCount = 0

        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                stopped.value = true
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBindWxEvent(event: WxBindEvent?) {
        Log.e("gaohua", "mBindWxPresenter:" + bindWxPresenter)
        Log.e("gaohua", "event?.code:" + event?.code)
        Log.e("gaohua", "event?.position:" + event?.position)
        // Only events tagged NINE_LOTTERY are handled: with a code and a presenter the code is
        // sent to bindWx, and an empty code reports a failure; other positions are ignored.
        if (bindWxPresenter != null && !TextUtils.isEmpty(event?.code) && TextUtils.equals(
                event?.position,
                BindWxPosition.NINE_LOTTERY.toString()
            )
        ) {
            bindWxPresenter?.bindWx(event?.code)
        } else if (TextUtils.isEmpty(event?.code) && TextUtils.equals(
                event?.position,
                BindWxPosition.NINE_LOTTERY.toString()
            )
        ) {
            loadDataResult.value = RequestFailInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: SmsPageCloseEvent?) {
        event?.let {
            if (it.isClose()) {
                dismissListener?.onDismiss()
            }
        }
    }
    /*验证完成*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerifyEvent(event: BindPhoneResultEvent?) {
        // Posts to withdrawResult 300 ms after any phone-binding result, whatever the event
        // contains.
        TaskScheduler.postDelayed(object : DelayedTask() {
            override fun run() {
                withdrawResult.value = ""
            }
        }, 300L)
    }

    fun requestSetxStatus() {
        // The reply is the guess-song red packet waiting for this user, if any.
        createCallback().caigeStatus(ResultCallback(onSuccess = {
            it?.let { redInfo.value = it }
        }, onError = {}))
    }

    fun requestNineLottery(is_cg: String, go_type: String) {
        // Errors are reported only for result requests; a failed grid-data load (go_type "1") is
        // ignored.
        createCallback().requestLottery(
            is_cg, go_type,
            ResultCallback<NineLotteryBean?>(onSuccess = { res ->
                res?.go_type = go_type
                //这里做数据重组
                Log.e("gaohua", "go_type:" + go_type)
                viewModelScope.launch {
                    withContext(Dispatchers.Default) {
                        // Rebuilds dataList from cjData off the main thread, one item per URL,
                        // replacing whatever the server put in dataList.
                        val lists: ArrayList<LotteryData> = arrayListOf()
                        res?.cjData?.let {
                            if (it.isNotEmpty()) {
                                for (j in it.indices) {
                                    val lotteryData = LotteryData()
                                    lotteryData.url = it[j]
                                    if (targetPosition != -1) {
                                        if (j == targetPosition) {
                                            lotteryData.select = true
                                        }
                                    }
                                    lists.add(lotteryData)
                                }
                            }
                        }
                        //去掉自带数据
                        res?.dataList?.clear()
                        res?.dataList?.addAll(lists)
                        withContext(Dispatchers.Main) {
                            //刷新页面显示
                            if (go_type == "1") {
                                Log.e(
                                    "gaohua",
                                    "九宫格数据:" + GsonUtils.toJson(res)
                                )
                                lotteryData.value = res
                            } else {
                                Log.e(
                                    "gaohua",
                                    "九宫格抽奖结果:" + GsonUtils.toJson(res)
                                )
                                lotteryResult.value = res
                            }
                        }
                    }
                }
            }, onError = { if (go_type != "1") loadDataResult.value = it }))

    }

    fun startCountDown() {
        // auto_jump_time is in seconds; a missing config gives 0 ms, so the timer finishes at once
        // and only -1 is posted.
        autoJumpMillis = 1000L * (AdSwitchConfig.config?.auto_jump_time ?: 0)
        countDownTimer = object : CountDownTimer(autoJumpMillis, 1000) {
            override fun onFinish() {
                countDownTimer?.cancel()
                countDown.value = -1
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down, so a 4 s jump counts down from about 3 or 4
                // before onFinish posts -1.
                countDown.value = millisUntilFinished / 1000
            }
        }.start()
    }


    fun startLottery() {
        val positionList = lotteryData.value?.cjData
        // Does nothing until grid data with at least one cell is loaded.
        if (positionList?.isNotEmpty() == true) {
            val dataList = lotteryData.value?.dataList
            // A null or empty money is written back as "0.0", so the parse below yields 0 and the
            // spin targets index 2.
            if (lotteryResult.value?.money.isNullOrEmpty()) {
                lotteryResult.value?.money = "0.0"
            }
            //有金额时停在下标5，否则停在下标2
            val currentMoney = lotteryResult.value?.money!!.toFloatOrNull() ?: 0f
            // targetPosition is a grid index (as in requestNineLottery); the stop compares ring
            // indexes, so the light stops on the ring's place of that cell.
            targetPosition =
                if (currentMoney > 0) {
                    5
                } else {
                    2
                }
            // Grid index 5 is ring position 3 and grid index 2 is ring position 2.
            val targetRing = positionOrder.indexOf(targetPosition)
            money = lotteryResult.value?.money!!.toDouble()
            // stopLottery nulls the timer, so each spin after a stop gets a fresh Timer.
            if (timer == null) {
                timer = Timer()
            }

            TaskRunner.getInstance().resume()
            // First tick after 50 ms, then every 30 ms on the Timer's own thread, which is why
            // LiveData is updated through Dispatchers.Main.
            timer?.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        //每次执行任务，先转换灯光
                        Log.e("gaohua", "arrIndex66666:" + ringIndex)
                        val position = positionOrder[ringIndex]
                        // Mutates the select flags of the same items lotteryData holds, lighting
                        // only the cell at the current ring position; the started post tells the
                        // UI to redraw.
                        for (k in dataList?.indices!!) {
                            if (k == position) {
                                dataList?.get(k)?.select = true
                            } else {
                                dataList?.get(k)?.select = false
                            }
                        }
                        //开始转动
                        viewModelScope.launch {
                            withContext(Dispatchers.Main) {
                                started.value = true
                            }
                        }
                        ringIndex = ringIndex + 1
                        stepCount++
                        if ((circleCount == 0 && stepCount > 0 && stepCount % 9 == 0) || (circleCount > 0 && stepCount > 0 && stepCount % 8 == 0)) {
                            circleCount++
                            stepCount = 0
                            ringIndex = startIndex + 1
                            Log.e("gaohua", "新增一圈-curCount:" + circleCount)
                        }
                        // Stopping is considered only after minLaps (2) full laps.
                        if (circleCount >= minLaps) {
                            // When the start is the target, the second lap already ends on it, so
                            // the spin stops as that lap completes with stepCount 0.
                            if (startIndex == targetRing) {
                                stopLottery()
                            } else if ((targetRing > startIndex && stepCount == targetRing - startIndex) ||
                                targetRing < startIndex && stepCount == (8 - startIndex + targetRing)
                            ) { //步数达到从起点转到目标位置所需的步数时停止
                                // Worked example: startIndex 0 and targetRing 3 stop after steps
                                // lighting ring 1,2,3. With startIndex 4 and targetRing 2, it
                                // stops at step 8-4+2=6, lighting 5,6,7,0,1,2.
                                stopLottery()
                            }
                        }

                        // Keeps ringIndex within the 8 ring slots for the next tick.
                        if (ringIndex >= positionOrder.size) {
                            ringIndex = 0
                        }
                    }
                },
                50,
                30
            )
        }
    }

    fun cancelCountDown() {
        // Nulling the reference lets a later startCountDown replace it cleanly.
        countDownTimer?.cancel()
        countDownTimer = null
    }


}
