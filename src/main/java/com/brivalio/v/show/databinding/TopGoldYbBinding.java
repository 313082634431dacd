/*
 * Exposes the top_gold_yb layout's two texts, icon and two buttons as public final fields. Static
 * methods either inflate that layout or bind an existing view inflated from it. The protected
 * constructor takes nine views in a fixed order from the concrete subclass and stores five of
 * them. Each overload without a component argument adds the default binding component and forwards
 * to a deprecated variant, which hands the layout id to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.brivalio.v.show.R;

public abstract class TopGoldYbBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView firstText;


    @NonNull
    public final AppCompatImageView iconImage;


    @NonNull
    public final ShapeTextView firstButton;


    @NonNull
    public final ShapeTextView secondButton;


    @NonNull
    public final AppCompatTextView secondText;



    /**
     * The subclass passes views by position and casts each one to the type declared here, so both
     * lists must be changed together.
     */
    protected TopGoldYbBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,AppCompatTextView firstText
         ,AppCompatImageView iconImage
         ,ConstraintLayout layoutItem1
         ,ShapeTextView firstButton
         ,ShapeTextView secondButton
         ,ShapeView shapeView2
         ,ShapeView shapeView3
         ,AppCompatTextView secondText
         ,ConstraintLayout topGoldLl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // These assignments run once; because the fields are final, they keep the views from
        // construction for the binding's lifetime.
        this.firstText = firstText;
        this.iconImage = iconImage;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.secondText = secondText;
    }

    @NonNull
    public static TopGoldYbBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component, which DataBindingUtil holds as null unless one has
        // been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopGoldYbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached: with no parent and no attach, the caller must add the root to a
        // container itself.
        return ViewDataBinding.<TopGoldYbBinding>inflateInternal(inflater, R.layout.top_gold_yb, null, false, component);
    }

    @NonNull
    public static TopGoldYbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the eventual parent lets its layout params apply. When attachToRoot is true, the
        // root is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopGoldYbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TopGoldYbBinding>inflateInternal(inflater, R.layout.top_gold_yb, root, attachToRoot, component);
    }

    public static TopGoldYbBinding bind(@NonNull View view) {
        // Relies on the default component from DataBindingUtil, which is null unless one was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopGoldYbBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds or creates the binding for a view inflated from top_gold_yb and narrows it to this
        // type.
        return (TopGoldYbBinding)bind(component, view, R.layout.top_gold_yb);
    }
}
