/*
 * Builds the drama detail binding from a 7-slot view array, turning three of the slots into nested
 * bindings for included layouts, and wires two taps to the click variable. Both setters and
 * invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings takes the flags
 * under the lock and reinstalls the two listeners only when the click bit or the invalidate bit is
 * set. No observable slots are declared, so onFieldChange always declines.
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
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel;

/**
 * Binding for the drama player: the bottom bar opens click's episode picker, the pause mark calls click.resumeIfLocked().
 */
public class FragmentDramaDetailBindingImpl extends FragmentDramaDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addMoneyAnim, 1);
        // Slot 2 is passed to DramaDetailBottomBinding.bind, so the view carrying this id must be
        // the root of that included layout; the same holds for slots 1 and 6.
        sViewsWithIds.put(R.id.bottomBinding, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
        sViewsWithIds.put(R.id.flStatusBar, 4);
        sViewsWithIds.put(R.id.ivPause, 5);
        sViewsWithIds.put(R.id.topBinding, 6);
    }
    // dirty flags: click 0x1L, vm 0x2L; flag 2 (0x4L): null
    private long mDirtyFlags = -1L;

    public FragmentDramaDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at index 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDramaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , AddMoneyAnimBinding.bind((View) bindings[1])
            , DramaDetailBottomBinding.bind((View) bindings[2])
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , TopGoldYbBinding.bind((View) bindings[6])
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them, leaving only the invalidate bit
                // 0x4, which still passes the 0x5 check and reinstalls the listeners.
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
        if (BR.click == variableId) {
            setClick((DPDramaDetailFragment.EpisodeSelector) variable);
        }
        else if (BR.vm == variableId) {
            setVm((DPDramaDetailViewModel) variable);
        }
        else {
            // Any id other than click or vm returns false, telling a caller that sets variables by
            // id that this layout does not declare it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable DPDramaDetailFragment.EpisodeSelector Click) {
        this.mClick = Click;
        synchronized(this) {
            // The field is written first, then bit 0x1 is raised, so the pass it triggers sees the
            // new handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setVm(@Nullable DPDramaDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks vm, and the mask in executeBindings does not include it, so setVm
            // alone leads to a pass that leaves both listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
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
            // Copying and clearing under the lock lets a setter that runs mid-pass raise its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 is click 0x1 plus invalidate 0x4. For example, after setVm only the flags are
        // 0x2, and 0x2 & 0x5 = 0, so nothing is rewired.
        if ((dirtyFlags & 0x5L) != 0) {
            // The click is read when tapped, so a later setClick(null) makes both do nothing.
            this.bottomBinding.getRoot().setOnClickListener(v -> {
                DPDramaDetailFragment.EpisodeSelector target = mClick;
                if (target != null) {
                    target.showEpisodeSelector();
                }
            });
            // Installed in the same pass as the bottom bar listener, so both taps act on whichever
            // handler mClick holds at the time of the tap.
            this.ivPause.setOnClickListener(v -> {
                DPDramaDetailFragment.EpisodeSelector target = mClick;
                if (target != null) {
                    target.resumeIfLocked();
                }
            });
        }
    }
}
