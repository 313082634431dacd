package com.brivalio.verify.auth.yidun;

public interface TokenCallback {
    /**
     * Both string arguments are passed through as given by the caller.
     */
    void onGetTokenError(String msg, String s);

    void onGetTokenSuccess(String accessToken, String token);
}
