/*
 * Connects the tool_fragment_quiz layout to its binding. mapBindings gathers the root and ten id'd
 * views into an eleven-slot array. The constructor casts them, passes them to the parent in its
 * parameter order, tags the root and requests a first rebind. The only mutable state is a
 * dirty-flag word guarded by this object's lock: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public class ToolFragmentQuizBindingImpl extends ToolFragmentQuizBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slot numbers follow registration order and start at 1, because slot 0 is the root. Ten
        // ids plus the root gives the size 11 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top_redpaper_yuanbao, 1);
        sViewsWithIds.put(R.id.draw_style1_frame, 2);
        sViewsWithIds.put(R.id.draw_style1_frame2, 3);
        sViewsWithIds.put(R.id.quiz_result_bg, 4);
        sViewsWithIds.put(R.id.quiz_right_tv, 5);
        sViewsWithIds.put(R.id.quiz_error_tv, 6);
        sViewsWithIds.put(R.id.dttx, 7);
        sViewsWithIds.put(R.id.reward_small_redpaper, 8);
        sViewsWithIds.put(R.id.reward_fb, 9);
        sViewsWithIds.put(R.id.fl_anim, 10);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

    public ToolFragmentQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Because sIncludes is null, mapBindings resolves no included layouts; every slot is a
        // view found by the ids above or the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order follows the parent constructor. For example, slot 10 (fl_anim) is
        // passed fourth and slot 1 (layout_top_redpaper_yuanbao) fifth. A view whose class differs
        // from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.brivalio.v.show.ui.view.DttxView) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (com.hjq.shape.view.ShapeImageView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.brivalio.v.show.ui.view.DoubleRedPaperView) bindings[9]
            , (com.brivalio.v.show.ui.view.SingleRedPaperView) bindings[8]
            );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout's marker tag from the root before setRootTag stores this binding on it.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables to track separately. Any
                // non-zero value reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock as the writers, so a concurrent invalidateAll or
            // executeBindings is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, since no observable field is registered, as the
        // zero count passed to the parent shows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so a rebind only ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
