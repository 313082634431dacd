/*
 * Holds typed references to eleven views of the fragment_dpdrama_video2 layout and one bindable
 * fragment variable, so callers reach views without lookups. The static inflate builds the views
 * through DataBindingUtil, which returns the concrete subclass. That subclass's constructor fills
 * every final field in one call to the protected constructor here. setFragment is abstract so the
 * subclass can flag the change and schedule a rebind, while getFragment only reads mFragment and
 * starts no binding.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.AddMoneyAnimBinding;
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed entry points for the fragment_dpdrama_video2 layout: the balances, the sign-in entry, the drama grid and the reward layer.
 */
public abstract class FragmentDpdramaVideo2Binding extends ViewDataBinding {

    /**
     * A nested binding for an included layout, so the views inside it are reached through this
     * object rather than as fields of this class.
     */
    @NonNull
    public final AddMoneyAnimBinding addMoneyAnim;

    @NonNull
    public final ImageView goldIconView;

    @NonNull
    public final View goldTargetView;

    @NonNull
    public final ImageView ivCustomservice;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView signInBtn;

    @NonNull
    public final LinearLayout signInLay;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvSignTotalMoney;

    @NonNull
    public final TextView tvYbGold;

    /**
     * Null until setFragment is called. The subclass's click handling treats a null value as
     * having no target.
     */
    @Bindable
    protected DPDramaVideoFragment2 mFragment;

    protected FragmentDpdramaVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount
         ,AddMoneyAnimBinding addMoneyAnim
         ,ImageView goldIconView
         ,View goldTargetView
         ,ImageView ivCustomservice
         ,RecyclerView recyclerView
         ,SmartRefreshLayout refreshLayout
         ,TextView signInBtn
         ,LinearLayout signInLay
         ,TextView tvGold
         ,TextView tvSignTotalMoney
         ,TextView tvYbGold
    ) {
        // _localFieldCount tells the base how many observable slots to track; the subclass passes
        // 0 because it watches nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.addMoneyAnim = addMoneyAnim;
        this.goldIconView = goldIconView;
        this.goldTargetView = goldTargetView;
        this.ivCustomservice = ivCustomservice;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.signInBtn = signInBtn;
        this.signInLay = signInLay;
        this.tvGold = tvGold;
        this.tvSignTotalMoney = tvSignTotalMoney;
        this.tvYbGold = tvYbGold;
    }

    public abstract void setFragment(@Nullable DPDramaVideoFragment2 fragment);

    @Nullable
    public DPDramaVideoFragment2 getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentDpdramaVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot follows the LayoutInflater rule: with a parent and false, the parent only
        // supplies layout params and the caller adds the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dpdrama_video2, root, attachToRoot);
    }
}
