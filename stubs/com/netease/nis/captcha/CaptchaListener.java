// Stand-in for NetEase captcha (com.netease.nis.captcha), a sign-in service that is not part of this
// build: what a captcha tells the app.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    /** The user answered: validate is the token the server checks, empty when the answer failed. */
    void onValidate(String result, String validate, String message);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
