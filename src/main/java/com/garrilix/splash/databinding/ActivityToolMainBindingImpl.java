/*
 * Concrete binding for activity_tool_main. The constructor gathers the root and two id views into
 * a three-slot array, passes them to the base class, tags the root and marks the binding dirty.
 * setVm stores the variable, sets dirty bit 0x1 and requests a rebind, but executeBindings only
 * clears the mask because no view reads vm.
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
import com.garrilix.splash.viewmodel.MainViewModel;

/**
 * Binding for the tool tab host. The view model variable is held; no expression reads it.
 */
public class ActivityToolMainBindingImpl extends ActivityToolMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the navigation takes slot 1 and the pager slot 2.
        sViewsWithIds.put(R.id.nv, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // dirty flag 0 (0x1L): vm; flag 1 (0x2L): null
    private long mDirtyFlags = -1L;

    public ActivityToolMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the navigation and the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityToolMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 is set, which keeps hasPendingBindings true until the next binding
                // pass.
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
        // This layout's variable id is BR.vm (15), not BR.viewModel; passing BR.viewModel returns
        // false.
        if (BR.vm == variableId) {
            setVm((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that vm has changed before the rebind runs.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag at once, since no view has to be updated for any of them.
            mDirtyFlags = 0;
        }
    }
}
