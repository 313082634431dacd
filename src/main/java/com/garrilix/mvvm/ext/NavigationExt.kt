package com.garrilix.mvvm.ext

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Takes the tab ids of a bottom navigation: a long press on them selects nothing and shows no
 * tooltip.
 */
fun BottomNavigationView.setTabIds(ids: List<Int>) {
    val menuView = getChildAt(0) as android.view.ViewGroup
    // Returning true consumes the long press. An id not found under the menu view is skipped.
    ids.forEach { id -> menuView.findViewById<android.view.View>(id)?.setOnLongClickListener { true } }
}
