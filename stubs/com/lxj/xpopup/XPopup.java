// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve. Members the project
// calls under obfuscated names keep those names, each saying what it does.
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

        public Builder(Context context) {
            this.context = context;
        }

        /** dismissOnBackPressed. */
        public Builder ᇄ(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** dismissOnTouchOutside: the popups shown through the builder cover the screen. */
        public Builder ย(boolean dismiss) {
            return this;
        }

        /** navigationBarColor. */
        public Builder ܓ(int color) {
            navigationBarColor = color;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId, title, content,
                    cancelText, confirmText, confirmListener, cancelListener, isHideCancel);
            asCustom(popupView);
            return popupView;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.navigationBarColor = navigationBarColor;
            return popupView;
        }
    }
}
