// Stand-in for NetEase one-tap phone login (com.netease.nis.quicklogin), a sign-in service that is
// not part of this build.
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {
    /** A tap on a custom view of the login dialog. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
