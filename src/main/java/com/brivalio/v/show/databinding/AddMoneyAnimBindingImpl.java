/*
 * Builds the reward layer binding: mapBindings fills an eight-slot array, with the root in slot 0
 * and slots 1 to 7 from the id table, and the constructor casts the slots into the parent's fields
 * in that order. There are no variables, so setVariable refuses every id and executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Binding for the reward layer over a screen.
 */
public class AddMoneyAnimBindingImpl extends AddMoneyAnimBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root has no entry here; it is slot 0, which becomes addAnimLay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addAnimContentLay, 1);
        sViewsWithIds.put(R.id.animRedLay, 2);
        sViewsWithIds.put(R.id.redIcon, 3);
        sViewsWithIds.put(R.id.goldText, 4);
        sViewsWithIds.put(R.id.animYbLay, 5);
        sViewsWithIds.put(R.id.ybIcon, 6);
        sViewsWithIds.put(R.id.ybText, 7);
    }
    // dirty flags: none; flag 0 (0x1L): null
    private long mDirtyFlags = -1L;

    public AddMoneyAnimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AddMoneyAnimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returning false tells the caller that the id belongs to no variable of this layout.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the same lock that invalidateAll writes under, so a
        // rebind requested during this pass sets them again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
