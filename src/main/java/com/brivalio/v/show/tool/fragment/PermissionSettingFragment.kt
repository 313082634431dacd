/*
 * Shows a list of permission settings loaded by PermissionSettingViewModel and loads it again
 * after the user comes back from the settings page opened by Navigator. initView sets up the
 * status bar, the list and the click handlers, initData asks for the data, and createObserver
 * hands each result's rs_text to the adapter. A tap on an item, when FeatureSwitch is enabled,
 * sets pendingReload and navigates away; the next onResume clears the flag and requests the data
 * again.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.PermissionSettingAdapter
import com.brivalio.v.show.databinding.FragmentPermissionSettingBinding
import com.brivalio.v.show.tool.viewmodel.PermissionSettingViewModel
import unnamed.FeatureSwitch
import unnamed.InsetsHelper
import unnamed.Navigator
import unnamed.StatusBarHelper

class PermissionSettingFragment : BaseDbFragment<PermissionSettingViewModel, FragmentPermissionSettingBinding>() {

    // 跳转设置页后，回到页面时重新加载
    private var pendingReload = false

    /**
     * Lazy, so the same adapter instance is shared by the RecyclerView and the observer.
     */
    private val permissionAdapter by lazy { PermissionSettingAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_permission_setting
    }
    /**
     * 初始化状态栏、列表和点击事件
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupRecyclerView()
        setupListeners()
    }

    override fun initData() {
        loadData()
    }

    /**
     * 观察LiveData数据的改变
     */
    override fun createObserver() {
        mViewModel.permissionSetting.observe(this){
            // setList receives null when either the emitted value or its rs_text is null.
            permissionAdapter.setList(it?.rs_text)
        }
    }

    private fun setupStatusBar() {
        StatusBarHelper.setTranslucent(mActivity)
        // Pads the top view by the status bar height so content does not sit under the translucent
        // bar.
        InsetsHelper.applyTopInset(mDatabind.flStatusBar, StatusBarHelper.getStatusBarHeight(mActivity))
    }

    private fun setupRecyclerView() {
        mDatabind.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = permissionAdapter
        }
    }

    private fun setupListeners() {

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

        permissionAdapter.setOnItemClickListener { _, _, position ->
            if (!FeatureSwitch.isEnabled()) return@setOnItemClickListener
            // Set before navigating so the onResume that follows the return sees it.
            pendingReload = true
            Navigator.openPermissionSettings(mActivity)
        }

    }

    private fun loadData() {
        mViewModel.requestTtqsqx()
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.applyTo(mActivity)
        if (pendingReload) {
            // Cleared before loading, so one tap gives one reload and later resumes without a tap
            // do not reload.
            pendingReload = false
            loadData()
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
