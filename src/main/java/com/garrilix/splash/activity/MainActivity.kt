/*
 * Hosts the tabbed main screen. initView restores saved state, registers with EventBus, builds the
 * ViewPager and bottom menu from the filtered tab list, and asks the view model for version info.
 * createObserver connects app-wide LiveData events to tab switches, a withdrawal popup and an
 * update dialog. EventBus subscribers and the back key lead into exit, sign-reminder, gold and
 * new-user dialogs, each kept in a field and shown again only when not already visible.
 * onSaveInstanceState writes the keys that initView and getTabListFromBundle read back, and
 * onStart and onResume decide when the splash view plays.
 */
package com.garrilix.splash.activity

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garrilix.common.app.App
import com.garrilix.common.app.AppManager
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.TabBean
import com.garrilix.common.bean.TabData
import com.garrilix.common.event.ExitAppEvent
import com.garrilix.common.event.ExitAppRedEvent
import com.garrilix.common.event.NotifyShowNewerRedEvent
import com.garrilix.common.event.UpdateSecretEvent
import com.garrilix.common.helper.TabHelper
import com.garrilix.common.update.dialog.UpdateDialog
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setTabIds
import com.garrilix.splash.R
import com.garrilix.splash.databinding.ActivityMainBinding
import com.garrilix.splash.ext.setupFragmentPager
import com.garrilix.splash.viewmodel.MainViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.plays.dialog.BaseDialogFragment
import com.brivalio.v.show.plays.dialog.ShowGoldDialogFragment
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment
import com.brivalio.v.show.ui.dialog.NewPeopleWelfareDialog
import com.brivalio.v.show.ui.dialog.SignRemindDialogFragment
import com.brivalio.v.show.ui.dialog.WithDrawDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.garrilix.common.helper.ToastHelper
import unnamed.AddGoldCallback
import unnamed.AddGoldDoubleModel
import unnamed.AdIdListener
import unnamed.AdSwitchConfig
import unnamed.AppVersion
import unnamed.CalendarUtils
import unnamed.DateUtils
import unnamed.DelayedTask
import unnamed.FeatureSwitch
import unnamed.LogUtils2
import unnamed.ResponseCallback
import unnamed.ResultCallback
import unnamed.Navigator
import unnamed.PermissionRequester
import unnamed.PopupUtils
import unnamed.SpUtil
import unnamed.StatusBarHelper
import unnamed.TabFilter
import unnamed.TaskScheduler
import unnamed.ToastUtils
import unnamed.UserManager
import unnamed.Analytics

/**
 * 主界面容器
 *
 * 负责 Tab 的页面调度、底部导航交互、各类弹窗管理，以及开屏展示。
 */
