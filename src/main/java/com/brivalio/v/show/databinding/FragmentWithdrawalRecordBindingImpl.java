/*
 * Connects the withdrawal record layout to a WithdrawalRecordFragment for two clicks, one on the
 * back image and one on the withdrawal number text. It observes no LiveData, so after construction
 * only setFragment and invalidateAll change mDirtyFlags: 0x2 marks a new fragment and 0x4 a full
 * refresh. Listeners are attached once, on the full refresh, and look up the current fragment when
 * clicked.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;

public class FragmentWithdrawalRecordBindingImpl extends FragmentWithdrawalRecordBinding implements unnamed.BindingCallbacks.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 hold views found by id, and slots 0 to 2 come from the views tagged for
        // binding, giving the 8 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.usersetting_top, 3);
        sViewsWithIds.put(R.id.withdrawal_no, 4);
        sViewsWithIds.put(R.id.withdrawal_no_str, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.oneworld_recyclerview, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentWithdrawalRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawalRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 LiveData slots, which is why onFieldChange has nothing to map.
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.WithdrawalRecycerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvWithdrawalNo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.BindingCallbacks(this, 2);
        mCallback1 = new unnamed.BindingCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so this full refresh is what attaches
                // both listeners.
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
        // Both known ids return true; BR.click is the id that installs the fragment used by the
        // click listeners.
        if (BR.viewModel == variableId) {
            setViewModel((com.brivalio.v.show.viewmodel.OneDayWorldViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.brivalio.v.show.ui.fragment.WithdrawalRecordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brivalio.v.show.viewmodel.OneDayWorldViewModel ViewModel) {
    }
    @Override
    public void setFragment(@Nullable com.brivalio.v.show.ui.fragment.WithdrawalRecordFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, so a new fragment redraws nothing; it
            // only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock, so a refresh requested during this pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.tvWithdrawalNo.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean fragmentJavaLangObjectNull = false;
        // Reads mFragment once; if no fragment is set, both clicks are ignored. Id 1 comes from
        // mboundView1 and calls onBackClick, and id 2 comes from tvWithdrawalNo and calls
        // onWithdrawalNoClick.
        com.brivalio.v.show.ui.fragment.WithdrawalRecordFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            switch(sourceId) {
                case 1: {
                    fragment.onBackClick();
                    break;
                }
                case 2: {
                    fragment.onWithdrawalNoClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
