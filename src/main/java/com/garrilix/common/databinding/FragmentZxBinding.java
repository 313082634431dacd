/*
 * Declares the deletion layout's three view handles and its two bindable variables, with abstract
 * setters that a subclass implements to record changes and schedule rebinds. The view fields are
 * final and set once in the constructor, so each keeps pointing at the same inflated view for the
 * binding's life, while the model and proxy can be replaced at any time.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.destroy.UserMeSettingModel;
import com.garrilix.common.destroy.ZXFragment;
import com.garrilix.common.webview.LoadingWebView;

/**
 * Typed entry points for the fragment_zx layout: the deletion terms, back and confirm.
 */
public abstract class FragmentZxBinding extends ViewDataBinding {

    @NonNull
    public final TextView backTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final LoadingWebView webView;

    @Bindable
    protected UserMeSettingModel mViewModel;

    /**
     * Protected so the subclass's click handlers can read it at tap time; it is null until
     * setProxy is called.
     */
    @Bindable
    protected ZXFragment mProxy;

    protected FragmentZxBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,TextView backTv
         ,TextView confirmTv
         ,LoadingWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backTv = backTv;
        this.confirmTv = confirmTv;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable UserMeSettingModel viewModel);

    public abstract void setProxy(@Nullable ZXFragment proxy);
}
