/*
 * Sends the feed's requests and turns each answer into LiveData. Every request builds its call
 * with createCallback and a ResultCallback, whose first lambda handles the answer and whose second
 * handles the failure. Most failures go through failed, which posts a FailedTypeBean naming the
 * call. The new-user red packet, sign-in and RTA requests post null instead, so their observers
 * see a failure as a null value.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.FailedTypeBean
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.helper.ToastHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdSwitchConfig
import unnamed.ResultCallback
import unnamed.createCallback

/**
 * The video feed: its page data and the texts bound from it, and the feed's red packets (the circle
 * red packet, its small amount, the disappearing red packet, the ingot reward, the new-user red
 * packet), the sign-in data and the RTA check.
 */
class HomeDrawVideoViewModel : BaseViewModel() {
    val goldText = MutableLiveData<String>()
    val ybText = MutableLiveData<String>()
    val ybTimeText = MutableLiveData<String>()
    val showYbTimer = MutableLiveData<Boolean>()
    val showGoldWithdraw = MutableLiveData<Boolean>()
    val goldWithdrawText = MutableLiveData<String>()
    val showYbWithdraw = MutableLiveData<Boolean>()
    val ybWithdrawText = MutableLiveData<String>()
    val goldRewardText = MutableLiveData<String>()
    val ybRewardText = MutableLiveData<String>()

    val pageData = MutableLiveData<HomePageBean>()
    val failedData = MutableLiveData<FailedTypeBean>()
    val circleRedData = MutableLiveData<HomeCircleRedBean>()
    val circleRedRewardData = MutableLiveData<HomeCircleRedBean>()
    val withdrawRedData = MutableLiveData<HomeCircleRedBean>()
    val ybRewardData = MutableLiveData<HomeCircleRedBean>()
    val newUserRedData = MutableLiveData<RedPacketBean?>()
    val sevenSignInData = MutableLiveData<NewerSevenSignInBean?>()
    val rtaTargetData = MutableLiveData<RtaIsTargetBean?>()

    /**
     * A null page is not posted, so observers keep the last one; a failure here raises no toast.
     */
    fun requestPageData(type: String) =
        createCallback().feedPage(type, ResultCallback({ it?.let(pageData::setValue) }, { failed("requestPageData", it.errMsg) }))

    /**
     * failedData carries these type strings, not the method names: a failure of this call arrives
     * as requestHomeCircleRed.
     */
    fun requestCircleRed(ecpm: String, redId: String) =
        createCallback().circleRed(ecpm, redId, ResultCallback({ circleRedData.value = it }, { failed("requestHomeCircleRed", it.errMsg) }))

    /**
     * Unlike requestCircleRed, a null reward is not posted here.
     */
    fun requestRedReward(ecpm: String, redId: String, adEcpm: String?) =
        createCallback().circleRedNew(ecpm, redId, adEcpm,
            ResultCallback({ it?.let(circleRedRewardData::setValue) }, { failed("requestHomeCircleRedNew", it.errMsg) }))

    fun requestWithdrawRed(redId: String) =
        createCallback().smallRed(redId, ResultCallback({ withdrawRedData.value = it }, { failed("requestHomeXiaoERed", it.errMsg) }))

    fun requestYbReward(ecpm: String?) =
        createCallback().circleYuanBao(ecpm, ResultCallback({ ybRewardData.value = it }, { failed("requestCircleYuanBao", it.errMsg) }))

    /**
     * Success is ignored, and a failure passes no message, so only the FailedTypeBean is posted.
     */
    fun requestRedExchange() = createCallback().redExchange(ResultCallback({}, { failed("requestRedExchange", null) }))

    fun requestNewUserRed() =
        createCallback().getNewUserRedPacket(ResultCallback({ newUserRedData.value = it }, { newUserRedData.value = null }))

    /**
     * Only the bean's sign_data is posted, and it is null when the answer itself is null.
     */
    fun requestSevenSignIn() =
        createCallback().getSignInList(ResultCallback({ sevenSignInData.value = it?.sign_data }, { sevenSignInData.value = null }))

    fun requestRtaTarget() = createCallback().rtaIsTarget(ResultCallback({
        // The flag is written to the shared ad config before observers hear the answer, and a null
        // answer sets it to false; a failure leaves the flag unchanged.
        AdSwitchConfig.config.isIs_rta_target = it?.isIs_target ?: false
        rtaTargetData.value = it
    }, { rtaTargetData.value = null }))

    /** A failure is told by its call type; the server's message is shown unless the call is a quiet one. */
    private fun failed(callType: String, msg: String?) {
        // A page failure with a message posts FailedTypeBean("requestPageData") and shows no
        // toast; a circle failure with a message shows the toast and then posts.
        if (msg != null && callType != "requestPageData") ToastHelper.show(msg)
        failedData.value = FailedTypeBean(callType)
    }
}
