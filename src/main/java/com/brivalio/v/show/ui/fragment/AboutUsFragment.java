/*
 * Shows the app's about screen: initData fills a version label from the installed version name
 * and, when the shared switch config holds user data with a non-empty filing number, a
 * filing-number line. Both initData and the status-bar setup use the activity captured in
 * initView.
 */
package com.brivalio.v.show.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.destroy.UserMeSettingModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentAboutUsBinding;

import unnamed.AdSwitchConfig;
import unnamed.AppUtils;
import unnamed.StringUtils;

@Route(path = "/b_video_show/AboutUsFragment")
public class AboutUsFragment extends BaseDbFragment<UserMeSettingModel, FragmentAboutUsBinding> {

    private Activity activity;

    @Override
    public void initData() {
        super.initData();
        // The version name gets a "v" prefix, so a version name of 2.3.1 is shown as v2.3.1.
        getMDatabind().versionText.setText("v" + AppUtils.getVersionName(activity));
        // With no user data or an empty filing number, the label keeps the text from the layout.
        if (AdSwitchConfig.config.getUserData()!=null && !StringUtils.isEmpty(AdSwitchConfig.config.getUserData().getApp_beian())){
            getMDatabind().beianText.setText("APP备案号："+AdSwitchConfig.config.getUserData().getApp_beian());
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
        return R.layout.fragment_about_us;
    }

    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        // reset clears bar settings left by an earlier screen before black status and navigation
        // bars with dark status text are applied. The later two-argument call also passes 0.5, the
        // status bar alpha ImmersionBar uses where dark text is not supported.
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
        // activity is null until initView runs, so a call before that does nothing.
        if (activity == null) {
            return;
        }
        activity.finish();
    }


}