@Route(path = "/library_mvvm/MainActivity")
class MainActivity :
    BaseDbActivity<MainViewModel, ActivityMainBinding>(),
    NavigationBarView.OnItemSelectedListener,
    AdIdListener {

    private val TAG = MainActivity::class.java.simpleName
    /**
     * Mirrors the config's is_show_qhb_tab flag; setShowRedEnvelopeEntry writes the config only
     * when a restored value differs from this one, so restoring true leaves the config untouched.
     */
    private var showRedEnvelopeEntry = true
    /**
     * Time of the back press that showed the exit toast; a second press more than 2000 ms later
     * shows the toast again instead of exiting.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Created on first use and reused, so repeated back presses reshow the same fragment instead
     * of stacking new ones.
     */
    private var exitRedDialog: ExitRedDialogFragment? = null
    /**
     * Tab index taken from the menu item's order; saved across recreation, with -1 written as 0.
     */
    private var checkedTabPosition = 0
    private var signRemindDialog: SignRemindDialogFragment? = null
    private var goldDialog: ShowGoldDialogFragment? = null
    /**
     * Built once in showExitRedPopup and reused for later exit events.
     */
    private var exitRedPresenter: AddGoldDoubleModel? = null
    /**
     * Filtered tab definitions; index i is both pager page i and the order of menu item i.
     */
    private var tabDataList: List<TabData> = emptyList()
    /**
     * Created in initView; onUpdateSecretEvent calls load on it.
     */
    private var configManager: AdSwitchConfig? = null
    /**
     * Stays true until the first onResume ends, so the logo-click splash in onResume never plays
     * on the initial resume.
     */
    private var isFirstResume = true

    /** 初始化数据：请求版本更新信息 */
    private fun initData() {
        // Sends the installed versionCode as a string; the answer arrives through getUpdateInfo,
        // observed in createObserver.
        mViewModel.requestNewVersion(AppVersion.versionCode().toString())
    }

    override fun layoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        // On recreation, restores the values onSaveInstanceState wrote; missing keys fall back to
        // true and 0.
        savedInstanceState?.let {
            setShowRedEnvelopeEntry(it.getBoolean("is_show_red_envelope_entry", true))
            checkedTabPosition = it.getInt("tab_checked_position_for_flow", 0)
        }
        // EventBus rejects registering the same subscriber twice, so the check guards against a
        // second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        configManager = AdSwitchConfig(this)
        mDatabind.viewModel = mViewModel

        // The config list wins; saved JSON is used only as a fallback, and a null result becomes
        // an empty list before filtering.
        val tabList = getTabListFromBundle(savedInstanceState)
        tabDataList = TabFilter.filter(tabList ?: emptyList())

        // With no tabs, neither pager pages nor menu items are created.
        if (tabDataList.isNotEmpty()) {
            mDatabind.viewPager.setupFragmentPager(
                this,
                tabDataList.mapNotNull { it.content }
            )
            val nav = mDatabind.bottomNav
            // A null tint list keeps each drawable's own colours instead of the navigation view's
            // tint.
            nav.itemIconTintList = null
            tabDataList.forEachIndexed { i, tab ->
                nav.menu.add(0, tab.id, i, tab.title).apply {
                    // An icon value of -1 marks a tab without an icon.
                    if (tab.icon != -1) icon = nav.context.getDrawable(tab.icon)
                }
            }
            nav.setBackgroundColor(Color.parseColor("#ffffff"))
            nav.setOnItemSelectedListener(this)
            nav.setTabIds(tabDataList.map { it.id })
        }
        StatusBarHelper.applyTo(this)
        // 重置"去刷视频赚收益"标记
        SpUtil.putBoolean("去刷视频赚收益", false)
        initData()
    }

    /**
     * 从配置或 Bundle 中获取 Tab 列表
     *
     * 优先使用配置中的 tab 列表，若为空则尝试从 Bundle 恢复。
     */
    private fun getTabListFromBundle(bundle: Bundle?): List<TabBean>? {
        val tabList = AdSwitchConfig.config.tab_list
        // Example: config tab_list empty and a bundle present gives the list parsed from the saved
        // JSON; with no bundle, the config value is returned even when it is null or empty.
        if (bundle != null && (tabList == null || tabList.isEmpty())) {
            val tabInfo = bundle.getString("bottom_tab_list_info", "")
            val type = object : TypeToken<List<TabBean>>() {}.type
            return GsonBuilder().create().fromJson<List<TabBean>>(tabInfo, type)
        }
        return tabList
    }

    private fun isShowRedEnvelopeTab(): Boolean {
        // The red-envelope tab counts as shown only when the config flag is exactly 1.
        return AdSwitchConfig.config.is_show_qhb_tab == 1
    }

    private fun setShowRedEnvelopeEntry(show: Boolean) {
        if (showRedEnvelopeEntry != show) {
            AdSwitchConfig.config.is_show_qhb_tab = if (show) 1 else 0
            showRedEnvelopeEntry = show
        }
    }

    override fun createObserver() {
        // Example: position 1 moves the pager to page 1 and selects navigation_chaige; setting
        // selectedItemId also runs onNavigationItemSelected. A position that matches none of the
        // branches moves the pager but leaves the menu selection as it was.
        appEvents().selectTab.observeInActivity(this) { position ->
            mDatabind.viewPager.setCurrentItem(position, false)
            when (position) {
                0 -> mDatabind.bottomNav.selectedItemId = R.id.navigation_shuaju
                1 -> mDatabind.bottomNav.selectedItemId = R.id.navigation_chaige
                2 -> mDatabind.bottomNav.selectedItemId = R.id.navigation_second
                TabHelper.fifthTabId() -> mDatabind.bottomNav.selectedItemId = R.id.navigation_fifth
            }
        }

        // 0 opens the withdrawal sheet on its red-packet tab, 1 on its ingot tab, with fresh data.
        appEvents().goldEvent.observeInActivity(this) { tab ->
            ResponseCallback().withdrawInfo(ResultCallback({ result ->
                result?.let { appEvents().redPaperResult.value = it }
                // The popup opens even when the result is null, as long as the activity is alive;
                // a failed request only shows errMsg as a toast.
                if (!isDestroy()) XPopup.Builder(this).asCustom(WithDrawDialog(this, tab) {}).show()
            }, { ToastHelper.show(it.errMsg) }))
        }

        // Shows the update dialog whenever the server version differs from the installed one, as a
        // forced update when is_force is 1.
        mViewModel.getUpdateInfo().observe(this) { info ->
            if (info != null && info.version != AppVersion.versionCode() && !isDestroy()) {
                UpdateDialog(this, info, info.is_force == 1, true)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the value read from the config rather than the field, so a config change made
        // elsewhere is what gets restored.
        outState.putBoolean("is_show_red_envelope_entry", isShowRedEnvelopeTab())
        outState.putInt("tab_checked_position_for_flow", if (checkedTabPosition == -1) 0 else checkedTabPosition)
        // Stores the tab list as JSON so getTabListFromBundle can rebuild it when the config's
        // list is empty after recreation.
        val json = GsonBuilder().create().toJson(AdSwitchConfig.config.tab_list)
        json?.let { outState.putString("bottom_tab_list_info", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Plays the splash only if the logo was not clicked, the splash is not already handled,
        // the logo flag is set and both splash checks pass.
        if (!SpUtil.getBoolean("is_click_logo", false)
            && !App.instance.isSplashHandled()
            && App.instance.isLogoShowing
            && App.instance.isSplashEnabled()
            && App.instance.isSplashAllowed()
        ) {
            Log.e("xiaoming", "onStart-展示开屏--")
            mDatabind.splashView.playSplash()
        }
        // Clearing isLogoShowing means only the first onStart after it was set can play the splash
        // here.
        if (App.instance.isLogoShowing) {
            App.instance.isLogoShowing = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so a destroyed activity stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSecretEvent(event: UpdateSecretEvent) {
        if (!isDestroy()) {
            // Reloads the ad switch configuration unless the activity is already destroyed.
            configManager?.load()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitAppRedEvent(event: ExitAppRedEvent?) {
        if (event == null) return
        showExitRedPopup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyShowNewerRedEvent(event: NotifyShowNewerRedEvent?) {
        if (isFinishing || isDestroyed) return
        // Proceeds only when isShow is exactly true; a null event, or a false or null flag, is
        // ignored.
        if (event == null || event.isShow != true) return
        showNewUserDramaDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitAppEvent(event: ExitAppEvent?) {
        if (isFinishing || isDestroyed) return
        if (event != null) {
            // isExitAll closes the whole app through AppManager; otherwise the sign reminder is
            // posted 300 ms later and re-checks isDestroy, because the activity may be gone by
            // then.
            if (event.isExitAll) {
                AppManager.getInstance().exitApp()
                LogUtils2.log(TAG, "ExitAppEvent")
            } else {
                TaskScheduler.postDelayed(
                    object : DelayedTask() {
                        override fun run() {
                            if (isDestroy()) return
                            showSignRemindDialog()
                        }
                    },
                    300L
                )
            }
        }
    }

    /** 新用户福利弹窗，未展示时通知状态 4 */
    private fun showNewUserDramaDialog() {
        // The welfare dialog needs a new user (isNew 1), is_show_xrfl 1 and KEY_NEW_USER_RED
        // unset; every other path falls through and posts state 4.
        if (AdSwitchConfig.config.userData != null && AdSwitchConfig.config.userData.isNew == 1) {
            val adCtrlConfig = AdSwitchConfig.config.ad_ctrl_config
            if (adCtrlConfig != null && adCtrlConfig.is_show_xrfl == 1 && !SpUtil.getBoolean("KEY_NEW_USER_RED", false)) {
                val builder = XPopup.Builder(this)
                // Back presses and outside touches cannot close the welfare dialog, so only its
                // callback ends it.
                builder.dismissOnBackPressed(false)
                builder.dismissOnTouchOutside(false)
                builder.navigationBarColor(PopupUtils.navigationBarColor(this))
                val popupView: BasePopupView = NewPeopleWelfareDialog(
                    this,
                    AdSwitchConfig.config.userData.delay_show_newer_close_duration,
                    AdSwitchConfig.config.userData.newer_auto_take_duration
                ) { dialog, type ->
                    when (type) {
                        0 -> {
                            dialog.dismiss()
                            appEvents().newUserDialogState.value = 3
                        }
                        1 -> {
                            dialog.dismiss()
                            appEvents().newUserDialogState.value =
                                if (AdSwitchConfig.config.userData.isNuser_ad_switch) 0 else 1
                        }
                        2 -> {
                            appEvents().newUserDialogState.value = 2
                            Analytics.instance.onEvent(App.instance, "NUpopup_view")
                        }
                    }
                }
                builder.asCustom(popupView)
                popupView.show()
                Analytics.instance.onEvent(App.instance, "xrhb_show")
                // Returning here skips the state 4 post below.
                return
            }
        }
        appEvents().newUserDialogState.value = 4
    }

    private fun showExitRedPopup() {
        if (exitRedPresenter == null) {
            exitRedPresenter = AddGoldDoubleModel(object : AddGoldCallback<Any?> {
                override fun onFailed(errMsg: String, code: Int) {
                    ToastUtils.showToast(errMsg)
                }

                override fun onSuccess(obj: Any?, code: Int) {
                    // Success stores the current date under KEY_EXIT_RED and shows the reward; a
                    // null bean gives 0, and a gold of 12.7 becomes 12 because toInt truncates.
                    val currentDate = DateUtils.getCurrentDate()
                    SpUtil.putString("KEY_EXIT_RED", currentDate)
                    val goldBean = obj as GoldBean?
                    showGoldDialog((goldBean?.gold ?: 0f).toInt())
                }
            })
        }
        exitRedPresenter?.requestAddGold("DshipingIndex/exitRed")
    }

    private fun showGoldDialog(gold: Int) {
        if (isDestroy()) return
        if (FeatureSwitch.isGoldDialogEnabled()) {
            // Reuses one gold fragment: a new instance shows at once, while an existing one is
            // shown only if it is not visible, so a reward arriving while it is on screen does not
            // open it again.
            val dialog: BaseDialogFragment? = goldDialog
            if (dialog == null) {
                val newDialog = ShowGoldDialogFragment.newInstance()
                goldDialog = newDialog
                if (newDialog != null) {
                    newDialog.setGoldInfo("" + gold, 0, true, "首页界面弹窗")
                    newDialog.show(supportFragmentManager, TAG)
                }
            } else if (!dialog.isDialogShowing()) {
                goldDialog?.let {
                    it.setGoldInfo("" + gold, 0, true, "首页界面弹窗")
                    it.show(supportFragmentManager, TAG)
                }
            }
            // Replaces the listener with an empty one on every call.
            goldDialog?.setDialogListener { }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // When shouldShowBackDialog(4) returns false and isXjhb_switch is on, the exit red
            // dialog takes the back press.
            if (!DateUtils.shouldShowBackDialog(4)) {
                if (AdSwitchConfig.config.isXjhb_switch) {
                    showExitRedDialog()
                    return true
                }
            }
            // Otherwise the sign reminder shows unless KEY_NO_SHOW_REMIND_DIALOG is set. After
            // that, presses at 0 ms and 1500 ms exit the app, while presses at 0 ms and 2500 ms
            // only show the toast twice.
            if (!SpUtil.getBoolean("KEY_NO_SHOW_REMIND_DIALOG", false)) {
                showSignRemindDialog()
            } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToast(R.string.main_finish)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                AppManager.getInstance().exitApp()
            }
            // Every back key-up is consumed here, so super never handles it.
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun showExitRedDialog() {
        if (!FeatureSwitch.isDialogEnabled()) return
        // The fragment is created once; later calls show it again only when it is not already
        // showing.
        if (exitRedDialog == null) {
            exitRedDialog = ExitRedDialogFragment.newInstance()
            exitRedDialog?.show(supportFragmentManager, TAG)
        } else if (exitRedDialog?.isDialogShowing() == false) {
            exitRedDialog?.show(supportFragmentManager, TAG)
        }
        // 弹窗回调：首次且开关打开时申请添加提醒权限，否则结束页面
        exitRedDialog?.setDialogListener {
            if (!SpUtil.getBoolean("添加提醒", false) && AdSwitchConfig.config.isRili_switch) {
                PermissionRequester().request(0x9999, this@MainActivity, true)
                SpUtil.putBoolean("添加提醒", true)
            } else {
                finish()
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Example: with 3 pages, an item of order 3 is rejected by returning false, and the pager
        // stays where it was.
        checkedTabPosition = item.order
        val pageCount = mDatabind.viewPager.adapter?.itemCount ?: 0
        if (checkedTabPosition !in 0..<pageCount) return false
        // Clears the pending splash before the page change.
        App.instance.setSplashPending(false)
        mDatabind.viewPager.setCurrentItem(checkedTabPosition, false)
        when (item.itemId) {
            R.id.navigation_main, R.id.navigation_shuaju -> {
                mDatabind.bottomNav.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            else -> {
                mDatabind.bottomNav.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
        if (item.itemId == R.id.navigation_fifth) {
            // Selecting the fifth tab posts 1 to fifthTab.
            appEvents().fifthTab.value = 1
        }
        return true
    }

    private fun showSignRemindDialog() {
        // Uses the same create-once, reshow-if-hidden pattern as showExitRedDialog.
        if (FeatureSwitch.isDialogEnabled().not()) return
        if (signRemindDialog == null) {
            signRemindDialog = SignRemindDialogFragment.newInstance()
            signRemindDialog?.show(supportFragmentManager, TAG)
        } else if (signRemindDialog?.isDialogShowing() == false) {
            signRemindDialog?.show(supportFragmentManager, TAG)
        }
    }

    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0x9999 is the request code that showExitRedDialog's listener passes to
        // PermissionRequester.
        if (requestCode == 0x9999) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, the calendar check runs on an io thread: if it is missing, the code
                // requests again and emits true; if it is present, it emits false, and the
                // main-thread subscriber opens permission settings only for false.
                Observable.create<Boolean> { emitter ->
                    if (!CalendarUtils.hasCalendarPermission(this@MainActivity)) {
                        PermissionRequester().request(0x9999, this@MainActivity, true)
                        emitter.onNext(true)
                    } else {
                        emitter.onNext(false)
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { permissionRequested ->
                        if (!permissionRequested) {
                            Navigator.openPermissionSettings(this@MainActivity)
                        }
                    }
            } else {
                // On denial, the reminder flag is reset so the next exit dialog asks again, and
                // permission settings open.
                SpUtil.putBoolean("添加提醒", false)
                Navigator.openPermissionSettings(this)
            }
        }
    }

    override fun onError(error: String) {}

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        if (SpUtil.getBoolean("去刷视频赚收益", false)) {
            // indexOfFirst returns -1 when no tab has the shuaju id, and coerceAtLeast turns that
            // into page 0.
            val shuajuIndex = tabDataList.indexOfFirst { it.id == R.id.navigation_shuaju }
            SpUtil.putBoolean("去刷视频赚收益", false)
            mDatabind.viewPager.setCurrentItem(shuajuIndex.coerceAtLeast(0), false)
            mDatabind.bottomNav.selectedItemId = R.id.navigation_shuaju
            mDatabind.bottomNav.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        // A logo click plays the splash on a later resume, never on the first one, and only when
        // the splash is enabled.
        if (SpUtil.getBoolean("is_click_logo", false)
            && !isFirstResume
            && App.instance.isSplashEnabled()
        ) {
            SpUtil.putBoolean("is_click_logo", false)
            mDatabind.splashView.playSplash()
        }
        // Cleared on every resume, so a logo click only counts for the next resume.
        SpUtil.putBoolean("is_click_logo", false)
        isFirstResume = false
    }

    override fun onLoadFinished(code: Int, message: String) {}

}
