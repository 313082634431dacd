/*
 * Declares the abstract binding for the web screen: six view references fixed at construction, and
 * three bindable values (errorText, isTransparent, proxy) whose setters the subclass implements.
 * The constructor passes its arguments to ViewDataBinding and then stores each view. The getters
 * read the protected m-fields, which only the subclass setters write. errorText has a setter but
 * no getter here.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.network.RetryListener;
import com.garrilix.common.webview.LoadingWebView;

/**
 * Typed entry points for the activity_web layout: the status-bar room, the title bar, the page
 * with its progress, and the error with retry.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * A nested binding for an included layout, so that layout's own views are reached through it.
     */
    @NonNull
    public final IncludeWebContentBinding contentRoot;

    @NonNull
    public final FrameLayout flTranslucent;

    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LoadingWebView webView;

    @Bindable
    protected String mErrorText;

    @Bindable
    protected boolean mIsTransparent;

    @Bindable
    protected RetryListener mProxy;

    /**
     * Every view argument must already be resolved by the caller; this constructor only stores
     * them.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,FrameLayout contentLayout
         ,IncludeWebContentBinding contentRoot
         ,FrameLayout flTranslucent
         ,IncludeTitleBarBinding includeTitleBar
         ,ProgressBar progressBar
         ,LoadingWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.contentRoot = contentRoot;
        this.flTranslucent = flTranslucent;
        this.includeTitleBar = includeTitleBar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Abstract, so the subclass decides how a new value reaches the views.
     */
    public abstract void setErrorText(@Nullable String errorText);

    public boolean getIsTransparent() {
        return mIsTransparent;
    }

    public abstract void setIsTransparent(boolean isTransparent);

    @Nullable
    public RetryListener getProxy() {
        return mProxy;
    }

    public abstract void setProxy(@Nullable RetryListener proxy);
}
