// Stand-in for NetEase one-tap phone login (com.netease.nis.quicklogin), a sign-in service that is
// not part of this build: the look of its login dialog. Only the title, the button text and the
// custom views change what the stand-in shows; the other settings are taken and not drawn.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.ArrayList;
import java.util.List;

public class UnifyUiConfig {
    public final String title;
    public final String loginText;
    public final List<View> customViews;
    public final List<LoginUiHelper.CustomViewListener> customListeners;

    private UnifyUiConfig(Builder builder) {
        title = builder.title;
        loginText = builder.loginText;
        customViews = builder.customViews;
        customListeners = builder.customListeners;
    }

    public static class Builder {
        private String title = "";
        private String loginText = "";
        private final List<View> customViews = new ArrayList<>();
        private final List<LoginUiHelper.CustomViewListener> customListeners = new ArrayList<>();

        public Builder setNavigationTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLoginBtnText(String text) {
            loginText = text;
            return this;
        }

        /**
         * The name and type arguments are dropped, so every custom view goes into one list,
         * whereas in the NetEase SDK the type decides whether a view sits in the title bar or in
         * the body. The view and its listener are added together, so index i of customViews always
         * matches index i of customListeners, even when the listener is null.
         */
        public Builder addCustomView(View view, String name, int type, LoginUiHelper.CustomViewListener listener) {
            customViews.add(view);
            customListeners.add(listener);
            return this;
        }

        public Builder setProtocolPageNavTitle(String mobile, String unicom, String telecom) {
            return this;
        }

        public Builder setDialogMode(boolean dialog, int width, int height, int x, int y, boolean bottom) {
            return this;
        }

        public Builder setActivityTranslateAnimation(String enter, String exit) {
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean value) {
            return this;
        }

        public Builder setNavigationHeight(int value) {
            return this;
        }

        public Builder setNavTitleSize(int value) {
            return this;
        }

        public Builder setNavigationIcon(String value) {
            return this;
        }

        public Builder setNavigationIconGravity(int value) {
            return this;
        }

        public Builder setNavigationTitleColor(int value) {
            return this;
        }

        public Builder setNavTitleBold(boolean value) {
            return this;
        }

        public Builder setNavigationIconMargin(int value) {
            return this;
        }

        public Builder setHideLogo(boolean value) {
            return this;
        }

        public Builder setMaskNumberColor(int value) {
            return this;
        }

        public Builder setMaskNumberSize(int value) {
            return this;
        }

        public Builder setMaskNumberTypeface(android.graphics.Typeface value) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int value) {
            return this;
        }

        public Builder setSloganSize(int value) {
            return this;
        }

        public Builder setSloganColor(int value) {
            return this;
        }

        public Builder setSloganTopYOffset(int value) {
            return this;
        }

        public Builder setLoginBtnTextColor(int value) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String value) {
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int value) {
            return this;
        }

        public Builder setPrivacyTextStart(String value) {
            return this;
        }

        public Builder setProtocolText(String value) {
            return this;
        }

        public Builder setProtocolLink(String value) {
            return this;
        }

        public Builder setProtocol2Text(String value) {
            return this;
        }

        public Builder setProtocol2Link(String value) {
            return this;
        }

        public Builder setPrivacyTextEnd(String value) {
            return this;
        }

        public Builder setPrivacyTextColor(int value) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int value) {
            return this;
        }

        public Builder setPrivacySize(int value) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int value) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int value) {
            return this;
        }

        public Builder setPrivacyMarginRight(int value) {
            return this;
        }

        public Builder setPrivacyTextMarginLeft(int value) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean value) {
            return this;
        }

        public Builder setPrivacyTextLayoutGravity(int value) {
            return this;
        }

        public Builder setPrivacyCheckBoxWidth(int value) {
            return this;
        }

        public Builder setPrivacyCheckBoxHeight(int value) {
            return this;
        }

        public Builder setCheckBoxGravity(int value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setHidePrivacySmh(boolean value) {
            return this;
        }

        public Builder setCheckedImageName(String value) {
            return this;
        }

        public Builder setUnCheckedImageName(String value) {
            return this;
        }

        public Builder setProtocolPageNavColor(int value) {
            return this;
        }

        public Builder setProtocolDialogMode(boolean value) {
            return this;
        }

        public Builder setBackgroundImage(String value) {
            return this;
        }

        public Builder setProtocolBackgroundImage(String value) {
            return this;
        }

        /**
         * The context is not read by this stub; the result carries only the title, button text and
         * custom-view lists set on this builder.
         */
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
