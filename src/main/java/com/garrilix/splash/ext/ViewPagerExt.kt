package com.garrilix.splash.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.mvvm.ext.init

/**
 * Shows the pages in the pager, without swiping: tabs switch them. All pages stay alive.
 */
fun ViewPager2.setupFragmentPager(activity: FragmentActivity, fragments: List<Fragment>) {
    isUserInputEnabled = false
    offscreenPageLimit = fragments.size.coerceAtLeast(1)
    init(activity, fragments)
}
