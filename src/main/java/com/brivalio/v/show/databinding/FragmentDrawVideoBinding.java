/*
 * Holds final references to nineteen views of the feed page and two bindable variables, the
 * fragment and its view model. The concrete subclass supplies every view once through the
 * protected constructor. It also implements the abstract setters so each change is flagged and a
 * rebind is requested. The getters only return the stored values. Gold and yb each have a matching
 * set of views: a start image, an end image, a fly layer and a row layout.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment;
import com.brivalio.v.show.ui.view.BarrageView;
import com.brivalio.v.show.ui.view.TxGuideView;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

/**
 * The video feed page: the feed, the balances, the sign-in entry, the red packets and their animation.
 */
public abstract class FragmentDrawVideoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout animLay;

    @NonNull
    public final View animMaskLay;

    @NonNull
    public final BarrageView barrageView;

    /**
     * The subclass fills this field from slot 0, the layout's root, so contentLay and getRoot()
     * are the same view.
     */
    @NonNull
    public final FrameLayout contentLay;

    /**
     * The subclass sends its taps to fragment.showDisappearReward and removes the listener when no
     * fragment is set.
     */
    @NonNull
    public final LinearLayout disappearRedLay;

    @NonNull
    public final TextView disappearTimeTv;

    @NonNull
    public final FrameLayout drawVideoLay;

    @NonNull
    public final ImageView goldEndView;

    @NonNull
    public final LinearLayout goldFlyLay;

    @NonNull
    public final LinearLayout goldLay;

    @NonNull
    public final ImageView goldStartView;

    @NonNull
    public final FrameLayout signInIconLay;

    @NonNull
    public final LinearLayout signInLay;

    @NonNull
    public final TextView signMoneyTv;

    @NonNull
    public final TxGuideView txGuideView;

    @NonNull
    public final ImageView ybEndView;

    @NonNull
    public final LinearLayout ybFlyLay;

    /**
     * The subclass routes taps here to fragment.showYbReward; with a null fragment the listener is
     * cleared.
     */
    @NonNull
    public final LinearLayout ybLay;

    @NonNull
    public final ImageView ybStartView;

    /**
     * The subclass captures this value in its click lambdas at binding time, so a new fragment
     * reaches taps only after the next binding pass.
     */
    @Bindable
    protected HomeDrawVideoFragment mFragment;

    /**
     * Each binding pass in the subclass reads ten LiveData values from this model. While it is
     * null, the bound texts keep whatever they last showed.
     */
    @Bindable
    protected HomeDrawVideoViewModel mViewModel;

    protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,FrameLayout animLay
         ,View animMaskLay
         ,BarrageView barrageView
         ,FrameLayout contentLay
         ,LinearLayout disappearRedLay
         ,TextView disappearTimeTv
         ,FrameLayout drawVideoLay
         ,ImageView goldEndView
         ,LinearLayout goldFlyLay
         ,LinearLayout goldLay
         ,ImageView goldStartView
         ,FrameLayout signInIconLay
         ,LinearLayout signInLay
         ,TextView signMoneyTv
         ,TxGuideView txGuideView
         ,ImageView ybEndView
         ,LinearLayout ybFlyLay
         ,LinearLayout ybLay
         ,ImageView ybStartView
    ) {
        // The third argument is the number of observable slots; the subclass passes 10, one for
        // each LiveData it reads.
        super(_bindingComponent, _root, _localFieldCount);
        this.animLay = animLay;
        this.animMaskLay = animMaskLay;
        this.barrageView = barrageView;
        this.contentLay = contentLay;
        this.disappearRedLay = disappearRedLay;
        this.disappearTimeTv = disappearTimeTv;
        this.drawVideoLay = drawVideoLay;
        this.goldEndView = goldEndView;
        this.goldFlyLay = goldFlyLay;
        this.goldLay = goldLay;
        this.goldStartView = goldStartView;
        this.signInIconLay = signInIconLay;
        this.signInLay = signInLay;
        this.signMoneyTv = signMoneyTv;
        this.txGuideView = txGuideView;
        this.ybEndView = ybEndView;
        this.ybFlyLay = ybFlyLay;
        this.ybLay = ybLay;
        this.ybStartView = ybStartView;
    }

    public abstract void setFragment(@Nullable HomeDrawVideoFragment fragment);

    @Nullable
    public HomeDrawVideoFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable HomeDrawVideoViewModel viewModel);

    @Nullable
    public HomeDrawVideoViewModel getViewModel() {
        return mViewModel;
    }
}
