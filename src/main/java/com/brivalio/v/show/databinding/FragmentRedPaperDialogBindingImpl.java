/*
 * Keeps the views of fragment_red_paper_dialog in step with six LiveData properties of
 * RedPaperViewModel and routes three clicks to a ClickProxy. Setters and LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. Each LiveData is re-read from
 * the current view model and registered in its own slot from 0 to 5, so replacing the view model
 * moves the observers to the new LiveData. Click listeners are attached on full invalidation and
 * look up the proxy at tap time.
 */
package com.brivalio.v.show.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivalio.v.show.R;

import unnamed.BindingCallbacks;

public class FragmentRedPaperDialogBindingImpl extends FragmentRedPaperDialogBinding implements BindingCallbacks.ClickCallback {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression take slots 11 to 16 here. Views with
        // expressions take slots 0 to 10 from their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brivalio.v.show.R.id.shapeConstraintLayout2, 11);
        sViewsWithIds.put(com.brivalio.v.show.R.id.rvRedPaper, 12);
        sViewsWithIds.put(com.brivalio.v.show.R.id.textView4, 13);
        sViewsWithIds.put(com.brivalio.v.show.R.id.llPay, 14);
        sViewsWithIds.put(com.brivalio.v.show.R.id.imageView, 15);
        sViewsWithIds.put(com.brivalio.v.show.R.id.imageView2, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    private final android.widget.TextView textView10;
    @NonNull
    private final android.widget.TextView textView3;
    @NonNull
    private final android.widget.ImageView imageView5;
    @NonNull
    private final android.widget.ImageView imageView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageView9;
    /**
     * The three listeners are created once in the constructor and reused by every later rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentRedPaperDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array: one slot for each index from 0 to 16 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRedPaperDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local fields, matching the LiveData slots 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            );
        // Clearing the tags that carried the binding markers leaves the views' tags free once
        // mapping is done.
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[10];
        this.textView10.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[3];
        this.textView3.setTag(null);
        this.imageView5 = (android.widget.ImageView) bindings[5];
        this.imageView5.setTag(null);
        this.imageView7 = (android.widget.ImageView) bindings[7];
        this.imageView7.setTag(null);
        this.imageView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.imageView9.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.shapeLinearLayout8.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.BindingCallbacks(this, 2);
        mCallback3 = new unnamed.BindingCallbacks(this, 3);
        mCallback1 = new unnamed.BindingCallbacks(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with only the invalidateAll bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x100 alone is enough: every mask tested
                // in executeBindings contains 0x100, so every section runs.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter, a LiveData change or invalidateAll has not yet
            // been taken by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than viewModel and click. A variable of the wrong type
        // makes the cast throw ClassCastException.
        if (com.brivalio.v.show.BR.viewModel == variableId) {
            setViewModel((com.brivalio.v.show.viewmodel.RedPaperViewModel) variable);
        }
        else if (com.brivalio.v.show.BR.click == variableId) {
            setClickProxy((com.brivalio.v.show.ui.fragment.RedPaperDialogFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel ViewModel) {
        // Bit 0x40 is part of every LiveData mask. A new view model therefore re-reads and
        // re-registers all six LiveData and refreshes all their views in one pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.brivalio.v.show.BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable com.brivalio.v.show.ui.fragment.RedPaperDialogFragment.ClickProxy ClickProxy) {
        // Bit 0x80 is in none of the masks in executeBindings. The listeners already attached read
        // clickProxy when tapped, so the new proxy works without attaching them again.
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.brivalio.v.show.BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // dayVideoShown, 1 coinAmount, 2 depositSelected, 3 buttonText, 4 amountText, 5 titleText.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onFieldChanged0((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onFieldChanged1((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onFieldChanged2((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onFieldChanged3((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onFieldChanged4((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onFieldChanged5((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all, and only that value marks the slot dirty. Bit
     * 0x1 drives the visibility of imageView9.
     */
    private boolean onFieldChanged0(MutableLiveData<java.lang.Boolean> dayVideoShown, int fieldId) {
        switch (fieldId) {
            case com.brivalio.v.show.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 drives textView2.
     */
    private boolean onFieldChanged1(MutableLiveData<java.lang.String> text2, int fieldId) {
        switch (fieldId) {
            case com.brivalio.v.show.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 drives both layout backgrounds and the imageView5 and imageView7 drawables.
     */
    private boolean onFieldChanged2(MutableLiveData<java.lang.Boolean> depositSelected, int fieldId) {
        switch (fieldId) {
            case com.brivalio.v.show.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 drives textView10.
     */
    private boolean onFieldChanged3(MutableLiveData<java.lang.String> text10, int fieldId) {
        switch (fieldId) {
            case com.brivalio.v.show.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 drives textView3.
     */
    private boolean onFieldChanged4(MutableLiveData<java.lang.String> text3, int fieldId) {
        switch (fieldId) {
            case com.brivalio.v.show.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 drives textView1.
     */
    private boolean onFieldChanged5(MutableLiveData<java.lang.String> text1, int fieldId) {
        switch (fieldId) {
            case com.brivalio.v.show.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together under the lock. A change that arrives during
        // this pass sets new bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every section of this pass uses the same view model even if
        // setViewModel runs meanwhile.
        com.brivalio.v.show.viewmodel.RedPaperViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelDayVideoShown = null;
        LiveData<java.lang.String> viewModelText2 = null;
        LiveData<java.lang.Boolean> viewModelDepositSelected = null;
        LiveData<java.lang.String> viewModelText10 = null;
        LiveData<java.lang.String> viewModelText3 = null;
        LiveData<java.lang.String> viewModelText1 = null;
        java.lang.Boolean dayVideoShownValue = null;
        java.lang.Boolean depositSelectedValue = null;
        boolean dayVideoShown = false;
        boolean depositSelected = false;
        int imageView9Visibility = 0;
        java.lang.String text2 = null;
        java.lang.String text10 = null;
        java.lang.String text3 = null;
        java.lang.String text1 = null;
        Drawable firstLayoutBackground = null;
        Drawable secondLayoutBackground = null;
        Drawable imageView5Drawable = null;
        Drawable imageView7Drawable = null;

        // 0x17f is the union of the six LiveData bits, the view model bit 0x40 and the
        // invalidateAll bit 0x100. The clickProxy bit 0x80 is left out.
        if ((dirtyFlags & 0x17fL) != 0) {
                if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dayVideoShown
                        viewModelDayVideoShown = viewModel.isDayVideoShown();
                    }
                    // Registration runs even when the view model or the LiveData is null. A null
                    // here drops the observer previously held in slot 0.
                    updateLiveDataRegistration(0, viewModelDayVideoShown);

                    if (viewModelDayVideoShown != null) {
                        // read viewModel.dayVideoShown.getValue()
                        dayVideoShownValue = viewModelDayVideoShown.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dayVideoShown.getValue())
                    dayVideoShown = ViewDataBinding.safeUnbox(dayVideoShownValue);
                    // safeUnbox turns a null value into false, so imageView9 is GONE until
                    // dayVideoShown holds true.
                    if(dayVideoShown) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dayVideoShown.getValue()) ? View.VISIBLE : View.GONE
                    imageView9Visibility = dayVideoShown ? View.VISIBLE : View.GONE;
                }
        }
        // Example: a new coin amount sets 0x2. 0x142 & 0x2 is nonzero, so this section and the
        // textView2 write run. 0x144 & 0x2 is zero, so no drawables are reloaded.
        if ((dirtyFlags & 0x142L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text2
                    viewModelText2 = viewModel.getCoinAmount();
                }
                updateLiveDataRegistration(1, viewModelText2);

                if (viewModelText2 != null) {
                    text2 = viewModelText2.getValue();
                }
        }
        // Runs only for bit 0x4, 0x40 or 0x100. Each run reloads all four drawables through
        // AppCompatResources, using each target view's own context.
        if ((dirtyFlags & 0x144L) != 0) {
                if (viewModel != null) {
                    // read viewModel.depositSelected
                    viewModelDepositSelected = viewModel.isDepositSelected();
                }
                updateLiveDataRegistration(2, viewModelDepositSelected);

                if (viewModelDepositSelected != null) {
                    // read viewModel.depositSelected.getValue()
                    depositSelectedValue = viewModelDepositSelected.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.depositSelected.getValue())
                depositSelected = ViewDataBinding.safeUnbox(depositSelectedValue);
                // When this is true, imageView5 and secondLayout get the select resources and
                // imageView7 and firstLayout get the normal ones. When it is false, the two pairs
                // swap.
                if(depositSelected) {
                        dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                // depositSelected ? @drawable/icon_deposit_normal : @drawable/icon_deposit_select
                imageView7Drawable = AppCompatResources.getDrawable(imageView7.getContext(), depositSelected ? R.drawable.icon_deposit_normal : R.drawable.icon_deposit_select);

                // depositSelected ? @drawable/shape_deposit_normal : @drawable/shape_deposit_select
                firstLayoutBackground = AppCompatResources.getDrawable(firstLayout.getContext(), depositSelected ? R.drawable.shape_deposit_normal : R.drawable.shape_deposit_select);

                // depositSelected ? @drawable/icon_deposit_select : @drawable/icon_deposit_normal
                imageView5Drawable = depositSelected ? AppCompatResources.getDrawable(imageView5.getContext(), R.drawable.icon_deposit_select) : AppCompatResources.getDrawable(imageView5.getContext(), R.drawable.icon_deposit_normal);

                // depositSelected ? @drawable/shape_deposit_select : @drawable/shape_deposit_normal
                secondLayoutBackground = AppCompatResources.getDrawable(secondLayout.getContext(), depositSelected ? R.drawable.shape_deposit_select : R.drawable.shape_deposit_normal);
        }
        // Reads the getButtonText LiveData into slot 3. A null view model or null LiveData leaves
        // text10 null.
        if ((dirtyFlags & 0x148L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text10
                    viewModelText10 = viewModel.getButtonText();
                }
                updateLiveDataRegistration(3, viewModelText10);

                if (viewModelText10 != null) {
                    text10 = viewModelText10.getValue();
                }
        }
        // Reads the getAmountText LiveData into slot 4 for textView3.
        if ((dirtyFlags & 0x150L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text3
                    viewModelText3 = viewModel.getAmountText();
                }
                updateLiveDataRegistration(4, viewModelText3);

                if (viewModelText3 != null) {
                    text3 = viewModelText3.getValue();
                }
        }
        // Reads the getTitleText LiveData into slot 5 for textView1.
        if ((dirtyFlags & 0x160L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text1
                    viewModelText1 = viewModel.getTitleText();
                }
                updateLiveDataRegistration(5, viewModelText1);

                if (viewModelText1 != null) {
                    text1 = viewModelText1.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x141L) != 0) {
            // Written under the same mask that computed the value. A pass that skipped that
            // computation never writes the default 0, which would be VISIBLE.
            this.imageView9.setVisibility(imageView9Visibility);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
            // refresh with the same string leaves the view alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, text1);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, text2);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // All four writes share mask 0x144, so the two layouts and the two icons always change
            // together.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstLayout, firstLayoutBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondLayout, secondLayoutBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView5, imageView5Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView7, imageView7Drawable);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, text10);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, text3);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // firstLayout gets id 2 (enableSubmit), secondLayout gets id 1 (disableSubmit), and
            // shapeLinearLayout8 gets id 3 (onWithdrawClick).
            this.firstLayout.setOnClickListener(mCallback2);
            this.secondLayout.setOnClickListener(mCallback1);
            this.shapeLinearLayout8.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.brivalio.v.show.ui.fragment.RedPaperDialogFragment.ClickProxy clickProxy1 = clickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;

        // sourceId is the id given to each listener in the constructor. A null proxy makes the tap
        // do nothing, as does an id outside 1 to 3.
        switch(sourceId) {
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy1) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy1.enableSubmit();
                }
                break;
            }
            case 3: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy1) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy1.onWithdrawClick();
                }
                break;
            }
            case 1: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy1) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy1.disableSubmit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dayVideoShown
        flag 1 (0x2L): viewModel.coinAmount
        flag 2 (0x4L): viewModel.depositSelected
        flag 3 (0x8L): viewModel.buttonText
        flag 4 (0x10L): viewModel.amountText
        flag 5 (0x20L): viewModel.titleText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): clickProxy
        flag 8 (0x100L): invalidateAll
        flags 11, 12 (0x800L, 0x1000L): dayVideoShown false, true
        flags 9, 13, 15, 17 (0x200L, 0x2000L, 0x8000L, 0x20000L): depositSelected false
        flags 10, 14, 16, 18 (0x400L, 0x4000L, 0x10000L, 0x40000L): depositSelected true
    flag mapping end*/
}
