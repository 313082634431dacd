/*
 * Declares the tool page's binding. A title indicator and a ViewPager2 are held in final fields
 * set in the constructor. A view model variable is kept in a protected field whose setter a
 * subclass supplies. No getter is declared, so the variable cannot be read back through this type.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed entry points for the fragment_tool_main layout: the channel titles and their pages.
 */
public abstract class FragmentToolMainBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 vpNews;

    @Bindable
    protected ToolMainViewModel mViewModel;

    protected FragmentToolMainBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,MagicIndicator magicIndicator
         ,ViewPager2 vpNews
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.vpNews = vpNews;
    }

    public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);
}
