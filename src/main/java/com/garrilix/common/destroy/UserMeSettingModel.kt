package com.garrilix.common.destroy

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.util.Objects

/**
 * The settings pages' view model: account deletion against the server.
 */
class UserMeSettingModel : BaseViewModel() {
    /** Set once the server has deleted the account. */
    val exitLiveData = MutableLiveData<Objects>()
}
