/*
 * Shows a bottom popup with two ViewPager2 pages, both RedPaperDialogFragment instances with types
 * 1 and 2, and labels them through a MagicIndicator. It opens on the page given by index.
 * Selecting a page sets that fragment's dialogType and calls reloadResult, so the page refreshes
 * on every switch. Dismissing the popup posts true to withdrawDialogEvent.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.app.appEvents
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.bindViewPager2
import com.lxj.xpopup.core.BottomPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.fragment.RedPaperDialogFragment
import net.lucode.hackware.magicindicator.MagicIndicator

class WithDrawDialog(context: Context, private var index: Int, private var callback: () -> Unit) : BottomPopupView(context) {
    private var mFragments = ArrayList<Fragment>()
    private var mDataList = ArrayList<String>()
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_with_draw
    }

    /**
     * Titles and fragments are added in the same order, so title i labels fragment i.
     */
    override fun onCreate() {
        super.onCreate()
        mDataList.add("红包提现")
        mDataList.add("金元宝提现")
        val redPaperDialogFragment = RedPaperDialogFragment.newInstance(1)
        val redPaperGoldDialogFragment = RedPaperDialogFragment.newInstance(2)
        mFragments.add(redPaperDialogFragment)
        mFragments.add(redPaperGoldDialogFragment)
        val viewPager = findViewById<ViewPager2>(R.id.vpNews)
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        // The callback is registered before setCurrentItem, so a page change made by that call
        // also reaches it.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("devuser", "onPageSelected---:$position")
                if (position == 0) {
                    redPaperDialogFragment.dialogType = 1
                    redPaperDialogFragment.reloadResult()
                } else {
                    redPaperGoldDialogFragment.dialogType = 2
                    redPaperGoldDialogFragment.reloadResult()
                }
            }

        })
        // This cast requires the popup's context to be a FragmentActivity.
        viewPager.init(context as FragmentActivity, mFragments)
        magicIndicator.bindViewPager2(viewPager, mDataList, true, 1) {
        }
        // Index 0 is the red packet page and 1 is the gold page; false makes the pager jump
        // without a scroll animation.
        viewPager.setCurrentItem(index, false)

    }

    override fun onDismiss() {
        super.onDismiss()
        // Tells observers of withdrawDialogEvent that the withdraw popup has closed.
        appEvents().withdrawDialogEvent.value = true
    }

    /**
     * Caps the popup height at a fixed 1600 px, whatever the screen size.
     */
    override fun getMaxHeight(): Int {
        return 1600
    }
}
