/*
 * Binds the unlock dialog. The close view and btnAddMore forward taps to the stored ActionHandler,
 * and the ad container is shown only when vipState unboxes to true. Each setter sets its own dirty
 * bit: listen 0x1, vipState 0x2. invalidateAll sets 0x4. executeBindings tests two masks, so a
 * change to one variable updates only the views that depend on it.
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
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog;

/**
 * Binding for the unlock dialog: close and unlock go to listen; vipState false hides the ad slot.
 */
public class DialogUnlockDramaBindingImpl extends DialogUnlockDramaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by id. Slot 1 has no id entry and holds the private close view.
        sViewsWithIds.put(R.id.adContainer, 2);
        sViewsWithIds.put(R.id.btnAddMore, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvExit, 5);
    }
    @NonNull
    private final android.view.View close;
    // dirty flags: listen 0x1L, vipState 0x2L; flag 2 (0x4L): null
    private long mDirtyFlags = -1L;

    public DialogUnlockDramaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root, close and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogUnlockDramaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.close = (android.view.View) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Bit 0x4 falls in both masks in executeBindings, so the first pass sets both the
        // listeners and the ad visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids are checked in order. Any id other than listen or vipState returns false, and a
        // wrongly typed value fails at its cast.
        if (BR.listen == variableId) {
            setListen((DramaUnlockDialog.ActionHandler) variable);
        }
        else if (BR.vipState == variableId) {
            setVipState((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListen(@Nullable DramaUnlockDialog.ActionHandler Listen) {
        this.mListen = Listen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listen);
        super.requestRebind();
    }

    /**
     * Passing null is allowed. On the next pass it hides the ad container, the same as false.
     */
    public void setVipState(@Nullable Boolean VipState) {
        this.mVipState = VipState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vipState);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x5 is the listen bit plus the full-rebind bit. For example, setVipState alone
        // leaves the flags at 0x2, and 0x2 & 0x5 = 0, so the listeners stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            this.close.setOnClickListener(v -> {
                // The handler is read at tap time and copied once, so the null check and the call
                // see the same object.
                DramaUnlockDialog.ActionHandler target = mListen;
                if (target != null) {
                    target.onCloseClick();
                }
            });
            this.btnAddMore.setOnClickListener(v -> {
                DramaUnlockDialog.ActionHandler target = mListen;
                if (target != null) {
                    target.onUnlockClick();
                }
            });
        }
        // The mask 0x6 is the vipState bit plus the full-rebind bit. setListen alone gives 0x1 &
        // 0x6 = 0, so visibility is not recomputed.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns null into false. So vipState null or false gives GONE, and only true
            // gives VISIBLE.
            this.adContainer.setVisibility(safeUnbox(mVipState) ? View.VISIBLE : View.GONE);
        }
    }
}
