/*
 * Maps seven view slots into the RecyclerView and five private text views. It binds four LiveData
 * values of the view model to the balance, the amount and the two payment options, and routes
 * three taps to the click handler. Setters and invalidateAll raise bits and request a rebind.
 * executeBindings takes the flags and refreshes the listeners on a handler or invalidate bit. It
 * also re-reads all four LiveData on every pass that has a view model. LiveData changes reach
 * onFieldChange, which sets 0x8 and returns true to schedule another pass.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/**
 * Binds the ingot page to its view model and to the page's click handler.
 */
public class FragmentGoldCoinBindingImpl extends FragmentGoldCoinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rvRedPaper gets slot 6 because slots 1 to 5 hold the five private text views and slot 0
        // is the root.
        sViewsWithIds.put(R.id.rvRedPaper, 6);
    }
    @NonNull
    private final android.widget.TextView balanceTv;
    @NonNull
    private final android.widget.TextView yuanTv;
    @NonNull
    private final android.widget.TextView wechatTv;
    @NonNull
    private final android.widget.TextView alipayTv;
    @NonNull
    private final android.widget.TextView withdrawTv;
    // dirty flags: clickProxy 0x1L, viewModel 0x2L, invalidate 0x4L, a LiveData changed 0x8L
    private long mDirtyFlags = -1L;

    public FragmentGoldCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the five text views and rvRedPaper.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGoldCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves LiveData slots 0 to 3, the indexes that executeBindings passes to observe.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.balanceTv = (android.widget.TextView) bindings[1];
        this.yuanTv = (android.widget.TextView) bindings[2];
        this.wechatTv = (android.widget.TextView) bindings[3];
        this.alipayTv = (android.widget.TextView) bindings[4];
        this.withdrawTv = (android.widget.TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit remains; it passes the 0x5 test, so the first pass
                // installs the listeners even with no handler yet.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The handler is set under the BR.click id, and setClickProxy announces its change under
        // that same id.
        if (BR.click == variableId) {
            setClickProxy((GoldCoinFragment.WithdrawClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RedPaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable GoldCoinFragment.WithdrawClickHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setViewModel(@Nullable RedPaperViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // This single bit stands for any of the four slots, since every pass re-reads them
            // all.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /** Observes the LiveData in slot localFieldId and reads its value. */
    private <T> T observe(int localFieldId, LiveData<T> data) {
        updateLiveDataRegistration(localFieldId, data);
        return data.getValue();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RedPaperViewModel viewModel = mViewModel;
        // Captured in the lambdas below, so a new handler reaches taps only after the next pass
        // rebinds them.
        GoldCoinFragment.WithdrawClickHandler click = mClickProxy;
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null handler all three listeners are cleared, so taps do nothing until a
            // handler is set.
            wechatTv.setOnClickListener(click == null ? null : v -> click.setSelected());
            alipayTv.setOnClickListener(click == null ? null : v -> click.resetSelection());
            withdrawTv.setOnClickListener(click == null ? null : v -> click.onWithdrawClick());
        }
        if (viewModel == null) {
            return;
        }
        // Slot indexes 0 to 3 are fixed per LiveData, and observe re-registers each one on every
        // pass.
        balanceTv.setText(observe(0, viewModel.getCoinAmount()));
        yuanTv.setText(observe(1, viewModel.getAmountText()));
        // One Boolean drives both backgrounds: true selects wechatTv and unselects alipayTv, while
        // false or null (through safeUnbox) does the reverse, so exactly one of the two shows the
        // selected shape.
        boolean wechat = safeUnbox(observe(2, viewModel.getSubmitEnabled()));
        wechatTv.setBackgroundResource(wechat ? R.drawable.shape_deposit_select : R.drawable.shape_deposit_normal);
        alipayTv.setBackgroundResource(wechat ? R.drawable.shape_deposit_normal : R.drawable.shape_deposit_select);
        // The value is compared with Boolean.FALSE, so null keeps wechatTv visible, for example
        // before the LiveData is first set, and false hides it.
        wechatTv.setVisibility(observe(3, viewModel.getSufficientAmount()) == Boolean.FALSE ? View.GONE : View.VISIBLE);
    }
}
