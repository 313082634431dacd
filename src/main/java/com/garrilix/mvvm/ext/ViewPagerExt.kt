package com.garrilix.mvvm.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import unnamed.CommonNavigatorAdapter
import unnamed.IPagerTitleView

/**
 * Shows the fragments of the list as the pages of a pager inside the given fragment; the list may
 * grow later (notify the adapter then).
 */
fun ViewPager2.init(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    // createFragment hands back the list's own instance, so each fragment object may back only one
    // page. Size and order are read live from the list.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/** The same, with the pages' host an activity. */
fun ViewPager2.init(activity: FragmentActivity, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/** A list with its layout and adapter; scrolling off lets an outer scroll view carry it. */
fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, scrollEnable: Boolean): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    // With false, scrolling passes to the enclosing nested-scrolling parent.
    isNestedScrollingEnabled = scrollEnable
    return this
}

/**
 * Titles above a pager: tapping one turns to its page, turning a page marks its title.
 * textSizeType 1 gives small titles, 2 large ones; action hears the page chosen.
 */
fun MagicIndicator.bindViewPager2(
    viewPager: ViewPager2,
    titles: List<String>,
    scrollEnable: Boolean,
    textSizeType: Int,
    action: (Int) -> Unit = {}
) {
    // With false, swiping is off and only title taps turn pages.
    viewPager.isUserInputEnabled = scrollEnable
    navigator = CommonNavigator(context).apply {
        setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                PagerTitle(context, if (textSizeType == 1) 14f else 17f).apply {
                    text = titles[index]
                    // Setting currentItem fires onPageSelected below, which marks this title.
                    setOnClickListener { viewPager.currentItem = index }
                }
        })
    }
    // The pager drives the indicator: a selected page, by tap or swipe, reaches the indicator and
    // then action. A second call on the same pager adds a second callback, so each page is
    // reported twice.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Qualified so it reaches the MagicIndicator, not this callback's own onPageSelected.
            this@bindViewPager2.onPageSelected(position)
            action(position)
        }
    })
}

/**
 * Made only in code with a size, so the XML-inflation constructor is not provided.
 */
@SuppressLint("ViewConstructor")
private class PagerTitle(context: Context, size: Float) : AppCompatTextView(context), IPagerTitleView {
    init {
        textSize = size
        gravity = Gravity.CENTER
        // Padding is in pixels, not dp: 36 px on each side.
        setPadding(36, 0, 36, 0)
    }

    /**
     * A selected title is dark and bold, a deselected one grey and regular.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(Color.parseColor("#222222"))
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(Color.parseColor("#888888"))
        typeface = Typeface.DEFAULT
    }
}
