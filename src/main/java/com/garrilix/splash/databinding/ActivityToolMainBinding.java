/*
 * Declares the typed fields of the activity_tool_main binding, a bottom navigation and a pager,
 * plus a MainViewModel variable exposed under the name vm. The static inflate method inflates the
 * layout with the default binding component, and the module's mapper turns that layout into
 * ActivityToolMainBindingImpl. The subclass stores the variable through setVm, and getVm returns
 * the stored field.
 */
package com.garrilix.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.splash.R;
import com.garrilix.splash.viewmodel.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Typed entry points for the activity_tool_main layout: the tool tabs' pager and navigation.
 */
public abstract class ActivityToolMainBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView nv;

    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    protected MainViewModel mVm;

    protected ActivityToolMainBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,BottomNavigationView nv
         ,ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nv = nv;
        this.viewPager = viewPager;
    }

    public abstract void setVm(@Nullable MainViewModel vm);

    /**
     * The parameters (LayoutInflater, ViewGroup, boolean) match the static inflate that
     * inflateBinding looks up by reflection, so a screen whose second type argument is this class
     * can be inflated that way.
     */
    @NonNull
    public static ActivityToolMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is only used for layout parameters unless attachToRoot is true; inflateBinding
        // always passes false.
        return ViewDataBinding.<ActivityToolMainBinding>inflateInternal(inflater, R.layout.activity_tool_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public MainViewModel getVm() {
        return mVm;
    }
}
