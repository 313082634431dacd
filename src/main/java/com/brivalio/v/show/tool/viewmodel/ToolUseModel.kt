/*
 * Holds LiveData for the Me page configuration and for update info, each filled by its own request
 * method through createCallback. Callers observe the LiveData and then trigger the matching
 * request. Each new result replaces the previous value.
 */
package com.brivalio.v.show.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.userbean.MeFragmentResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultObserver
import unnamed.createCallback

/**
 * Tool usage ViewModel
 */
class ToolUseModel : BaseViewModel() {
    
    /**
     * Me page configuration
     */
   val mePageConfig = MutableLiveData<MeFragmentResult>()

    /**
     * Update info
     */
    val updateInfo = MutableLiveData<UpdateInfoBean>()

    private val withdrawResult = MutableLiveData<TargetWithdrawResultBean>()

    /**
     * Fetch me page configuration
     */
    fun requestMePageConfigTool() {
        createCallback()
            .fetchMePageConfig(
                ResultObserver {
                    // A null configuration is dropped, so observers keep seeing the last good
                    // value.
                    if (it != null) {
                        mePageConfig.value = it
                    }
                }
            )
    }
    
    /**
     * Check for updates
     */
    fun requestNewVersion(version: String) {
        // Unlike the config request, this result is assigned with no null check, so if the
        // observer receives null, updateInfo observers receive null too.
        createCallback()
            .appUpdate(
                version,
                ResultObserver { result ->
                    updateInfo.value = result
                })
   }

}
