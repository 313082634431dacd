/*
 * Holds the latest app-update answer for the main screen: requestNewVersion sends a version code
 * to the server, and a successful answer is stored in the LiveData that getUpdateInfo hands to
 * observers.
 */
package com.garrilix.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResponseCallback
import unnamed.ResultCallback

/**
 * The main screen's update check.
 */
class MainViewModel : BaseViewModel() {
    private val updateInfo = MutableLiveData<UpdateInfoBean?>()

    fun getUpdateInfo(): MutableLiveData<UpdateInfoBean?> = updateInfo

    fun requestNewVersion(versionCode: String) {
        // The failure handler is empty, so a failed check leaves the last value in place.
        ResponseCallback().appUpdate(versionCode, ResultCallback<UpdateInfoBean>({ updateInfo.value = it }, {}))
    }
}
