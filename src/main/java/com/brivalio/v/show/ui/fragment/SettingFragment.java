/*
 * Runs the settings screen. initData copies a stored flag into the reminder switch and hides the
 * history row when a stored int is 1 or absent. The switch handler requests calendar permission
 * with request code 39321 and saves the new state. The permission result returns to
 * onRequestPermissionsResult, which forwards only that code to CalendarReminder. Clearing history
 * opens a ZXFragment in its own activity and deletes all drama rows once that screen reports exit.
 */
package com.brivalio.v.show.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.destroy.UserMeSettingModel;
import com.garrilix.common.destroy.ZXFragment;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentSettingBinding;

import unnamed.CalendarReminder;
import unnamed.SpUtil;
import unnamed.TaskScheduler;
import unnamed.DelayedTask;

public class SettingFragment extends BaseDbFragment<UserMeSettingModel, FragmentSettingBinding> {

    private Activity activity;
    @Override
    public void initData() {
        super.initData();
        // A missing key reads as false, so the switch starts off until the user has turned it on.
        if (!SpUtil.INSTANCE.getBoolean("添加提醒",false)){
            getMDatabind().remindSwitch.setChecked(false);
        }else {
            getMDatabind().remindSwitch.setChecked(true);
        }
        // With the default of 1, the history row stays hidden unless the key holds some other
        // value.
        if (SpUtil.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY",1) ==1){
            getMDatabind().clearHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        getMDatabind().setSettingModel(mViewModel);
        getMDatabind().setFragment(this);
        initImmersionBar();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_setting;
    }

    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#000000");
        immersionBar.navigationBarColor("#000000");
        immersionBar.statusBarDarkFont(true, 0.5f);
        immersionBar.init();
    }

    /**
     * 返回上一个页面
     */

    public void finishActivity() {
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    public void onRemindSwitchChanged() {
        if(getMDatabind().remindSwitch.isChecked()){
            // The flag is saved right after the request, before any permission result arrives; the
            // last argument passes the switch's new state.
            new CalendarReminder().requestCalendarPermission(39321, activity, this, true);
            SpUtil.INSTANCE.putBoolean("添加提醒",true);
        }else{
            new CalendarReminder().requestCalendarPermission(39321, activity, this, false);
            SpUtil.INSTANCE.putBoolean("添加提醒",false);
        }
    }

    /**
     * The calendar permission asked for by the reminder switch comes back here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This code matches the one passed in onRemindSwitchChanged; other request codes are only
        // handled by super.
        if (requestCode == 39321) {
            CalendarReminder.ReminderHelper.onRequestPermissionsResult(activity, this, grantResults);
        }
    }

    public void clearShortDramaHistory(){
        // With no activity yet, before initView runs, nothing opens.
        if(activity != null){
            ZXFragment zxFragment = new ZXFragment();
            zxFragment.setExitCallback(new ZXFragment.ExitCallback() {
                @Override
                public void onExit() {
                    // deleteAll runs in a task posted to TaskScheduler, not directly inside
                    // onExit.
                    TaskScheduler.post(new DelayedTask() {
                        @Override
                        public void run() {
                            DatabaseManager.Companion.database().dramaDao().deleteAll();
                            Log.d("SettingFragment", "run() called清除短剧历史");
                        }
                    });
                }
            });
            BaseReplaceFragmentActivity.start(zxFragment, activity);

        }
    }


}
