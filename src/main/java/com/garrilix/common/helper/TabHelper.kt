package com.garrilix.common.helper

import com.garrilix.splash.R
import unnamed.AdSwitchConfig
import unnamed.TabFilter

/**
 * Positions of the feed's tabs.
 */
object TabHelper {
    /** The position of the red-envelope tab among the tabs shown, or -1. */
    fun fifthTabId(): Int = TabFilter.filter(AdSwitchConfig.config.tab_list.orEmpty())
        .indexOfFirst { it.id == R.id.navigation_fifth }
}
