/*
 * Receives a token request's outcome, either an error with a token and message or success with two
 * tokens.
 */
package com.brivalio.verify.auth.yidun;

public interface TokenCallback {
    void onGetTokenError(String YDToken, String msg);

    void onGetTokenSuccess(String accessToken, String token);
}
