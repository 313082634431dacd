/*
 * Declares the drama detail bottom bar's typed views, the title text and the episode text, which a
 * subclass supplies through the constructor. The static bind attaches this binding to a view that
 * was already inflated from the layout.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Typed entry points for the drama_detail_bottom layout: the drama's title and its episode line.
 */
public abstract class DramaDetailBottomBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView episodeText;

    protected DramaDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,TextView titleText
         ,TextView episodeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.episodeText = episodeText;
    }

    /**
     * Delegates to DataBindingUtil.bind. The returned type comes from this method's declared
     * return type.
     */
    public static DramaDetailBottomBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
