/*
 * Holds the reward result layer's six views: the root frame, a mask, and two rows, each with a
 * text. The subclass maps the inflated layout and passes each view in, in constructor order.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed entry points for the anim_result_view layout: the gold and ingot rows of a reward shown.
 */
public abstract class AnimResultViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout animRoot;

    @NonNull
    public final LinearLayout goldLayout;

    @NonNull
    public final TextView goldTextView;

    @NonNull
    public final LinearLayout mask;

    @NonNull
    public final LinearLayout ybLayout;

    @NonNull
    public final TextView ybTextView;

    /**
     * Parameter order must match the order the subclass casts its slots in: the root first, then
     * each id's slot from 1 to 5.
     */
    protected AnimResultViewBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,FrameLayout animRoot
         ,LinearLayout goldLayout
         ,TextView goldTextView
         ,LinearLayout mask
         ,LinearLayout ybLayout
         ,TextView ybTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animRoot = animRoot;
        this.goldLayout = goldLayout;
        this.goldTextView = goldTextView;
        this.mask = mask;
        this.ybLayout = ybLayout;
        this.ybTextView = ybTextView;
    }
}
