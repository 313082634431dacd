// Stand-in for NetEase one-tap phone login (com.netease.nis.quicklogin), a sign-in service that is
// not part of this build.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener {
    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
