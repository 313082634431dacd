/*
 * Connects an inflated sign-in item layout to its binding. The constructor finds the layout's
 * views, casts each one to the type the parent binding expects, hands them to the parent, tags the
 * root and requests a first rebind. Rebind state is one dirty-flag word guarded by this object's
 * lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it. There
 * are no expressions or observed fields to apply in between.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public class ItemNewerSignInBindingImpl extends ItemNewerSignInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the nine ids take slots 1 to 9 and the array size passed below is 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_day, 2);
        sViewsWithIds.put(R.id.cl_money, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.v_line_one, 5);
        sViewsWithIds.put(R.id.stv_withdraw_able, 6);
        sViewsWithIds.put(R.id.iv_icon_signIned, 7);
        sViewsWithIds.put(R.id.tv_signIned, 8);
        sViewsWithIds.put(R.id.gp_signIned, 9);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

    public ItemNewerSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so that its array can feed the super
        // call directly. Because sIncludes is null, no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemNewerSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // R.id.tv_money sits in slot 4 and is passed as the seventh view argument. The zero means
        // no observable fields are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that its views are mapped. setRootTag then records this
        // binding on the root, so later lookups by view return it.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Leaves the flag non-zero, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables to track separately, a single bit marks everything stale. The
                // flag starts at -1 (all bits set), and any non-zero value counts as pending.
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
        // No variable fields exist, so the value is not stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step, because no view is updated from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
