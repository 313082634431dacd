/*
 * Exposes the two views of the nine-grid lottery item layout as public final fields. Static
 * methods return a binding either by inflating that layout or by attaching to a view already
 * inflated from it. Each overload without a component argument passes the default binding
 * component to its deprecated twin. That twin calls the ViewDataBinding entry point with the
 * item_nine_lottery_grid layout id.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {

    @NonNull
    public final ImageView centerIv;


    @NonNull
    public final View itemContentBg;



    /**
     * Called by the concrete subclass with views it has already found and cast. The observed-field
     * count goes straight on to ViewDataBinding.
     */
    protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,ImageView centerIv
         ,View itemContentBg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so these assignments fix the views for the binding's lifetime.
        this.centerIv = centerIv;
        this.itemContentBg = itemContentBg;
    }

    @NonNull
    public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root. Use the three-argument form when the result will be added to a known
        // container.
        return ViewDataBinding.<ItemNineLotteryGridBinding>inflateInternal(inflater, R.layout.item_nine_lottery_grid, null, false, component);
    }

    @NonNull
    public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the eventual parent lets its layout params apply. When attachToRoot is true, the
        // root is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNineLotteryGridBinding>inflateInternal(inflater, R.layout.item_nine_lottery_grid, root, attachToRoot, component);
    }

    public static ItemNineLotteryGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNineLotteryGridBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds or creates the binding for a view inflated from item_nine_lottery_grid and narrows
        // it to this type.
        return (ItemNineLotteryGridBinding)bind(component, view, R.layout.item_nine_lottery_grid);
    }
}
