// Stand-in for WeChat sign-in, a sign-in service that is not part of this build: instead of the
// WeChat app it grants at once, and its "server" swaps the code for the user's ids.
package com.garrilix.signin;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class WechatSignIn {

    public interface CodeCallback {
        void onCode(String code);
    }

    /** The user's ids for one code. */
    public static final class Account {
        public final String openId;
        public final String unionId;
        public final String accessToken;

        Account(String openId, String unionId, String accessToken) {
            this.openId = openId;
            this.unionId = unionId;
            this.accessToken = accessToken;
        }
    }

    private WechatSignIn() {
    }

    /** Asks the user to authorise the app; the code arrives on the main thread. */
    public static void authorize(CodeCallback callback) {
        String code = "wx" + UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> callback.onCode(code));
    }

    /** Swaps an authorisation code for the account; the same code gives the same account. */
    public static Account exchange(String code) {
        String id = UUID.nameUUIDFromBytes(code.getBytes()).toString();
        return new Account("o" + id, "u" + id, "t" + id);
    }
}
