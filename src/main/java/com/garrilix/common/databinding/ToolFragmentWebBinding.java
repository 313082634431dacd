/*
 * Declares typed handles for the web page fragment's layout, a progress bar and the loading web
 * view, set once in the constructor. inflate builds the layout and returns the matching generated
 * binding.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.webview.LoadingWebView;

/**
 * Typed entry points for the tool_fragment_web layout.
 */
public abstract class ToolFragmentWebBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LoadingWebView webView;

    protected ToolFragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,ProgressBar progressBar
         ,LoadingWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static ToolFragmentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes attachToRoot through as LayoutInflater does: true adds the new view to root,
        // while false only uses root for layout parameters. The default binding component is used.
        return ViewDataBinding.<ToolFragmentWebBinding>inflateInternal(inflater, R.layout.tool_fragment_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
