// Stand-in for TitleBar (com.hjq.bar), which the registry does not serve: a back arrow and the
// title (android:text of the layout).
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new TextView(context);
        leftView.setText("〈");
        leftView.setTextSize(20);
        leftView.setTextColor(Color.DKGRAY);
        leftView.setPadding(32, 16, 32, 16);
        // Only the back arrow reports taps in this stub, unlike TitleBar, whose title and right
        // views also reach the listener through onTitleClick and onRightClick.
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(this);
            }
        });
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        TextView titleView = new TextView(context);
        // The layout's android:text, a string resource resolved.
        android.content.res.TypedArray text = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        titleView.setText(text.getText(0));
        text.recycle();
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

}
