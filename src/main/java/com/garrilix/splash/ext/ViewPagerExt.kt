package com.garrilix.splash.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows the pages in the pager, without swiping: tabs switch them. A page is made when first shown.
 */
fun ViewPager2.setupFragmentPager(activity: FragmentActivity, fragments: List<Fragment>) {
    // Swiping is off; pages change only when currentItem is set.
    isUserInputEnabled = false
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size
        // Returns the list's own instance, so each fragment object may back only one page.
        override fun createFragment(position: Int) = fragments[position]
    }
}
