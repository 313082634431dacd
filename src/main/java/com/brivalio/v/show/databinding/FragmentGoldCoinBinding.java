/*
 * Holds the withdraw page's single id-referenced view, the RecyclerView, and two bindable
 * variables, the click handler and the view model. The concrete subclass sets rvRedPaper once
 * through the constructor and implements both abstract setters so each change is flagged and a
 * rebind requested. The getters only return the stored values.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/**
 * The ingot withdrawal page: the balance, the tiers, WeChat or Alipay and the withdraw button.
 */
public abstract class FragmentGoldCoinBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvRedPaper;

    /**
     * Null until set; while it is null, the subclass leaves its three tap targets without
     * listeners.
     */
    @Bindable
    protected GoldCoinFragment.WithdrawClickHandler mClickProxy;

    @Bindable
    protected RedPaperViewModel mViewModel;

    protected FragmentGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,RecyclerView rvRedPaper
    ) {
        // The subclass passes 4 as the observable slot count, one for each LiveData it reads.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRedPaper = rvRedPaper;
    }

    public abstract void setClickProxy(@Nullable GoldCoinFragment.WithdrawClickHandler clickProxy);

    @Nullable
    public GoldCoinFragment.WithdrawClickHandler getClickProxy() {
        return mClickProxy;
    }

    public abstract void setViewModel(@Nullable RedPaperViewModel viewModel);

    @Nullable
    public RedPaperViewModel getViewModel() {
        return mViewModel;
    }
}
