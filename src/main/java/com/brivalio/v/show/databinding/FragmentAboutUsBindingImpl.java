/*
 * Binds the about page. The back image forwards taps to the stored fragment. setViewModel sets
 * dirty bit 0x1, setClick sets 0x2 and invalidateAll sets 0x4. executeBindings rebuilds the back
 * listener when the click bit or the full-rebind bit is set. The listener looks up the fragment
 * only when tapped.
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
import com.brivalio.v.show.ui.fragment.AboutUsFragment;
import com.garrilix.common.destroy.UserMeSettingModel;

/**
 * Binding for the about page: back calls click.finishActivity().
 */
public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three views take slots 1 to 3 by id, after the root in slot 0.
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.beian_text, 2);
        sViewsWithIds.put(R.id.version_text, 3);
    }
    // dirty flag 0 (0x1L): viewModel; flag 1 (0x2L): click; flag 2 (0x4L): null
    private long mDirtyFlags = -1L;

    public FragmentAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root, back_iv, beian_text and version_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets only bit 0x4, which is in the 0x6 mask, so the first pass wires back even before
        // setClick runs.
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
        // Checks viewModel, then click. Any other id returns false, and a wrongly typed value
        // fails at its cast.
        if (BR.viewModel == variableId) {
            setViewModel((UserMeSettingModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((AboutUsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserMeSettingModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setClick(@Nullable AboutUsFragment Click) {
        this.mClick = Click;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x6 is the click bit plus the full-rebind bit. For example, setViewModel alone
        // leaves the flags at 0x1, and 0x1 & 0x6 = 0, so the back listener is not rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {
            // The click is read when tapped, so a later setClick(null) makes back do nothing.
            this.backIv.setOnClickListener(v -> {
                // Copying the field once makes the null check and the finishActivity call use the
                // same fragment.
                AboutUsFragment target = mClick;
                if (target != null) {
                    target.finishActivity();
                }
            });
        }
    }
}
