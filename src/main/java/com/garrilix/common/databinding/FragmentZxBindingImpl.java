/*
 * Pulls the deletion page's views out of the inflated layout and wires its back and confirm
 * buttons to whatever proxy is current when they are tapped. Each setter and invalidateAll records
 * what changed as a bit in mDirtyFlags under the instance lock, then asks for a rebind.
 * executeBindings later takes and clears the bits in one step. It sets the click listeners again
 * only when the proxy bit or the full-refresh bit is among them.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.BR;
import com.garrilix.common.R;
import com.garrilix.common.destroy.ZXFragment;
import com.garrilix.common.destroy.UserMeSettingModel;

/**
 * Binding for the account-deletion page: back calls proxy.closeActivity(), confirm
 * proxy.loadData().
 */
public class FragmentZxBindingImpl extends FragmentZxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns: slot 0 is the root, and
        // slots 1 to 3 hold back, confirm and the web view. This matches the casts in the private
        // constructor and the array size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_tv, 1);
        sViewsWithIds.put(R.id.confirm_tv, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }
    // dirty flag 0 (0x1L): viewModel; flag 1 (0x2L): proxy; flag 2 (0x4L): null
    private long mDirtyFlags = -1L;

    public FragmentZxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentZxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.garrilix.common.webview.LoadingWebView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the full-refresh bit pending, so the first executeBindings installs both click
        // listeners even if no proxy was ever set.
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
        if (BR.viewModel == variableId) {
            setViewModel((UserMeSettingModel) variable);
        }
        else if (BR.proxy == variableId) {
            setProxy((ZXFragment) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserMeSettingModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls outside the 0x6 mask in executeBindings, so a new view model alone
            // leaves the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setProxy(@Nullable ZXFragment Proxy) {
        this.mProxy = Proxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.proxy);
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
            // Reading and clearing under one lock means a setter that runs during the bindings
            // sets its bit afresh and gets its own rebind, instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setProxy the flags are 0x2, and 0x2 & 0x6 is 2, so the listeners are set
        // again; after only setViewModel, 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {
            // The proxy is read when tapped, so a later setProxy(null) makes both do nothing.
            this.backTv.setOnClickListener(v -> {
                ZXFragment target = mProxy;
                if (target != null) {
                    target.closeActivity();
                }
            });
            this.confirmTv.setOnClickListener(v -> {
                ZXFragment target = mProxy;
                if (target != null) {
                    target.loadData();
                }
            });
        }
    }
}
