// Stand-in for ShapeView (com.hjq.shape), which the registry does not serve: the layouts give
// these views their shape through android:background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * ShapeView's shape_* attributes are ignored here, unlike ShapeView.
 */
public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
