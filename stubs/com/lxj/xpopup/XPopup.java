// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class XPopup {
    private XPopup() {
    }

    /** Collects the options of a popup, then applies them to it in asCustom or asConfirm. */
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private int navigationBarColor;
        private int maxWidth;
        private int maxHeight;

        private Integer shadowBgColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** The popups shown through the builder cover the screen. */
        public Builder dismissOnTouchOutside(boolean dismiss) {
            // The flag is ignored here, while XPopup honours it.
            return this;
        }

        /** A popup shown through the builder always ends its lifecycle on dismiss. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder navigationBarColor(int color) {
            navigationBarColor = color;
            return this;
        }

        /** The widest the popup's layout may be. */
        public Builder maxWidth(int width) {
            maxWidth = width;
            return this;
        }

        public Builder maxHeight(int height) {
            maxHeight = height;
            return this;
        }

        /** The colour laid behind the popup. */
        public Builder shadowBgColor(int color) {
            shadowBgColor = color;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            // A bindLayoutId of 0 names no layout here, whereas XPopup then uses its own.
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId, title, content,
                    cancelText, confirmText, confirmListener, cancelListener, isHideCancel);
            asCustom(popupView);
            return popupView;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.navigationBarColor = navigationBarColor;
            popupView.maxWidth = maxWidth;
            popupView.maxHeight = maxHeight;
            if (shadowBgColor != null) {
                popupView.setBackgroundColor(shadowBgColor);
            }
            return popupView;
        }
    }
}
