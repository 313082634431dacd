/*
 * Shows an account-cancellation web page and closes the app once the view model reports that the
 * cancellation has gone through. initView caches the host activity, binds the view model and this
 * fragment into the layout, and styles the system bars. initData then loads the page, whose URL is
 * read from preferences. createObserver listens for the view model's exit event, and exitApp then
 * notifies an optional callback, shows a toast, clears the user session and exits the app, in that
 * order.
 */
package com.garrilix.common.destroy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.R;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.databinding.FragmentZxBinding;
import com.garrilix.mvvm.base.BaseDbFragment;

import java.util.Objects;

import unnamed.SpUtil;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.WebLoadingListener;

/**
 * 注销的 fragment
 */
public class ZXFragment
        extends BaseDbFragment<UserMeSettingModel, FragmentZxBinding>
        implements WebLoadingListener {

    /**
     * Lets the host run its own cleanup before the session is cleared and the app exits.
     */
    public interface ExitCallback{
        void onExit();
    }

    private ExitCallback exitCallback;
    public void setExitCallback(ExitCallback exitCallback){
        this.exitCallback = exitCallback;
    }

    @Override
    public void createObserver() {
        super.createObserver();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed; each
        // emitted value triggers exitApp.
        mViewModel.getExitLiveData().observe(getViewLifecycleOwner(), objects -> exitApp(objects));
    }

    private void exitApp(Objects objects) {
        // Returns early if the fragment is already destroyed, so a late event neither calls back
        // nor exits.
        if (isFragmentDestroy()) {
            return;
        }
        if (exitCallback != null){
            exitCallback.onExit();
        }
        ToastUtils.showToast("注销成功，退出App");
        UserManager.getInstance().clearSession();
        AppManager.getInstance().exitApp();
    }


    @Override
    public void initData() {
        super.initData();
        // The page URL is read from preferences under the key 注销, and the listener is attached
        // only after loading has started.
        getMDatabind().webView.loadUrl(SpUtil.INSTANCE.getString("注销", ""));
        getMDatabind().webView.setWebLoadingListener(this);
    }

    /**
     * The WebLoadingListener callbacks below have empty bodies, so page start, progress, finish
     * and errors change nothing in this fragment.
     */
    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    private Activity activity;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Cached here because initStatusBar and closeActivity both use it; it stays null until
        // initView runs.
        activity = getActivity();
        getMDatabind().setViewModel(mViewModel);
        // Exposes this fragment to the layout as its proxy binding variable, next to the view
        // model.
        getMDatabind().setProxy(this);
        initStatusBar();
    }


    protected void initStatusBar() {
        ImmersionBar.with(activity)
                .reset()
                .statusBarDarkFont(true)
                .statusBarColor("#000000")
                .navigationBarColor("#000000")
                .navigationBarDarkIcon(true, 0.5f)
                .init();
    }

    public void loadData(){
        if( mViewModel == null ){
            return ;
        }
        mViewModel.loadData();
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_zx;
    }

    public void closeActivity() {
        if (activity == null) {
            return;
        }
        activity.finish();
    }
}
