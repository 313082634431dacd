// Stand-in for NetEase one-tap phone login (com.netease.nis.quicklogin), a sign-in service that is
// not part of this build.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    /** The user closed the login dialog without logging in. */
    public void onCancelGetToken() {
    }
}
