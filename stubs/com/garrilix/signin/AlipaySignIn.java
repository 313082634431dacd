// Stand-in for Alipay sign-in, a sign-in service that is not part of this build: instead of the
// Alipay app it grants the auth string's request at once with a new auth code.
package com.garrilix.signin;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class AlipaySignIn {

    public interface CodeCallback {
        void onCode(String authCode);
    }

    private AlipaySignIn() {
    }

    /** Shows the authorisation for authInfo; the auth code arrives on the main thread. */
    public static void authorize(String authInfo, CodeCallback callback) {
        String code = "ali" + UUID.nameUUIDFromBytes((authInfo + System.nanoTime()).getBytes())
                .toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> callback.onCode(code));
    }
}
