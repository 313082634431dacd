/*
 * Declares the typed fields of the activity_main binding: the bottom navigation, the splash view
 * and the pager, plus a MainViewModel variable. The concrete subclass fills the three views from
 * its constructor and stores the variable in setViewModel; getViewModel only returns that stored
 * field.
 */
package com.garrilix.splash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.splash.viewmodel.MainViewModel;
import com.garrilix.splash.widget.SplashView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Typed entry points for the activity_main layout: the pager, the bottom navigation and the
 * splash replay view.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final SplashView splashView;

    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    protected MainViewModel mViewModel;

    /**
     * The three views arrive already found and cast by the subclass, which passes 0 as the count
     * of observed fields.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,BottomNavigationView bottomNav
         ,SplashView splashView
         ,ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.splashView = splashView;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
