/*
 * Gives callers a binding for the quiz media layout through static inflate and bind methods, all
 * of which resolve to media_layout_quiz. Overloads without a component argument fill in the
 * default binding component and delegate to a deprecated variant, which calls ViewDataBinding
 * directly. The protected constructor accepts the layout's fifteen views in a fixed order that its
 * subclass must follow.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.brivalio.v.show.R;

public abstract class MediaLayoutQuizBinding extends ViewDataBinding {

    /**
     * The subclass passes views by position and casts each one to the type listed here, so the two
     * lists must be changed together.
     */
    protected MediaLayoutQuizBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,TextView cap
         ,ImageView ivOption0
         ,ImageView ivOption1
         ,LottieAnimationView lavJlfb
         ,LottieAnimationView lavShouzhi
         ,LottieAnimationView lavShouzhi2
         ,ConstraintLayout layoutJlfb
         ,LinearLayoutCompat quizOption0
         ,LinearLayoutCompat quizOption1
         ,ImageView quizResultIv0
         ,ImageView quizResultIv1
         ,ShapeTextView title
         ,ShapeTextView tvDownTime
         ,ShapeTextView tvOption0
         ,ShapeTextView tvOption1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MediaLayoutQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which is null unless one has
        // been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaLayoutQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflating with a null parent and attachToRoot false returns a detached tree whose root
        // carries no parent layout params.
        return ViewDataBinding.<MediaLayoutQuizBinding>inflateInternal(inflater, R.layout.media_layout_quiz, null, false, component);
    }

    @NonNull
    public static MediaLayoutQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the parent supply layout params. When attachToRoot is true, the inflated root is
        // also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaLayoutQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MediaLayoutQuizBinding>inflateInternal(inflater, R.layout.media_layout_quiz, root, attachToRoot, component);
    }

    public static MediaLayoutQuizBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaLayoutQuizBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds to an existing view inflated from media_layout_quiz and narrows the shared result
        // to this type.
        return (MediaLayoutQuizBinding)bind(component, view, R.layout.media_layout_quiz);
    }
}
