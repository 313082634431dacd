/*
 * Binds the target-withdraw dialog. A private close view and the public btn forward taps to the
 * stored ClickHandler. setClickHandler sets dirty bit 0x1 and invalidateAll sets 0x2. When either
 * bit is set, executeBindings installs new listeners that look up the handler only when a tap
 * arrives, so swapping the handler later takes effect without rebuilding the views.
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
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;

/**
 * Binding for the RTA withdrawal dialog: close and withdraw go to clickHandler.
 */
public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only btn and tvMoney are reached by id, as slots 2 and 3. Slot 1 has no id entry and
        // holds the close view kept in the private field.
        sViewsWithIds.put(R.id.btn, 2);
        sViewsWithIds.put(R.id.tvMoney, 3);
    }
    @NonNull
    private final android.view.View close;
    // dirty flags: clickHandler 0x1L; flag 1 (0x2L): null
    private long mDirtyFlags = -1L;

    public DialogTargetWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root, close, btn and tvMoney.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.close = (android.view.View) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This sets only the full-rebind bit, so the first pass attaches both listeners even if
        // setClickHandler is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true only for BR.clickHandler. A value of another type for that id fails at the
        // cast with ClassCastException.
        if (BR.clickHandler == variableId) {
            setClickHandler((TargetWithdrawDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable TargetWithdrawDialog.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the @Bindable property are told before the rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers the handler bit and the full-rebind bit. After setClickHandler the
        // flags are 0x1, and 0x1 & 0x3 = 0x1, so both listeners are replaced.
        if ((dirtyFlags & 0x3L) != 0) {
            this.close.setOnClickListener(v -> {
                // Copying the field to a local makes the null check and the call use the same
                // handler, even if setClickHandler runs in between.
                TargetWithdrawDialog.ClickHandler target = mClickHandler;
                if (target != null) {
                    target.onClose();
                }
            });
            this.btn.setOnClickListener(v -> {
                TargetWithdrawDialog.ClickHandler target = mClickHandler;
                if (target != null) {
                    target.onWithdraw();
                }
            });
        }
    }
}
