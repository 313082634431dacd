// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/** A popup whose layout sits at the bottom of a dimmed screen, at most getMaxHeight() tall. */
public abstract class BottomPopupView extends BasePopupView {
    /**
     * No slide-in and no drag to dismiss here, unlike XPopup's bottom popup.
     */
    public BottomPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }

    @Override
    protected void onImplViewAdded(android.view.View implView) {
        LayoutParams params = (LayoutParams) implView.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        if (getMaxHeight() > 0 && params.height > getMaxHeight()) {
            params.height = getMaxHeight();
        }
    }

    /** A wrapping or filling layout keeps its measured height, up to getMaxHeight(). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (popupImplView != null && getMaxHeight() > 0 && popupImplView.getMeasuredHeight() > getMaxHeight()) {
            popupImplView.measure(MeasureSpec.makeMeasureSpec(popupImplView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMaxHeight(), MeasureSpec.EXACTLY));
        }
    }

    /** The popup's height limit in pixels; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }
}
