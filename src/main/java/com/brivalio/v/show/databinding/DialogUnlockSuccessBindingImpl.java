/*
 * Binds the unlock-result dialog. The public confirmBtn and a private cancel view forward taps to
 * the stored ResultClickHandler. setClickHandler sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings reinstalls both listeners whenever either bit is set, and the listeners read the
 * handler only when tapped. The text and progress views are exposed for the dialog to fill and are
 * not touched by binding.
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
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog;

/**
 * Binding for the unlock result dialog: confirm and cancel go to clickHandler.
 */
public class DialogUnlockSuccessBindingImpl extends DialogUnlockSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seven id-mapped views take slots 2 to 8. Slot 1 has no id entry and is the private
        // cancel view.
        sViewsWithIds.put(R.id.confirmBtn, 2);
        sViewsWithIds.put(R.id.descTv, 3);
        sViewsWithIds.put(R.id.goldTv, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.progressTv, 6);
        sViewsWithIds.put(R.id.titleTv, 7);
        sViewsWithIds.put(R.id.ybTv, 8);
    }
    @NonNull
    private final android.view.View cancel;
    // dirty flags: clickHandler 0x1L; flag 1 (0x2L): null
    private long mDirtyFlags = -1L;

    public DialogUnlockSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: the root, cancel and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogUnlockSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.cancel = (android.view.View) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass wires both buttons before any handler
        // is set.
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
        // Returns false for any id other than clickHandler. A value that is not a
        // ResultClickHandler fails at the cast.
        if (BR.clickHandler == variableId) {
            setClickHandler((DramaUnlockSuccessDialog.ResultClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new handler replaces the old one at once for taps, because the listeners read the field on
     * each click. The rebind only creates new listener objects.
     */
    public void setClickHandler(@Nullable DramaUnlockSuccessDialog.ResultClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setClickHandler the flags are 0x1, and 0x1 & 0x3 = 0x1, so both listeners are set.
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the same happens.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmBtn.setOnClickListener(v -> {
                DramaUnlockSuccessDialog.ResultClickHandler target = mClickHandler;
                if (target != null) {
                    target.onConfirm();
                }
            });
            // Cancel gets its own listener calling onCancel, separate from confirm's onConfirm.
            this.cancel.setOnClickListener(v -> {
                DramaUnlockSuccessDialog.ResultClickHandler target = mClickHandler;
                if (target != null) {
                    target.onCancel();
                }
            });
        }
    }
}
