/*
 * Reports an operation's outcome as success or error, with neither carrying data.
 */
package com.brivalio.verify.auth.yidun;

public interface ResultCallback {
    void onSuccess();

    void onError();
}
