package com.brivalio.v.show.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.destroy.UserMeSettingModel;
import com.garrilix.common.destroy.ZXFragment;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentSettingBinding;

import unnamed.ReminderHelper;
import unnamed.SpUtil;
import unnamed.TaskScheduler;
import unnamed.DelayedTask;

/**
 * Settings page; the reminder switch mirrors the "添加提醒" preference, and clearing history deletes
 * every stored short-drama record.
 */
public class SettingFragment extends BaseDbFragment<UserMeSettingModel, FragmentSettingBinding> {

    private Activity activity;
    @Override
    public void initData() {
        super.initData();
        // Absent preference reads as false, so the switch starts off on first launch.
        if (!SpUtil.INSTANCE.getBoolean("添加提醒",false)){
            getMDatabind().remindSwitch.setChecked(false);
        }else {
            getMDatabind().remindSwitch.setChecked(true);
        }
        // A stored value of 1, or no value at all, hides the history entry; any other value leaves
        // its layout visibility.
        if (SpUtil.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY",1) ==1){
            getMDatabind().shortDramaHistoryItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        getMDatabind().setViewModel(mViewModel);
        getMDatabind().setClick(this);
        initImmersionBar();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_setting;
    }

    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        immersionBar.Ԙ();
        immersionBar.ᤊ(true);
        immersionBar.ᯇ("#000000");
        immersionBar.ᓺ("#000000");
        immersionBar.ᝰ(true, 0.5f);
        immersionBar.ᑚ();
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

    /**
     * Reads the switch after it has toggled, so the reminder call and the stored flag always match
     * its new checked state.
     */
    public void onRemindSwitchChanged() {
        if(getMDatabind().remindSwitch.isChecked()){
            // The same id 39321 is passed for set and cancel, so both calls address one reminder.
            new ReminderHelper().setReminder(39321,this,true);
            SpUtil.INSTANCE.putBoolean("添加提醒",true);
        }else{
            new ReminderHelper().setReminder(39321,this,false);
            SpUtil.INSTANCE.putBoolean("添加提醒",false);
        }
    }

    /**
     * Opens ZXFragment in a host activity; history is wiped only when its exit callback fires, and
     * nothing happens without an activity.
     */
    public void clearShortDramaHistory(){
        if(activity != null){
            ZXFragment zxFragment = new ZXFragment();
            zxFragment.setExitCallback(new ZXFragment.ExitCallback() {
                @Override
                public void onExit() {
                    // The delete-all runs through TaskScheduler instead of directly inside the
                    // callback.
                    TaskScheduler.post(new DelayedTask() {
                        @Override
                        public void run() {
                            DatabaseManager.Companion.getInstance().historyDao().deleteAll();
                            Log.d("SettingFragment", "run() called清除短剧历史");
                        }
                    });
                }
            });
            BaseReplaceFragmentActivity.Companion.startFragment(zxFragment, activity);

        }
    }


}
