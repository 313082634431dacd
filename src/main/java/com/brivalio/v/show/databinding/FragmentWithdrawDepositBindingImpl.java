/*
 * Binds a withdraw/deposit fragment layout to a WithdrawDepositViewModel and a ProxyClick handler.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and refreshes just the views
 * they mark. Bits 0x1 to 0x20 stand for the hint, switchText, isSwitchOn, amount, tip and title
 * LiveData, 0x40 for the view model, 0x80 for the click handler and 0x100 for a full refresh. Five
 * click listeners share one dispatch method, which looks up the current handler at click time.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;

/**
 * Implements the click callback interface so that each of the five listeners can route back into
 * _internalCallbackOnClick with its own id.
 */
public class FragmentWithdrawDepositBindingImpl extends FragmentWithdrawDepositBinding implements unnamed.BindingCallbacks.ClickCallback {

    /**
     * No included layouts are tracked, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to slots 13 to 19 of the bindings
        // array, while slots 0 to 12 come from the views tagged for binding; together they give
        // the array size of 20 used in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.ivDepositBg, 14);
        sViewsWithIds.put(R.id.ivSwitch, 15);
        sViewsWithIds.put(R.id.tvSwitchGoldCoin, 16);
        sViewsWithIds.put(R.id.ivBg, 17);
        sViewsWithIds.put(R.id.flFragment, 18);
        sViewsWithIds.put(R.id.guideline, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Confirm view at slot 12, held here so it can receive listener 5.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView12;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Resolves all 20 view slots from root first, then hands the array to the private constructor
     * so the final view fields can be set in one pass.
     */
    public FragmentWithdrawDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 declares the LiveData slots 0 to 5 that updateLiveDataRegistration and
        // onFieldChange use. Each cast must match the view type at that slot in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags left on these views now that mapBindings has resolved them by
        // index.
        this.ivClose.setTag(null);
        this.tvRecharge.setTag(null);
        this.tvWithdrawAll.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (com.hjq.shape.view.ShapeTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSwitchText.setTag(null);
        this.tvTip.setTag(null);
        this.tvAmount.setTag(null);
        this.tvHint.setTag(null);
        this.tvRule.setTag(null);
        this.ui1.setTag(null);
        this.ui2.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding for that view
        // find this instance.
        setRootTag(root);
        // listeners
        mCallback3 = new unnamed.BindingCallbacks(this, 3);
        mCallback4 = new unnamed.BindingCallbacks(this, 4);
        mCallback2 = new unnamed.BindingCallbacks(this, 2);
        mCallback5 = new unnamed.BindingCallbacks(this, 5);
        mCallback1 = new unnamed.BindingCallbacks(this, 1);
        // Starts with a full refresh, so the first executeBindings reads every LiveData and
        // attaches all listeners. This overwrites the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. 0x100 is part of every mask tested in
                // executeBindings, so this bit alone forces every view to refresh.
                mDirtyFlags = 0x100L;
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
            setViewModel((com.brivalio.v.show.viewmodel.WithdrawDepositViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brivalio.v.show.viewmodel.WithdrawDepositViewModel ViewModel) {
        // Bit 0x40 is in every LiveData mask, so a new view model makes the next pass re-read and
        // re-register all six LiveData fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick Click) {
        // Bit 0x80 appears in none of the masks in executeBindings, so a new handler redraws
        // nothing; the listeners read mClick only when clicked.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the LiveData slot a change came from to its dirty bit. Slots follow the
        // updateLiveDataRegistration ids in executeBindings: 0 hint, 1 switchText, 2 isSwitchOn, 3
        // amount, 4 tip, 5 title. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSwitchTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSwitchChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onAmountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onTipChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
        // Only a whole-value change (BR._all) counts. Returning true asks for a rebind, and the
        // 0x1 bit limits that rebind to the hint text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSwitchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSwitchOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTipChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Changes that arrive during this pass then set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHintGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSwitchText = null;
        java.lang.String viewModelSwitchTextGetValue = null;
        int uiVISIBLEUiVISIBLEGONE = 0;
        // Reads mViewModel once so the whole pass works from a single view model.
        com.brivalio.v.show.viewmodel.WithdrawDepositViewModel viewModel = mViewModel;
        int uiGONEUiGONEVISIBLE = 0;
        java.lang.String viewModelAmountGetValue = null;
        java.lang.String viewModelTipGetValue = null;
        java.lang.Boolean viewModelIsSwitchOnGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHint = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSwitchOn = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        boolean safeUnboxViewModelIsSwitchOnGetValue = false;

        // 0x17f covers the six LiveData bits, the view model bit and the full-refresh bit, leaving
        // out only 0x80. For example, after only setClick the flags are 0x80, 0x80 & 0x17f is 0,
        // and no LiveData is read.
        if ((dirtyFlags & 0x17fL) != 0) {

                // Example: a hint change sets 0x1, and 0x1 & 0x141 is nonzero, so only this block
                // and the tvHint update below run.
                if ((dirtyFlags & 0x141L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelHint = viewModel.getHint();
                        }
                        // Registers even when viewModelHint is null, so slot 0 follows the hint of
                        // the current view model.
                        updateLiveDataRegistration(0, viewModelHint);

                        if (viewModelHint != null) {
                            // read viewModel.hint.getValue()
                            viewModelHintGetValue = viewModelHint.getValue();
                        }
                }
                if ((dirtyFlags & 0x142L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.switchText
                            viewModelSwitchText = viewModel.getSwitchText();
                        }
                        updateLiveDataRegistration(1, viewModelSwitchText);

                        if (viewModelSwitchText != null) {
                            // read viewModel.switchText.getValue()
                            viewModelSwitchTextGetValue = viewModelSwitchText.getValue();
                        }
                }
                if ((dirtyFlags & 0x144L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSwitchOn
                            viewModelIsSwitchOn = viewModel.isSwitchOn();
                        }
                        updateLiveDataRegistration(2, viewModelIsSwitchOn);

                        // A null LiveData or a null value unboxes to false below, so the switch
                        // then counts as off.
                        if (viewModelIsSwitchOn != null) {
                            // read viewModel.isSwitchOn.getValue()
                            viewModelIsSwitchOnGetValue = viewModelIsSwitchOn.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSwitchOn.getValue())
                        safeUnboxViewModelIsSwitchOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSwitchOnGetValue);
                    if((dirtyFlags & 0x144L) != 0) {
                        if(safeUnboxViewModelIsSwitchOnGetValue) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSwitchOn.getValue()) ? View.VISIBLE : View.GONE
                    uiVISIBLEUiVISIBLEGONE = ((safeUnboxViewModelIsSwitchOnGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSwitchOn.getValue()) ? View.GONE : View.VISIBLE
                    uiGONEUiGONEVISIBLE = ((safeUnboxViewModelIsSwitchOnGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x148L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.amount
                            viewModelAmount = viewModel.getAmount();
                        }
                        updateLiveDataRegistration(3, viewModelAmount);

                        if (viewModelAmount != null) {
                            // read viewModel.amount.getValue()
                            viewModelAmountGetValue = viewModelAmount.getValue();
                        }
                }
                if ((dirtyFlags & 0x150L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tip
                            viewModelTip = viewModel.getTip();
                        }
                        updateLiveDataRegistration(4, viewModelTip);

                        if (viewModelTip != null) {
                            // read viewModel.tip.getValue()
                            viewModelTipGetValue = viewModelTip.getValue();
                        }
                }
                if ((dirtyFlags & 0x160L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(5, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = viewModelTitle.getValue();
                        }
                }
        }
        // Listeners are attached only on a full refresh, which happens at construction. They need
        // no re-attaching because each one reads the current handler when clicked.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivClose.setOnClickListener(mCallback1);
            this.tvRecharge.setOnClickListener(mCallback4);
            this.tvWithdrawAll.setOnClickListener(mCallback3);
            this.mboundView12.setOnClickListener(mCallback5);
            this.tvRule.setOnClickListener(mCallback2);
        }
        // Each text view is updated only when its own LiveData bit, the view model bit or the
        // full-refresh bit is set, using the values read above.
        if ((dirtyFlags & 0x160L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSwitchText, viewModelSwitchTextGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, viewModelTipGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, viewModelAmountGetValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, viewModelHintGetValue);
        }
        // ui1 and ui2 always get opposite visibilities: with the switch on, ui2 shows and ui1 is
        // hidden; with it off, the reverse.
        if ((dirtyFlags & 0x144L) != 0) {

            this.ui1.setVisibility(uiGONEUiGONEVISIBLE);
            this.ui2.setVisibility(uiVISIBLEUiVISIBLEGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        // Reads mClick once per click. If no handler is set, every click is ignored.
        com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ProxyClick click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            // Ids match the constructor's callbacks: 1 ivClose, 2 tvRule, 3 tvWithdrawAll, 4
            // tvRecharge, 5 the confirm view at slot 12. Any other id does nothing.
            switch(sourceId) {
                case 1: {
                    click.onCloseClick();
                    break;
                }
                case 2: {
                    click.onRuleClick();
                    break;
                }
                case 3: {
                    click.onWithdrawAllClick();
                    break;
                }
                case 4: {
                    click.onRechargeClick();
                    break;
                }
                case 5: {
                    click.onConfirmClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
