// Stand-in for NetEase captcha (com.netease.nis.captcha), a sign-in service that is not part of this
// build: the "captcha" is a dialog with one button; passing it hands the listener a new validate
// token, which the server stand-in accepts once.
package com.netease.nis.captcha;

import android.app.AlertDialog;

import java.util.UUID;

public class Captcha {
    public enum CloseType {
        UNDEFINE_CLOSE, USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration config;
    private AlertDialog dialog;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    /** Shows the captcha; the listener hears ready, then the answer and the close. */
    public void validate() {
        CaptchaConfiguration shown = config;
        shown.listener.onReady();
        // A dialog shows in every mode, whereas NetEase's no-sense mode can pass without one.
        dialog = new AlertDialog.Builder(shown.context)
                .setTitle("安全验证")
                .setMessage("点击按钮完成验证")
                .setPositiveButton("验证", (d, w) -> {
                    shown.listener.onValidate("true", shown.captchaId + ":" + UUID.randomUUID(), "验证通过");
                    shown.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
                })
                .setNegativeButton("关闭", (d, w) -> shown.listener.onClose(CloseType.USER_CLOSE))
                .setCancelable(false)
                .show();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
