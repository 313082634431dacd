/*
 * Builds the concrete binding for the media_layout_quiz layout. The constructor has mapBindings
 * collect the root and fifteen id'd views into one array, then passes them to the parent in the
 * parent's parameter order. It then tags the root with this binding and marks everything dirty.
 * From then on, one synchronized flag word tracks whether a rebind is pending, and executeBindings
 * clears it. No variables or observable fields feed any view.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public class MediaLayoutQuizBindingImpl extends MediaLayoutQuizBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Ids map to array slots 1 through 15 in the order listed. Slot 0 is the root, which is
        // why mapBindings is given 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cap, 2);
        sViewsWithIds.put(R.id.quiz_option0, 3);
        sViewsWithIds.put(R.id.iv_option0, 4);
        sViewsWithIds.put(R.id.tv_option0, 5);
        sViewsWithIds.put(R.id.quiz_option1, 6);
        sViewsWithIds.put(R.id.iv_option1, 7);
        sViewsWithIds.put(R.id.tv_option1, 8);
        sViewsWithIds.put(R.id.quiz_result_iv0, 9);
        sViewsWithIds.put(R.id.quiz_result_iv1, 10);
        sViewsWithIds.put(R.id.layout_jlfb, 11);
        sViewsWithIds.put(R.id.tv_down_time, 12);
        sViewsWithIds.put(R.id.lav_jlfb, 13);
        sViewsWithIds.put(R.id.lav_shouzhi, 14);
        sViewsWithIds.put(R.id.lav_shouzhi2, 15);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

    public MediaLayoutQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, so the super call can
        // take its views directly from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MediaLayoutQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order. The first, a
        // TextView, comes from slot 2 (cap), while slot 1 (title) is passed twelfth. Each cast
        // must match the view's class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root; setRootTag then records this binding on
        // the root view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, and until it runs hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so this object's monitor is never held while
        // scheduling.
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
            // No variable fields exist, so the value is not stored and every id is reported as
            // set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the field count passed up is 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, since no view is updated from data.
            mDirtyFlags = 0;
        }
    }
}
