/*
 * Maps the layout's id-tagged views into a slot array, casts each slot into the parent's fields
 * and then wires the customer-service icon to the bound fragment. Setting the fragment or
 * invalidating raises a bit in mDirtyFlags and requests a rebind. executeBindings later takes the
 * flags, resets them to zero under the lock, and reinstalls the click listener when either bit is
 * set. Nothing is observed, so no change ever arrives through onFieldChange.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2;

/**
 * Binding for the drama home: customer service calls fragment.openCustomerService().
 */
public class FragmentDpdramaVideo2BindingImpl extends FragmentDpdramaVideo2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. Index 0 is kept for the root, which is
        // why the numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addMoneyAnim, 1);
        sViewsWithIds.put(R.id.goldIconView, 2);
        sViewsWithIds.put(R.id.goldTargetView, 3);
        sViewsWithIds.put(R.id.ivCustomservice, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.signInBtn, 7);
        sViewsWithIds.put(R.id.signInLay, 8);
        sViewsWithIds.put(R.id.tvGold, 9);
        sViewsWithIds.put(R.id.tvSignTotalMoney, 10);
        sViewsWithIds.put(R.id.tvYbGold, 11);
    }
    // dirty flags: fragment 0x1L; flag 1 (0x2L): null
    private long mDirtyFlags = -1L;

    public FragmentDpdramaVideo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the 11 id-tagged views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDpdramaVideo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , AddMoneyAnimBinding.bind((View) bindings[1])
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 flags with the invalidate bit, so the first binding pass
        // installs the listener even before any fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending fragment bit is dropped, but 0x2 alone
                // already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        if (BR.fragment == variableId) {
            setFragment((DPDramaVideoFragment2) variable);
        }
        else {
            // Any id other than fragment returns false, telling the caller that this layout
            // declares no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable DPDramaVideoFragment2 Fragment) {
        // The field is assigned before the bit is raised, so the rebind that the bit triggers
        // reads the new value.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means a setter that runs during
            // binding raises a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers the fragment bit and the invalidate bit. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the listener is installed with
        // no fragment yet.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivCustomservice.setOnClickListener(v -> {
                // mFragment is read on each tap rather than captured, so a later setFragment takes
                // effect without a new listener, and a null fragment turns the tap into a no-op.
                DPDramaVideoFragment2 target = mFragment;
                if (target != null) {
                    target.openCustomerService();
                }
            });
        }
    }
}
