// Stand-in for ShapeView (com.hjq.shape), which the registry does not serve: the layouts give
// these views their shape through android:background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * ShapeView's shape_* attributes are ignored here, unlike ShapeView.
 */
public class ShapeView extends View {
    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
