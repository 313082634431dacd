/*
 * Fetches the permission setting through createCallback and publishes it in permissionSetting, so
 * UI code observes that LiveData and calls requestTtqsqx to refresh it.
 */
package com.brivalio.v.show.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.userbean.PermissionSettingBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultObserver
import unnamed.createCallback

/**
 * Permission settings ViewModel
 */
class PermissionSettingViewModel : BaseViewModel() {

    /**
     * Permission setting data
     */
    val permissionSetting = MutableLiveData<PermissionSettingBean>()

    /**
     * Fetch permission setting
     */
    fun requestTtqsqx() {
        createCallback()
            .fetchPermissionSetting(
                ResultObserver {
                    // A null result leaves the last published bean in place, so observers get no
                    // update rather than a null.
                    if (it != null) {
                        permissionSetting.value = it
                    }
                }
            )
    }
}
