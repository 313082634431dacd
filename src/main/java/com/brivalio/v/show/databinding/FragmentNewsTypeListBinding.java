package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed entry points for the fragment_news_type_list layout: the frame the news feed goes in.
 */
public abstract class FragmentNewsTypeListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout newsFrame;

    /**
     * The subclass passes in the frame it found under news_frame. This class only stores it for
     * typed access.
     */
    protected FragmentNewsTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,FrameLayout newsFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newsFrame = newsFrame;
    }
}
