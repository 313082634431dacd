/*
 * Declares the deposit page's binding. It holds eighteen views, each in a final field assigned
 * once in the constructor. Two variables, a view model and a click proxy, are kept in protected
 * fields. A subclass supplies the abstract setters and decides how storing a variable leads to a
 * rebind. The getters only return the fields, so they give null until a setter has stored
 * something.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.fragment.WithdrawDepositFragment;
import com.brivalio.v.show.viewmodel.WithdrawDepositViewModel;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The deposit page: the balance header, its two tabs (cash and ingots, the ingot page in
 * flFragment) and its buttons.
 */
public abstract class FragmentWithdrawDepositBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView ivBg;
    @NonNull
    public final ImageView ivDepositBg;
    @NonNull
    public final CircleImageView ivClose;
    @NonNull
    public final ImageView ivSwitch;
    /**
     * tvRecharge and the field after it are typed LinearLayout, so only LinearLayout and View
     * methods are available on them without a cast.
     */
    @NonNull
    public final LinearLayout tvRecharge;
    @NonNull
    public final LinearLayout tvWithdrawAll;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvSwitchText;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvSwitchGoldCoin;
    @NonNull
    public final ShapeTextView tvRule;
    /**
     * ui1 and ui2 are typed as plain View, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View ui1;
    @NonNull
    public final View ui2;

    /**
     * Both variables start null and are written only through the subclass setters. getViewModel
     * and getClick return whatever was last stored.
     */
    @Bindable
    protected WithdrawDepositViewModel mViewModel;

    @Bindable
    protected WithdrawDepositFragment.ProxyClick mClick;

    /**
     * All eighteen views are positional arguments, so a subclass must pass them in exactly this
     * order. Several share a type, such as the six TextView parameters, so a swapped pair would
     * still compile and put the wrong view in a field.
     */
    protected FragmentWithdrawDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flFragment, Guideline guideline, AppCompatImageView ivBg, ImageView ivDepositBg,
            CircleImageView ivClose, ImageView ivSwitch, LinearLayout tvRecharge, LinearLayout tvWithdrawAll,
            SmartRefreshLayout refreshLayout, TextView tvAmount, TextView tvTitle, TextView tvHint,
            TextView tvSwitchText, TextView tvTip, TextView tvSwitchGoldCoin, ShapeTextView tvRule, View ui1, View ui2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
        this.guideline = guideline;
        this.ivBg = ivBg;
        this.ivDepositBg = ivDepositBg;
        this.ivClose = ivClose;
        this.ivSwitch = ivSwitch;
        this.tvRecharge = tvRecharge;
        this.tvWithdrawAll = tvWithdrawAll;
        this.refreshLayout = refreshLayout;
        this.tvAmount = tvAmount;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
        this.tvSwitchText = tvSwitchText;
        this.tvTip = tvTip;
        this.tvSwitchGoldCoin = tvSwitchGoldCoin;
        this.tvRule = tvRule;
        this.ui1 = ui1;
        this.ui2 = ui2;
    }

    public abstract void setViewModel(@Nullable WithdrawDepositViewModel viewModel);

    @Nullable
    public WithdrawDepositViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable WithdrawDepositFragment.ProxyClick click);

    @Nullable
    public WithdrawDepositFragment.ProxyClick getClick() {
        return mClick;
    }
}
