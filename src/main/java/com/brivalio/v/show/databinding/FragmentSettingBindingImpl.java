/*
 * Routes three clicks in fragment_setting to a SettingFragment and makes no other change to the
 * views. The constructor maps the views, clears their tags, creates three listeners and calls
 * invalidateAll, and the first executeBindings then attaches the listeners. setFragment only
 * stores the fragment. Each click reads that field when it happens, so the fragment can be set
 * before or after the first bind.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


import unnamed.BindingCallbacks;

public class FragmentSettingBindingImpl extends FragmentSettingBinding implements BindingCallbacks.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions take slots 4 to 7 of the bindings array.
        sViewsWithIds.put(com.brivalio.v.show.R.id.setting_topbar, 4);
        sViewsWithIds.put(com.brivalio.v.show.R.id.usersetting_top, 5);
        sViewsWithIds.put(com.brivalio.v.show.R.id.topLayout, 6);
        sViewsWithIds.put(com.brivalio.v.show.R.id.oneworld_left_name2, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Switch) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.imageView1.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remindSwitch.setTag(null);
        this.clearHistoryLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.BindingCallbacks(this, 2);
        mCallback3 = new unnamed.BindingCallbacks(this, 3);
        mCallback1 = new unnamed.BindingCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so this value alone makes the
                // listeners attach.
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
        // Returns false for ids other than viewModel and click. click must carry a
        // SettingFragment, or the cast throws.
        boolean variableSet = true;
        if (com.brivalio.v.show.BR.viewModel == variableId) {
            setSettingModel((com.garrilix.common.destroy.UserMeSettingModel) variable);
        }
        else if (com.brivalio.v.show.BR.click == variableId) {
            setFragment((com.brivalio.v.show.ui.fragment.SettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingModel(@Nullable com.garrilix.common.destroy.UserMeSettingModel SettingModel) {
    }
    @Override
    public void setFragment(@Nullable com.brivalio.v.show.ui.fragment.SettingFragment fragment) {
        this.settingFragment = fragment;
        synchronized(this) {
            // Bit 0x2 schedules a rebind but matches no mask in executeBindings. The listeners
            // stay as they are and reach the new fragment on the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.brivalio.v.show.BR.click);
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
        // imageView1 gets id 1 (finishActivity), remindSwitch gets id 2 (onRemindSwitchChanged),
        // and clearHistoryLayout gets id 3 (clearShortDramaHistory).
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView1.setOnClickListener(mCallback1);
            // The switch gets a click listener, not a checked-change listener. The handler runs on
            // taps only and does not receive the checked state, and setChecked from code does not
            // call it.
            this.remindSwitch.setOnClickListener(mCallback2);
            this.clearHistoryLayout.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean settingFragmentJavaLangObjectNull = false;
        // fragment
        com.brivalio.v.show.ui.fragment.SettingFragment settingFragment = this.settingFragment;

        // sourceId is the id given to each listener in the constructor. With no fragment set, or
        // with an id outside 1 to 3, the tap does nothing.
        switch(sourceId) {
            case 2: {
                // fragment != null
                settingFragmentJavaLangObjectNull = (settingFragment) != (null);
                if (settingFragmentJavaLangObjectNull) {
                    settingFragment.onRemindSwitchChanged();
                }
                break;
            }
            case 3: {
                // fragment != null
                settingFragmentJavaLangObjectNull = (settingFragment) != (null);
                if (settingFragmentJavaLangObjectNull) {
                    settingFragment.clearShortDramaHistory();
                }
                break;
            }
            case 1: {
                // fragment != null
                settingFragmentJavaLangObjectNull = (settingFragment) != (null);
                if (settingFragmentJavaLangObjectNull) {
                    settingFragment.finishActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): fragment
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
