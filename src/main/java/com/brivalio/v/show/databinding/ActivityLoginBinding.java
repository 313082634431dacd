/*
 * Holds the login layout's ten views as public final fields, so screens reach them without
 * lookups; the subclass maps the inflated layout and passes each view in. It declares no binding
 * variables, so callers set the views' state through these fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Typed entry points for the activity_login layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final ConstraintLayout clPrivacyTip;

    @NonNull
    public final TextView dctvFirstLogin;

    @NonNull
    public final FrameLayout flStatusBar;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references together.
     */
    @NonNull
    public final Group gpSecondLogin;

    @NonNull
    public final ImageView ivRedPacket;

    @NonNull
    public final ConstraintLayout sclSecondLogin;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvBtnJump;

    @NonNull
    public final TextView tvNewMoney;

    /**
     * Parameter order must match the view casts in the subclass constructor, which reads each slot
     * of the mapped array by index.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,CheckBox cbAgreement
         ,ConstraintLayout clPrivacyTip
         ,TextView dctvFirstLogin
         ,FrameLayout flStatusBar
         ,Group gpSecondLogin
         ,ImageView ivRedPacket
         ,ConstraintLayout sclSecondLogin
         ,TextView tvAgreement
         ,TextView tvBtnJump
         ,TextView tvNewMoney
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgreement = cbAgreement;
        this.clPrivacyTip = clPrivacyTip;
        this.dctvFirstLogin = dctvFirstLogin;
        this.flStatusBar = flStatusBar;
        this.gpSecondLogin = gpSecondLogin;
        this.ivRedPacket = ivRedPacket;
        this.sclSecondLogin = sclSecondLogin;
        this.tvAgreement = tvAgreement;
        this.tvBtnJump = tvBtnJump;
        this.tvNewMoney = tvNewMoney;
    }
}
