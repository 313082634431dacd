/*
 * Builds the main tabbed screen from a configured tab list: each entry supplies a page for the
 * ViewPager and a menu item for the bottom navigation bar, added in list order so that a menu
 * item's order equals its page index. Selecting an item moves the pager to that index without
 * animation. Releasing the back key opens an exit confirmation dialog instead of closing the
 * screen directly.
 */
package com.garrilix.splash.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.common.bean.TabData
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setTabIds
import com.garrilix.splash.databinding.ActivityToolMainBinding
import com.garrilix.splash.ext.setupFragmentPager
import com.garrilix.splash.viewmodel.MainViewModel
import com.brivalio.v.show.ui.dialog.ExitToRetainDialog
import unnamed.AdSwitchConfig
import unnamed.StatusBarHelper
import unnamed.TabDataMapper

@Route(path = "/library_mvvm/ToolMainActivity")
class ToolMainActivity : BaseDbActivity<MainViewModel, ActivityToolMainBinding>(),
    NavigationBarView.OnItemSelectedListener {

    /**
     * Holds the last navigation order chosen; it is set even when the range check below then
     * rejects that order.
     */
    private var selectedPosition: Int = 0
    /**
     * Filled once in initView; if the config yields no tabs it stays empty and pager and menu
     * setup are skipped.
     */
    private var tabDataList: List<TabData> = emptyList()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        StatusBarHelper.applyTo(this)
        mDatabind.nv.setItemIconTintList(null)
        
        // 从配置加载tab列表
        tabDataList = TabDataMapper.convert(AdSwitchConfig.config.tab_list ?: emptyList())
        
        // 确保 tabDataList 不为空
        if (tabDataList.isEmpty()) {
            // Returning here skips pager and menu setup entirely, so no navigation items are
            // added.
            return
        }
        
        // 使用从配置转换的TabData配置ViewPager
        mDatabind.viewPager.setupFragmentPager(this, tabDataList.mapNotNull { it.content })
        
        // 使用从配置转换的TabData配置导航菜单
        mDatabind.nv.apply {
            setItemIconTintList(null)
            // The index passed as menu order is what onNavigationItemSelected reads back through
            // item.order, so the third tab gets order 2 and selects page 2.
            tabDataList.forEachIndexed { index, tabData ->
                val menuItem = menu.add(0, tabData.id, index, tabData.title)
                // 只有 icon 不为 -1 时才设置图标
                if (tabData.icon != -1) {
                    // A value of -1 marks a tab without an icon; any other value is used as a
                    // drawable resource id.
                    menuItem.setIcon(context.getDrawable(tabData.icon))
                }
            }
            // 手动设置监听器
            setOnItemSelectedListener(this@ToolMainActivity)
            
            // 设置 tab IDs
            val tabIds = tabDataList.map<TabData, Int> { it.id }
            // Ids are passed in the same order the menu items were added.
            setTabIds(tabIds)
        }
    }
    
    // 重写 onKeyUp 来拦截返回键，弹出退出挽留弹窗
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of the back key is intercepted; other keys and actions fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            ExitToRetainDialog(this, "确定退出当前APP吗？") {
                // Only this callback finishes the activity; returning true below stops the default
                // back handling.
                finish()
            }.show()
            // 拦截事件，不再向下传递
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // 使用 mDatabind.viewPager.adapter?.itemCount 的值来控制 item 点击
        val adapter = mDatabind.viewPager.adapter
        // With no adapter, itemCount is 0, so the range check rejects every item.
        val itemCount = adapter?.itemCount ?: 0
        // 记录选中的位置
        selectedPosition = item.order
        // 检查 order 是否在有效范围内
        if (selectedPosition !in 0..<itemCount) {
            // Returning false tells NavigationBarView not to show the item as selected.
            return false
        }


        // 同步更新 ViewPager2 的当前页面，保持顺序切换效果
        mDatabind.viewPager.setCurrentItem(selectedPosition, false)

        return true
    }


}
