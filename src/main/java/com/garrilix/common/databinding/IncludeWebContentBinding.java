/*
 * Declares a binding with no view handles for the web content layout, where only the root view
 * exists. bind attaches the binding to an inflated view of that layout.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Typed entry point for the include_web_content layout: the page's background.
 */
public abstract class IncludeWebContentBinding extends ViewDataBinding {

    protected IncludeWebContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static IncludeWebContentBinding bind(@NonNull View view) {
        // Checks the view against include_web_content using the default binding component, then
        // casts the result.
        return (IncludeWebContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_web_content);
    }
}
