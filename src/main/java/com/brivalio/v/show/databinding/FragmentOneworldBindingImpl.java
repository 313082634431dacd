/*
 * Binds the one-day-world layout by mapping seventeen view slots. It shows the view model's
 * yuanbao LiveData value in topTitle and puts a click listener on yuanbaoCount that forwards to
 * the fragment. setViewModel, setFragment and LiveData changes each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose inputs changed. The LiveData is registered as observed field 0, so its
 * changes return through onFieldChange.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

import unnamed.BindingCallbacks;

public class FragmentOneworldBindingImpl extends FragmentOneworldBinding implements BindingCallbacks.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no id entry here; mapBindings finds topTitle and yuanbaoCount through
        // their binding tags instead.
        sViewsWithIds.put(R.id.oneworld_scroll, 3);
        sViewsWithIds.put(R.id.oneworld_top_receicelayout, 4);
        sViewsWithIds.put(R.id.oneworld_left_yuanbao, 5);
        sViewsWithIds.put(R.id.oneworld_left_yuanbaostr2, 6);
        sViewsWithIds.put(R.id.oneworld_right_nums, 7);
        sViewsWithIds.put(R.id.oneworld_right_progresst2, 8);
        sViewsWithIds.put(R.id.oneworld_right_progress, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.oneworld_top_receicelayout2, 11);
        sViewsWithIds.put(R.id.oneworld_left_yuanbao1, 12);
        sViewsWithIds.put(R.id.oneworld_left_yuanbaostr1, 13);
        sViewsWithIds.put(R.id.oneworld_right_img, 14);
        sViewsWithIds.put(R.id.oneworld_recyclerview, 15);
        sViewsWithIds.put(R.id.oneworld_topBar, 16);
    }
        @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
        @Nullable
    private final android.view.View.OnClickListener clickListener;

    public FragmentOneworldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover the root at 0, the two tagged views at 1 and 2, and ids 3 through
        // 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentOneworldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is declared, the slot that later holds the yuanbao LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (com.garrilix.common.widget.YuanbaoRecycerView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.garrilix.common.widget.bar.StripeProgressBar) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings read for these two views, now that both are resolved.
        this.topTitle.setTag(null);
        this.yuanbaoCount.setTag(null);
        setRootTag(root);
        // Created once and reused on every pass. The id 1 is not examined in
        // _internalCallbackOnClick.
        clickListener = new BindingCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit. Because 0x8 is inside the 0xb mask, this first pass
                // also reads the view model and sets the text.
                mDirtyFlags = 0x8L;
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
        if (com.brivalio.v.show.BR.viewModel == variableId) {
            setViewModel((com.brivalio.v.show.viewmodel.OneDayWorldViewModel) variable);
        }
        else if (com.brivalio.v.show.BR.fragment == variableId) {
            setFragment((com.brivalio.v.show.ui.fragment.OneDayWorldFragment) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.brivalio.v.show.ui.fragment.OneDayWorldFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x4 matches neither mask in executeBindings, so a new fragment causes no view
            // update; the fragment is read at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.brivalio.v.show.BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.brivalio.v.show.viewmodel.OneDayWorldViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.brivalio.v.show.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelYuanbao((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelYuanbao(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelYuanbao, int fieldId) {
        // Only the whole-object notification marks the text stale. Any other field id returns
        // false and causes no rebind.
        if (fieldId == com.brivalio.v.show.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while views are
            // being updated then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelYuanbaoGetValue = null;
        com.brivalio.v.show.viewmodel.OneDayWorldViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelYuanbao = null;

        // 0xb is 0x1 | 0x2 | 0x8, meaning a LiveData change, a new view model or a full
        // invalidate. For example, after setViewModel alone the flags are 0x2, and 0x2 & 0xb =
        // 0x2, so this block runs.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    viewModelYuanbao = viewModel.getYuanbao();
                }
                // Also called with null when there is no view model, which clears the observer
                // left on an earlier LiveData.
                updateLiveDataRegistration(0, viewModelYuanbao);

                if (viewModelYuanbao != null) {
                    viewModelYuanbaoGetValue = viewModelYuanbao.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTitle, viewModelYuanbaoGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on the initial or a full pass, since the listener object never changes.
            this.yuanbaoCount.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, android.view.View callbackArg_0) {
        boolean fragmentJavaLangObjectNull = false;
        com.brivalio.v.show.ui.fragment.OneDayWorldFragment fragment = this.fragment;

        // The fragment is read when the click happens, so setting it after binding takes effect
        // without a rebind. A null fragment makes the click do nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onYuanbaoClick();
        }
    }
    // bits: 0x1 yuanbao LiveData, 0x2 viewModel, 0x4 fragment, 0x8 initial listener binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
