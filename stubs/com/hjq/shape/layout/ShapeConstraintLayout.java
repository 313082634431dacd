// Stand-in for ShapeView (com.hjq.shape), which the registry does not serve: the layouts give
// these views their shape through android:background.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ShapeView's shape_* attributes are ignored here, unlike ShapeView.
 */
public class ShapeConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
