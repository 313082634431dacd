// Stand-in for ShapeView (com.hjq.shape), which the registry does not serve: the layouts give
// these views their shape through android:background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ShapeView's shape_* attributes are ignored here, unlike ShapeView.
 */
public class ShapeImageView extends AppCompatImageView {
    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
