/*
 * Declares typed handles for the title bar layout, the toolbar and its title text, which a
 * generated subclass fills once. bind attaches such a binding to a view that was inflated
 * elsewhere, for example through an include.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Typed entry points for the include_title_bar layout: the bar and its title.
 */
public abstract class IncludeTitleBarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar tbTitleBar;

    @NonNull
    public final TextView tvTitle;

    protected IncludeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,Toolbar tbTitleBar
         ,TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tbTitleBar = tbTitleBar;
        this.tvTitle = tvTitle;
    }

    public static IncludeTitleBarBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component and the include_title_bar layout id to pick
        // the binding class, then casts the result to this type.
        return (IncludeTitleBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_title_bar);
    }
}
