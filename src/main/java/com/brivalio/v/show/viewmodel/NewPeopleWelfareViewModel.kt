package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import unnamed.AdSwitchConfig

/**
 * The pages of the new-user welfare popup: the new-user red packet from the config.
 */
class NewPeopleWelfareViewModel {
    val pages = MutableLiveData<List<Any>>()

    fun loadData() {
        // There is always one page; with no user data or text it shows "0".
        pages.value = listOf(AdSwitchConfig.config.userData?.new_money_text ?: "0")
    }
}
