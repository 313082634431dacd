// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/** A popup whose layout sits in the middle of a dimmed screen. */
public class CenterPopupView extends BasePopupView {
    private final int layoutId;

    public CenterPopupView(Context context) {
        this(context, 0);
    }

    protected CenterPopupView(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        setBackgroundColor(0x80000000);
        setForegroundGravity(Gravity.CENTER);
    }

    @Override
    protected void onImplViewAdded(android.view.View implView) {
        ((LayoutParams) implView.getLayoutParams()).gravity = Gravity.CENTER;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }
}
