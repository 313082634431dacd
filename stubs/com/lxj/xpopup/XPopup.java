// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve. Members the project
// calls under obfuscated names keep those names, each saying what it does.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public final class XPopup {
    private XPopup() {
    }

    /** Collects the options of a popup, then applies them to it in asCustom. */
    public static class Builder {
        private boolean dismissOnBackPressed = true;
        private int navigationBarColor;

        public Builder(Context context) {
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

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.navigationBarColor = navigationBarColor;
            return popupView;
        }
    }
}
