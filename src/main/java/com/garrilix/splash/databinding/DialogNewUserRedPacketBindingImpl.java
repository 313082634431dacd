/*
 * Concrete binding that links the dialog's close and take images to a RedPacketClickHandler.
 * setClickHandler stores the handler, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the mask under the lock, and when either bit is set it puts listeners on both
 * images from the current handler, or removes them when the handler is null.
 */
package com.garrilix.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.splash.BR;
import com.garrilix.splash.R;
import com.garrilix.splash.dialog.NewUserRedPacketDialog;

/**
 * Binds the new-user red packet dialog's buttons to its click handler.
 */
public class DialogNewUserRedPacketBindingImpl extends DialogNewUserRedPacketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are the three text views; slots 1 and 2 are closeIv and takeIv, which
        // receive listeners in executeBindings.
        sViewsWithIds.put(R.id.autoTakeTv, 3);
        sViewsWithIds.put(R.id.downTimeTv, 4);
        sViewsWithIds.put(R.id.moneyTv, 5);
    }
    // dirty flags: clickHandler 0x1L; flag 1 (0x2L): null
    private long mDirtyFlags = -1L;

    public DialogNewUserRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogNewUserRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction only 0x2 is set, which still passes the 0x3 test in
                // executeBindings, so the first pass sets the listeners even if no handler is
                // there yet.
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
        if (BR.clickHandler == variableId) {
            setClickHandler((NewUserRedPacketDialog.RedPacketClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable NewUserRedPacketDialog.RedPacketClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // OR-ing keeps flag 0x2 if it is still pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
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
            // The mask is copied and cleared under the lock, so a setClickHandler call during this
            // pass sets a new bit and gets bound in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both listeners in this pass use the same handler.
        NewUserRedPacketDialog.RedPacketClickHandler clickHandler = mClickHandler;
        // 0x3 covers the handler bit 0x1 and the initial bit 0x2, so a mask of 0x1 or 0x2 causes
        // both listeners to be set again.
        if ((dirtyFlags & 0x3L) != 0) {
            // The lambda keeps the handler from this pass, so a handler set later takes effect
            // only after another binding pass.
            closeIv.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onCloseClick());
            takeIv.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onTakeClick());
        }
    }
}
