/*
 * Callback for a phone-number request, where onStart and onCancel must be implemented and
 * onPhoneNumber receives an access code.
 */
package com.brivalio.verify.auth.yidun;

public interface PhoneCallback {
    void onStart();

    default void onPhoneNumber(String accessCode) {
        // Forwards to dispatchPhone, whose body is empty, so without an override the access code
        // is dropped.
        PhoneCallbackDispatcher.dispatchPhone(this, accessCode);
    }

    void onCancel();

    final class PhoneCallbackDispatcher {

        /** 默认实现，不做任何处理 */
        public static void dispatchPhone(PhoneCallback callback , String accessCode) {

        }
    }
}
