/*
 * loadData does not fill this view model's fields: it posts the server's withdrawal data to
 * appEvents().redPaperResult, and a screen that hears that event hands the result to show, which
 * fills the header texts. A failed request only toasts the server's message. Set isSwitchOn before
 * calling show.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appEvents
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.RedPaperModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.createCallback

/**
 * The deposit page: the header texts from the withdrawal data, and which tab shows (ingots when
 * isSwitchOn).
 */
class WithdrawDepositViewModel : BaseViewModel() {
    val title = MutableLiveData("红包余额(元)")
    val amount = MutableLiveData<String>()
    val tip = MutableLiveData<String>()
    val hint = MutableLiveData<String>()
    val switchText = MutableLiveData<String>()
    val isSwitchOn = MutableLiveData(false)

    /**
     * A null result posts nothing, so the header keeps its last texts.
     */
    fun loadData() = createCallback().withdrawInfo(ResultCallback({ it?.let(appEvents().redPaperResult::setValue) },
        { ToastHelper.show(it.errMsg) }))

    fun show(result: RedPaperModel.Result) {
        // isSwitchOn is read once here, so changing it later leaves every text as it is until show
        // runs again.
        val ingots = isSwitchOn.value == true
        title.value = if (ingots) "金元宝余额(个)" else "红包余额(元)"
        amount.value = if (ingots) result.userYbNum else result.goldToYuan
        hint.value = if (ingots) "≈${result.ybToYuan}元" else "≈${result.userGoldNum}金币"
        tip.value = "今日已有${result.tiXianTaDayNum}人提现"
        switchText.value = if (ingots) "红包提现" else "金元宝提现"
    }
}
