/*
 * Walks a first-run user from the agreement dialog to the home splash screen. The dialog is posted
 * 200 ms after the view is built. Agreeing starts SDK setup, either directly or after the runtime
 * permission prompt, and then starts config loads. Each load begins one second after it is asked
 * for. The stateSaved flag keeps the posted dialog from showing while instance state is saved, and
 * agreeRetryCount caps config reloads before the activity gives up and navigates anyway.
 */
package com.garrilix.splash.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.AgreementBean;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.splash.R;
import com.garrilix.splash.dialog.UserAgreementDialog;
import com.garrilix.splash.viewmodel.AgreementViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdIdListener;
import unnamed.AdSwitchConfig;
import unnamed.Analytics;
import unnamed.AgreementTracker;
import unnamed.DelayedTask;
import unnamed.FeatureSwitch;
import unnamed.LogUtils2;
import unnamed.PopupUtils;
import unnamed.SpUtil;
import unnamed.TaskScheduler;
import unnamed.TextProvider;
import unnamed.UpdateListener;

/**
 * Agreement screen. It shows the user agreement dialog. On agree it initialises the SDKs, or first
 * asks for runtime permissions, then loads the ad switch config. Callbacks from that config call
 * onError or onLoadFinished, which either retry or move on to HomeSplashActivity.
 */
public class AgreementActivity extends BaseNoDbActivity<AgreementViewModel> implements AdIdListener {

    /**
     * Created lazily on the first post and then reused, so later posts only re-show it if it is
     * hidden.
     */
    private UserAgreementDialog userAgreementDialog;
    private AgreementBean agreementBean;
    /**
     * Replaced by a fresh instance on every attempt; this activity is its listener, so results
     * come back through onError and onLoadFinished.
     */
    private AdSwitchConfig configLoader;
    private View progressLayout;
    private StripeProgressBar progressBar;
    private ImageView loadingBgView;

    /**
     * True from onSaveInstanceState until the next onRestoreInstanceState or onResume; the posted
     * dialog task returns early while it is set.
     */
    private boolean stateSaved;
    private TextView descTv;
    /**
     * Counts config load failures for the life of the activity and is never reset.
     */
    private int agreeRetryCount;
    private String tag = "JLAgreementActivity";
    /**
     * Holds the permission explanation popup so onRequestPermissionsResult can dismiss it once the
     * system prompt returns.
     */
    private PopupWindow popupWindow;


    private void setLoadingBackground() {
        // The preference defaults to 1, so an absent key selects the plain background and any
        // other stored value selects the feed background.
        boolean isStoreVersion = SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1;
        if (loadingBgView == null) {
            return;
        }
        if (isStoreVersion) {
            loadingBgView.setImageResource(R.mipmap.loading_bg);
        } else {
            loadingBgView.setImageResource(R.mipmap.loading_bg_feed);
        }
    }

