/*
 * Maps 26 view slots into the parent's nineteen fields and seven private text views. It binds
 * those texts to ten LiveData values of the view model and two tap targets to the fragment.
 * Setters and invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings takes
 * the flags and refreshes the listeners only on a fragment or invalidate bit. On every pass that
 * has a view model, it re-reads all ten LiveData through observe. A LiveData change lands in
 * onFieldChange, which sets 0x8 and returns true so the base schedules another pass.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

/**
 * Binds the feed page to its view model's texts and to the fragment's ingot and disappearing red packet taps.
 */
public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at 8 because slots 1 to 7 hold the seven private text views, which are not in
        // this id map, and slot 0 is the root.
        sViewsWithIds.put(R.id.animLay, 8);
        sViewsWithIds.put(R.id.animMaskLay, 9);
        sViewsWithIds.put(R.id.barrageView, 10);
        sViewsWithIds.put(R.id.disappearRedLay, 11);
        sViewsWithIds.put(R.id.disappearTimeTv, 12);
        sViewsWithIds.put(R.id.drawVideoLay, 13);
        sViewsWithIds.put(R.id.goldEndView, 14);
        sViewsWithIds.put(R.id.goldFlyLay, 15);
        sViewsWithIds.put(R.id.goldLay, 16);
        sViewsWithIds.put(R.id.goldStartView, 17);
        sViewsWithIds.put(R.id.signInIconLay, 18);
        sViewsWithIds.put(R.id.signInLay, 19);
        sViewsWithIds.put(R.id.signMoneyTv, 20);
        sViewsWithIds.put(R.id.txGuideView, 21);
        sViewsWithIds.put(R.id.ybEndView, 22);
        sViewsWithIds.put(R.id.ybFlyLay, 23);
        sViewsWithIds.put(R.id.ybLay, 24);
        sViewsWithIds.put(R.id.ybStartView, 25);
    }
    /**
     * These are private because only executeBindings writes them, filling each from a view model
     * LiveData.
     */
    @NonNull
    private final android.widget.TextView goldTv;
    @NonNull
    private final android.widget.TextView ybTv;
    @NonNull
    private final android.widget.TextView ybTimeTv;
    @NonNull
    private final android.widget.TextView goldWithdrawTv;
    @NonNull
    private final android.widget.TextView ybWithdrawTv;
    @NonNull
    private final android.widget.TextView goldRewardTv;
    @NonNull
    private final android.widget.TextView ybRewardTv;
    // dirty flags: fragment 0x1L, viewModel 0x2L, invalidate 0x4L, a LiveData changed 0x8L
    private long mDirtyFlags = -1L;

    public FragmentDrawVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root, the seven text views and the eighteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentDrawVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 reserves LiveData slots 0 to 9, the indexes that executeBindings passes to observe.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (com.brivalio.v.show.ui.view.BarrageView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.brivalio.v.show.ui.view.TxGuideView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            );
        this.goldTv = (android.widget.TextView) bindings[1];
        this.ybTv = (android.widget.TextView) bindings[2];
        this.ybTimeTv = (android.widget.TextView) bindings[3];
        this.goldWithdrawTv = (android.widget.TextView) bindings[4];
        this.ybWithdrawTv = (android.widget.TextView) bindings[5];
        this.goldRewardTv = (android.widget.TextView) bindings[6];
        this.ybRewardTv = (android.widget.TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit remains. It passes the 0x5 test, so the listeners are
                // set even before a fragment arrives, and the texts refresh whenever a view model
                // is present.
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
        if (BR.fragment == variableId) {
            setFragment((HomeDrawVideoFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HomeDrawVideoViewModel) variable);
        }
        else {
            // Any id other than fragment or viewModel returns false, so the caller learns the
            // variable is not declared here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable HomeDrawVideoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    public void setViewModel(@Nullable HomeDrawVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // All ten slots share this one bit, because executeBindings re-reads every LiveData
            // whichever one changed. Returning true tells the base to request a rebind.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /** Observes the LiveData in slot localFieldId and reads its value. */
    private <T> T observe(int localFieldId, LiveData<T> data) {
        // Registering a different LiveData in a slot replaces the one that slot watched before.
        // Changes are delivered only while the binding has a lifecycle owner.
        updateLiveDataRegistration(localFieldId, data);
        // The value is null until the LiveData is first set, and TextView.setText shows null as
        // empty text.
        return data.getValue();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into locals so the lambdas capture these exact values; a later setFragment
        // reaches taps only after the next pass.
        HomeDrawVideoViewModel viewModel = mViewModel;
        HomeDrawVideoFragment fragment = mFragment;
        // 0x5 is fragment 0x1 plus invalidate 0x4. For example, setViewModel alone gives 0x2 & 0x5
        // = 0, so the listeners stay as they are while the texts below are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            // Passing null clears the listener, so with no fragment set a tap does nothing.
            ybLay.setOnClickListener(fragment == null ? null : v -> fragment.showYbReward());
            disappearRedLay.setOnClickListener(fragment == null ? null : v -> fragment.showDisappearReward());
        }
        // Without a view model there is nothing to read, and the texts keep whatever they last
        // showed.
        if (viewModel == null) {
            return;
        }
        // Each LiveData keeps a fixed slot from 0 to 9. Giving two sources the same index would
        // make each registration replace the other.
        goldTv.setText(observe(0, viewModel.getGoldText()));
        ybTv.setText(observe(1, viewModel.getYbText()));
        ybTimeTv.setText(observe(2, viewModel.getYbTimeText()));
        // safeUnbox turns a null Boolean into false, so an unset flag hides the timer: null
        // becomes false, which gives GONE.
        ybTimeTv.setVisibility(safeUnbox(observe(3, viewModel.getShowYbTimer())) ? View.VISIBLE : View.GONE);
        goldWithdrawTv.setText(observe(4, viewModel.getGoldWithdrawText()));
        goldWithdrawTv.setVisibility(safeUnbox(observe(5, viewModel.getShowGoldWithdraw())) ? View.VISIBLE : View.GONE);
        ybWithdrawTv.setText(observe(6, viewModel.getYbWithdrawText()));
        ybWithdrawTv.setVisibility(safeUnbox(observe(7, viewModel.getShowYbWithdraw())) ? View.VISIBLE : View.GONE);
        goldRewardTv.setText(observe(8, viewModel.getGoldRewardText()));
        ybRewardTv.setText(observe(9, viewModel.getYbRewardText()));
    }
}
