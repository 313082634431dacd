/*
 * Declares the unlock dialog's typed views and its two variables: an action handler and a VIP
 * flag. A subclass passes the ad container, unlock button, content text and exit text into the
 * constructor. It also implements both abstract setters, which drive click wiring and the ad
 * slot's visibility. The getters only return the stored values.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog;

/**
 * Typed entry points for the dialog_unlock_drama layout: the unlock offer, its button, tip and ad slot.
 */
public abstract class DialogUnlockDramaBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView btnAddMore;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvExit;

    /**
     * This stays null until setListen runs. With a null handler, close and unlock taps do nothing
     * in the implementing class.
     */
    @Bindable
    protected DramaUnlockDialog.ActionHandler mListen;

    /**
     * This is a boxed Boolean, so it can be null. The implementation unboxes it with safeUnbox,
     * which treats null like false.
     */
    @Bindable
    protected Boolean mVipState;

    protected DialogUnlockDramaBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,FrameLayout adContainer
         ,TextView btnAddMore
         ,TextView tvContent
         ,TextView tvExit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.btnAddMore = btnAddMore;
        this.tvContent = tvContent;
        this.tvExit = tvExit;
    }

    /**
     * The implementation marks bit 0x1 and schedules a rebind.
     */
    public abstract void setListen(@Nullable DramaUnlockDialog.ActionHandler listen);

    @Nullable
    public DramaUnlockDialog.ActionHandler getListen() {
        return mListen;
    }

    public abstract void setVipState(@Nullable Boolean vipState);

    @Nullable
    public Boolean getVipState() {
        return mVipState;
    }
}
