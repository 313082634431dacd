// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A title, a text and two buttons in the given layout (ids tv_title, tv_content, tv_cancel,
 * tv_confirm); an empty text keeps the layout's own.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;

    public ConfirmPopupView(@NonNull Context context, int layoutId, CharSequence title,
            CharSequence content, CharSequence cancelText, CharSequence confirmText,
            OnConfirmListener confirmListener, OnCancelListener cancelListener,
            boolean hideCancel) {
        // A layoutId of 0 leaves no layout to inflate here, unlike XPopup, which then uses its
        // built-in confirm layout.
        super(context, layoutId);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    @Override
    protected void onCreate() {
        View body = getChildAt(0);
        body.setLayoutParams(new FrameLayout.LayoutParams(body.getLayoutParams().width,
                body.getLayoutParams().height, Gravity.CENTER));
        setText("tv_title", title);
        setText("tv_content", content);
        setText("tv_cancel", cancelText);
        setText("tv_confirm", confirmText);
        View cancel = find("tv_cancel");
        cancel.setVisibility(hideCancel ? GONE : VISIBLE);
        // Cancel dismisses before onCancel runs, and confirm runs onConfirm and then always
        // dismisses; XPopup calls the listener first and dismisses on confirm only when
        // autoDismiss is on.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        find("tv_confirm").setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    private View find(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    private void setText(String name, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            ((TextView) find(name)).setText(text);
        }
    }
}
