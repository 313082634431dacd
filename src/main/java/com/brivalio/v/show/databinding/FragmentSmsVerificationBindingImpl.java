/*
 * Wires the SMS login page. The constructor maps six slots (root, an untyped view in slot 1, then
 * the four views the base class keeps) and schedules a first pass. setClick and setViewModel each
 * store their variable, set its dirty bit, notify observers of the property and request a rebind.
 * executeBindings takes and clears the flags under the lock. When the click bit or the initial bit
 * is set, it puts click listeners on the get-code text and the slot-1 view. The view model is
 * stored, but no step here reads it.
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
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment;
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel;

/**
 * Binding for the SMS page: get-code and submit go to click.
 */
public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etCode, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.tvGetCode, 5);
    }
    /**
     * Slot 1 is not in the id table. It is kept in this class only to receive the submit listener.
     */
    @NonNull
    private final android.view.View submit;
    // dirty flags: click 0x1L, viewModel 0x2L; flag 2 (0x4L): null
    private long mDirtyFlags = -1L;

    public FragmentSmsVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSmsVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.submit = (android.view.View) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs the flags. Any bits set before, including the
                // all-ones starting value, collapse to the initial bit 0x4, which the 0x5 mask in
                // executeBindings still matches.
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
        // Dispatches on the generated id. A non-null variable of the wrong type fails the cast
        // with ClassCastException. An unknown id returns false without changing anything.
        if (BR.click == variableId) {
            setClick((SMSVerificationFragment.ClickProxy) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SMSVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable SMSVerificationFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SMSVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        // Mask 0x5 is the click bit plus the initial bit. Example: setViewModel alone leaves 0x2,
        // and 0x2 & 0x5 is 0, so the listeners are not rebuilt. setClick leaves 0x1, so they are.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvGetCode.setOnClickListener(v -> {
                // The lambda reads mClick when tapped, not when installed. A click proxy set later
                // therefore takes effect even before the next pass, and a null proxy makes the tap
                // do nothing.
                SMSVerificationFragment.ClickProxy target = mClick;
                if (target != null) {
                    target.requestCode();
                }
            });
            this.submit.setOnClickListener(v -> {
                SMSVerificationFragment.ClickProxy target = mClick;
                if (target != null) {
                    target.submitLogin();
                }
            });
        }
    }
}
