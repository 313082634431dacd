/*
 * Callback for a mobile-number lookup, reporting success with a token and number, an error with a
 * token and message, or dismissal; every method defaults to doing nothing, so implementers
 * override only what they need.
 */
package com.brivalio.verify.auth.yidun;

public interface MobileCallback {
    default void onGetMobileNumberSuccess(String token, String mobile) {
    }

    default void onGetMobileNumberError(String token, String msg) {
    }

    default void onDismiss() {
    }

    /** 默认实现，均不做任何处理 */
    final class MobileCallbackDispatcher {

        public static void dispatchMobileSuccess(MobileCallback callback , String token, String mobile) {

        }

        public static void dispatchMobileError(MobileCallback callback , String token, String msg) {

        }

        public static void dispatchDismiss(MobileCallback callback) {

        }
    }
}
