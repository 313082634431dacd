/*
 * Declares the sign-in balance dialog's typed views and its three variables: a boolean flag, an
 * integer mode and an action handler. A subclass passes eight views into the constructor and
 * implements the three setters. Its binding pass uses flagId to show a mark and onClick to route
 * taps. The getters return the stored values unchanged.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;

/**
 * Typed entry points for the dialog_user_sign_in_balance layout: the balance, its button, the rules link and the countdown.
 */
public abstract class DialogUserSignInBalanceBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCloseOne;

    @NonNull
    public final ImageView ivCloseTwo;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvCountDownNum;

    @NonNull
    public final TextView tvGoRule;

    /**
     * This is a boxed Boolean that may be null. The implementation unboxes it with safeUnbox, so
     * null acts as false and hides the mark.
     */
    @Bindable
    protected Boolean mFlagId;

    /**
     * This is a boxed Integer that may be null. The getter returns it without unboxing.
     */
    @Bindable
    protected Integer mModeId;

    /**
     * This stays null until setOnClick runs. With a null handler, every tap the implementation
     * wires does nothing.
     */
    @Bindable
    protected UserSignInBalanceDialog.ActionHandler mOnClick;

    /**
     * The argument order must match slots 2 to 9 in the implementing class, from btnLayout through
     * tvGoRule.
     */
    protected DialogUserSignInBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,LinearLayout btnLayout
         ,ImageView ivBg
         ,ImageView ivCloseOne
         ,ImageView ivCloseTwo
         ,TextView tvAmount
         ,TextView tvBtn
         ,TextView tvCountDownNum
         ,TextView tvGoRule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLayout = btnLayout;
        this.ivBg = ivBg;
        this.ivCloseOne = ivCloseOne;
        this.ivCloseTwo = ivCloseTwo;
        this.tvAmount = tvAmount;
        this.tvBtn = tvBtn;
        this.tvCountDownNum = tvCountDownNum;
        this.tvGoRule = tvGoRule;
    }

    public abstract void setFlagId(@Nullable Boolean flagId);

    @Nullable
    public Boolean getFlagId() {
        return mFlagId;
    }

    public abstract void setModeId(@Nullable Integer modeId);

    @Nullable
    public Integer getModeId() {
        return mModeId;
    }

    public abstract void setOnClick(@Nullable UserSignInBalanceDialog.ActionHandler onClick);

    @Nullable
    public UserSignInBalanceDialog.ActionHandler getOnClick() {
        return mOnClick;
    }
}
