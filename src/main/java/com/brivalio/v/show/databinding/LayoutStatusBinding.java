package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Typed entry points for the layout_status layout: the text of a load that is running or failed.
 */
public abstract class LayoutStatusBinding extends ViewDataBinding {

    @NonNull
    public final TextView statusText;

    protected LayoutStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
    }

    /**
     * This reuses a binding already attached to view or builds a new one. The view must be the
     * root of an inflated layout_status.
     */
    public static LayoutStatusBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