    private void startConfigLoader() {
        // Each request waits 1000 ms and then builds a new loader; the retries from onError go
        // through here too, so every retry is also spaced by a second.
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                // Skips creating a loader whose callbacks would reach a destroyed activity.
                if (isDestroy()){
                    return;
                }
                configLoader = new AdSwitchConfig(AgreementActivity.this);
                configLoader.load();
            }
        }, 1000);
    }

    /**
     * @desc 权限申请提示
     */
    private void showPermissionTips() {
        // Without a window there is no decor view to anchor the popup to.
        if (getWindow() == null) {
            return;
        }
        View permissionView = LayoutInflater.from(this).inflate(R.layout.window_permissions_tips, null);
        TextView textTv = permissionView.findViewById(R.id.textTv);
        String permissionText = "为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。";
        textTv.setText(permissionText);

        // The fourth argument makes the popup focusable.
        popupWindow = new PopupWindow(permissionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A failed show is only logged, so the caller still goes on to the system permission
        // request.
        try {
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    0, PopupUtils.dpToPx(AgreementActivity.this, 50));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // @desc 加载协议数据，使用本地资源
    private void loadAgreementData() {
        String jsonContent = getString(R.string.user_agreement);
        // agreementBean is set synchronously here, before the dialog task posted next can read it.
        agreementBean = new Gson().fromJson(jsonContent, AgreementBean.class);
        showAgreementDialog();
    }

    private void goToHome() {
        // Late config callbacks can arrive after the screen is already closing, so navigation
        // happens at most once.
        if (isDestroy() || isFinishing()) {
            return;
        }
        setLoadingBackground();
        boolean isStoreVersion = SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1;
        // The bar is filled only in the value-1 mode once the ad SDK is ready; otherwise it keeps
        // its last value.
        if (isStoreVersion && App.instance.isAdInited()) {
            progressBar.setProgress(100);
        }
        Intent intent = new Intent(AgreementActivity.this,
                HomeSplashActivity.class);
        startActivity(intent);
        finish();
        // Called after startActivity and finish so that the fade applies to this transition.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_xieyi_to_home");
    }


    private void showAgreementDialog() {
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                // Showing the dialog after state is saved, or on a closing activity, is skipped;
                // onResume posts again when needed.
                if (stateSaved || isFinishing() || isDestroyed()) {
                    return;
                }
                //控制总开关，总开关关闭直接关闭应用
                if (FeatureSwitch.isAgreementDialogEnabled()) {
                    // The null or isShowing check keeps a second copy of the dialog from being
                    // added.
                    if (userAgreementDialog == null) {
                        userAgreementDialog = UserAgreementDialog.newInstance();
                        userAgreementDialog.show(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    } else {
                        if (!userAgreementDialog.isShowing()) {
                            userAgreementDialog.show(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                        }
                    }
                    // The listener is set on every post, so a re-shown dialog always reports to
                    // this activity.
                    userAgreementDialog.setUpdateListener(new UpdateListener() {
                        @Override
                        public void onAgree() {
                            AgreementTracker.trackAgree();
                            // When the agreement is already recorded, the permission prompt is
                            // skipped and the same init-then-load steps as an all-granted check
                            // run.
                            if (App.instance.isAgreementAccepted()) {
                                App.instance.initAppSdk();
                                PopupUtils.initDeviceSdk(App.instance.getApplicationContext());
                                startConfigLoader();
                            } else {
                                requestRequiredPermissions();
                            }
                        }

                        @Override
                        public void onDisagree() {
                            // Declining closes this screen without initialising any SDK.
                            finish();
                        }
                    });
                } else {
                    // With the switch off, the activity closes without showing the dialog.
                    finish();
                }
            }
        }, 200);
    }

    /**
     * @desc 设置沉浸式
     */
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // reset clears earlier bar settings before white bars with dark status icons are applied
        // by init.
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initImmersionBar();

        // Views are bound before setLoadingBackground, which returns early when loadingBgView is
        // still null.
        progressLayout = findViewById(R.id.progressLay);
        progressBar = findViewById(R.id.progress);
        descTv = findViewById(R.id.desTv);
        loadingBgView = findViewById(R.id.image_bg);
        setLoadingBackground();
        loadAgreementData();
        Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_xieyi");
        descTv.setText(TextProvider.getAgreementDesc(this));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_agree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are only accepted before content is added, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 is the code passed by requestRequiredPermissions; grantResults are not checked, so
        // SDK init and config loading go ahead whether or not the permissions were granted.
        if (requestCode == 1000) {
            // 初始化SDK
            App.instance.initAppSdk();
            // The device SDK init is posted to run on a later scheduler turn, after the app SDK
            // init call has returned.
            TaskScheduler.post(new DelayedTask() {
                @Override
                public void run() {
                    PopupUtils.initDeviceSdk(App.instance.getApplicationContext());
                }
            });

            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }

            if (progressBar != null) {
                // The bar moves to 1 now and to 4 after 700 ms, which is before the first config
                // load starts at 1000 ms.
                progressBar.setProgress(1);
            }

            startConfigLoader();
            TaskScheduler.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        progressBar.setProgress(4);
                    }
                }
            }, 700);

            LogUtils2.d(tag, "onRequestPermissionsResult ");
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance may show the dialog again.
        stateSaved = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A post that ran while the state was saved showed nothing, so it is posted again.
        if (stateSaved && userAgreementDialog == null) showAgreementDialog();
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;

    }


    /**
     * @desc 动态权限检测
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestRequiredPermissions() {
        // Only permissions that are not yet granted are requested, so a partly granted device is
        // asked for the missing one only.
        List<String> permissionArray = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionArray.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Nothing to ask for, so the same init-then-load path as an accepted agreement runs and no
        // popup is shown.
        if (permissionArray.size() == 0) {
            App.instance.initAppSdk();
            PopupUtils.initDeviceSdk(App.instance.getApplicationContext());
            startConfigLoader();
        } else {
            showPermissionTips();
            String[] permissions = new String[permissionArray.size()];
            permissionArray.toArray(permissions);
            // Results return in onRequestPermissionsResult with code 1000.
            requestPermissions(permissions, 1000);
        }
    }

    @Override
    public void onError(String error) {
        // Example: failures 1, 2 and 3 each schedule a reload, and failure 4 makes the count 4,
        // which exceeds 3 and navigates home; at most four loads run.
        agreeRetryCount += 1;
        if (agreeRetryCount > 3) {
            goToHome();
        } else {
            startConfigLoader();
        }
    }

    @Override
    public void onLoadFinished(int code, String message) {
        // code and message are ignored, so any completion leads home.
        goToHome();
    }
}
