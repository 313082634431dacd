package com.garrilix.common.destroy

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ToastUtils
import unnamed.createCallback
import java.util.Objects

/**
 * The settings pages' view model: account deletion against the server.
 */
class UserMeSettingModel : BaseViewModel() {
    /** Set once the server has deleted the account. */
    val exitLiveData = MutableLiveData<Objects>()

    /** Asks the server to delete the account. */
    fun loadData() {
        // Only a success sets exitLiveData, so observers hear of a completed deletion alone. A
        // failure just shows the server's errMsg.
        createCallback().clearUser(ResultCallback<Objects>({ exitLiveData.value = it }, {
            ToastUtils.showToast(it.errMsg)
        }))
    }
}
