// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/** A popup whose layout sits at the bottom of a dimmed screen, at most getMaxHeight() tall. */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }

    @Override
    protected void onImplViewAdded(android.view.View implView) {
        LayoutParams params = (LayoutParams) implView.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        if (getMaxHeight() > 0 && (params.height < 0 || params.height > getMaxHeight())) {
            params.height = getMaxHeight();
        }
    }

    /** The popup's height limit in pixels; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }
}
