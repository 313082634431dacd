/*
 * Hosts reward-style dialogs: a subclass supplies the layout and binds its views, while this class
 * sets up the window, blocks back and outside-touch cancelling, and loads a bottom express ad into
 * the layout's tt_express_container when ads are allowed. onCreateView runs a fixed order: window
 * setup, inflate, onPreInflate, initView, mark shown, load the ad, install the back-key listener,
 * then onDialogReady. The shown flag is shared state that becomes true once the view is built and
 * false on dismiss or closeDialog. Subclasses report button choices through the RewardListener and
 * finish with closeDialog, which sends onAction(0) only when asked.
 */
package com.brivalio.v.show.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter;
import com.garrilix.common.app.App;
import com.brivalio.v.show.R;

import java.lang.reflect.Field;

import unnamed.AdSwitchConfig;
import unnamed.LogUtils2;
import unnamed.RewardListener;
import unnamed.RewardView;

public abstract class BaseAdDialogFragment extends DialogFragment implements RewardView {
    /**
     * When true the back key dismisses the dialog; when false the back press is swallowed and
     * nothing happens. In both cases the key is consumed.
     */
    protected boolean dismissOnBack = false;

    //最外层view
    protected View rootView;

    protected LottieAnimationView lottieView;

    protected Activity activity;
    protected String adUnitId;

    /**
     * True from view creation until dismissal; callers read it through isShowing.
     */
    protected boolean shown;
    /**
     * Tag last passed to show, handed to the express ad load.
     */
    protected String showTag;
    protected RewardListener listener;
    protected String logTag = "BaseDialogFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView(View rootView);

    /**
     * 在布局绑定view之前处理一些其他事情
     */
    protected void onPreInflate() {

    }

    /**
     * dialog准备完毕
     */
    protected void onDialogReady() {

    }

    /**
     * 广告控件准备完毕
     */
    protected void onAdReady() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        activity = getActivity();
        Window window = dialog.getWindow();

        // Without an activity or window the window setup is skipped, but the rest of view creation
        // still runs.
        if (activity != null && window != null) {
            /*一些设置*/
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            WindowManager.LayoutParams lp = window.getAttributes();

            // Dims what lies behind to 80%, while the dialog's own window and decor stay
            // transparent so only the layout's drawing shows.
            window.setDimAmount(0.8f);

            // Top gravity and full width; a subclass can change the gravity in initView, which
            // runs after this block.
            lp.gravity = Gravity.TOP;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        //根布局
        rootView = inflater.inflate(getLayoutId(), container, false);
        /*处理准备事项*/
        onPreInflate();
        // initView runs after onPreInflate and before the ad load, so subclasses bind views and
        // fill data before the express container is looked up.
        initView(rootView);
        shown = true;

        loadExpressAd(rootView);

        /*监听返回，限制不能用返回键关闭*/
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every back press is consumed by returning true, so the non-cancelable dialog
                // alone decides what happens; any other key returns false and gets default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissOnBack) {
                        try {
                            dismissAllowingStateLoss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        onDialogReady();

        // Only obtains the shared full-screen reward presenter for this activity; the returned
        // instance is not kept.
        BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        return rootView;
    }

    /**
     * 关于dialog取消的监听
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the flag on any dismissal, including ones not made through closeDialog.
        shown = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        LogUtils2.log(tag, "===上报模块===");
        showTag = tag;
        try {
            // Removes this fragment from the manager first so a repeat show does not add it twice;
            // if either step throws, showByReflection is used instead.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            //显示失败时改用反射方式显示
            showByReflection(manager, tag);
        }
    }

    @Override
    public void onProgress(float percent, String adId) {

    }

    /**
     * 加载普通广告
     **/
    private void loadExpressAd(View rootView) {
        // A layout without tt_express_container gets no ad, and onAdReady is not called.
        FrameLayout expressContainer = (FrameLayout) rootView.findViewById(R.id.tt_express_container);
        if (expressContainer == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the container's space in the layout.
        if (App.isAdHidden()) {
            expressContainer.setVisibility(View.INVISIBLE);
            return;
        }

        if (!AdSwitchConfig.config.isDialog_bottom_ad_switch()) {
            expressContainer.setVisibility(View.INVISIBLE);
            return;
        }


        // Loads with the current showTag and adUnitId, then shows into the container; onAdReady
        // fires right after showAd and only on this path.
        ExpressAdPresenter expressAdPresenter = ExpressAdPresenter.getInstance(activity);
        expressAdPresenter.loadAd(true, showTag,adUnitId);
        expressAdPresenter.showAd(activity, expressContainer);
        onAdReady();
    }

    @Override
    public void onEvent(String eventName) {
        // A full reward-video error closes the dialog with the callback, so the listener gets
        // onAction(0).
        if ("RewardVideoErrorFull".equals(eventName)) {
            closeDialog(true);
        }
    }

    public void showByReflection(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private dismissed flag to false and its shown-by-me flag to
            // true, the state a normal show would set, then adds the fragment with
            // commitAllowingStateLoss. If a field lookup fails, the exception is printed and the
            // remaining steps still run.
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    /**
     * 关闭弹窗
     */
    protected void closeDialog(boolean needCallback) {
        // Action 0 is sent only when needCallback is true; subclasses send their own action code
        // before calling this.
        if (listener != null && needCallback) {
            listener.onAction(0);
        }

        // Stops and drops any running Lottie animation before dismissing.
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView = null;
        }

        shown = false;

        try {
            // dismissAllowingStateLoss works even after state has been saved; any exception is
            // printed and swallowed.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗是否显示
     */
    public boolean isShowing() {
        return shown;
    }

    protected boolean isInvalid() {
        // True when there is no activity, the activity is destroyed or finishing, or this fragment
        // is not added or is detached.
        return (activity == null || activity.isDestroyed() || activity.isFinishing()) || !isAdded() || isDetached();
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }
}
