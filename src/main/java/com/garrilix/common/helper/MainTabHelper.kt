package com.garrilix.common.helper

/** Positions of the main screen's tabs that other screens send the user to. */
object MainTabHelper {
    /** The first tab, the drama home, where the balances and their withdrawals are. */
    fun defaultTab(): Int = 0
}
