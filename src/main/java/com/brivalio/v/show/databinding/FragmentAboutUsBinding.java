/*
 * Declares the about page's typed views and its two bound variables: a settings view model and the
 * page's fragment as click target. A subclass passes the back image, filing text and version text
 * into the constructor and implements both abstract setters. There are no getters, so the stored
 * values can only be read from within the binding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.fragment.AboutUsFragment;
import com.garrilix.common.destroy.UserMeSettingModel;

/**
 * Typed entry points for the fragment_about_us layout: back, the version and the filing number.
 */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView beianText;

    @NonNull
    public final TextView versionText;

    /**
     * This stays null until setViewModel runs.
     */
    @Bindable
    protected UserMeSettingModel mViewModel;

    /**
     * This stays null until setClick runs. With a null click target, the back tap does nothing in
     * the implementing class.
     */
    @Bindable
    protected AboutUsFragment mClick;

    protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,ImageView backIv
         ,TextView beianText
         ,TextView versionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.beianText = beianText;
        this.versionText = versionText;
    }

    /**
     * The implementation stores the value, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable UserMeSettingModel viewModel);

    /**
     * The implementation stores the fragment, sets dirty bit 0x2 and requests a rebind that
     * reinstalls the back listener.
     */
    public abstract void setClick(@Nullable AboutUsFragment click);
}
