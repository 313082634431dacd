/*
 * Exposes five views of the tool_fragment_quiz layout as public final fields and provides static
 * inflate and bind entry points for that layout. The protected constructor receives ten views by
 * position from its subclass and keeps the five named in its fields. Overloads without a component
 * argument fill in the default binding component. They forward to deprecated variants, which pass
 * the tool_fragment_quiz layout id to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.view.DoubleRedPaperView;
import com.brivalio.v.show.ui.view.DttxView;
import com.brivalio.v.show.ui.view.SingleRedPaperView;

public abstract class ToolFragmentQuizBinding extends ViewDataBinding {

    /**
     * The app's custom views are exposed with their concrete types, so callers can use their own
     * methods without casting.
     */
    @NonNull
    public final DttxView dttx;


    @NonNull
    public final FrameLayout flAnim;


    /**
     * Typed only as View, so callers that need a narrower type must cast it themselves.
     */
    @NonNull
    public final View layoutTopRedpaperYuanbao;


    @NonNull
    public final DoubleRedPaperView rewardFb;


    @NonNull
    public final SingleRedPaperView rewardSmallRedpaper;



    /**
     * Arguments arrive in this fixed order from the concrete subclass, which casts each one from
     * its mapped slot. The two lists must be changed together.
     */
    protected ToolFragmentQuizBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,FrameLayout drawStyle1Frame
         ,FrameLayout drawStyle1Frame2
         ,DttxView dttx
         ,FrameLayout flAnim
         ,View layoutTopRedpaperYuanbao
         ,ShapeTextView quizErrorTv
         ,ShapeImageView quizResultBg
         ,ShapeTextView quizRightTv
         ,DoubleRedPaperView rewardFb
         ,SingleRedPaperView rewardSmallRedpaper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so these assignments fix each view for the binding's whole
        // lifetime.
        this.dttx = dttx;
        this.flAnim = flAnim;
        this.layoutTopRedpaperYuanbao = layoutTopRedpaperYuanbao;
        this.rewardFb = rewardFb;
        this.rewardSmallRedpaper = rewardSmallRedpaper;
    }

    @NonNull
    public static ToolFragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a detached tree. With no parent and attachToRoot false, the caller must add the
        // root to a container itself.
        return ViewDataBinding.<ToolFragmentQuizBinding>inflateInternal(inflater, R.layout.tool_fragment_quiz, null, false, component);
    }

    @NonNull
    public static ToolFragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the eventual parent lets its layout params apply. When attachToRoot is true, the
        // root is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolFragmentQuizBinding>inflateInternal(inflater, R.layout.tool_fragment_quiz, root, attachToRoot, component);
    }

    public static ToolFragmentQuizBinding bind(@NonNull View view) {
        // Uses the default component registered with DataBindingUtil, which is null when none has
        // been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentQuizBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds or creates the binding for a view inflated from tool_fragment_quiz and narrows it
        // to this type.
        return (ToolFragmentQuizBinding)bind(component, view, R.layout.tool_fragment_quiz);
    }
}
