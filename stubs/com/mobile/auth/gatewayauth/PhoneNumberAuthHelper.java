// Stand-in for the Aliyun one-tap login SDK (not the real SDK). The carrier gateway can't be reached
// here: asking for a login token always reports a failure to the token listener, after the call
// has returned (on the main thread), so the code takes its own fallback (phone number and SMS code).
// Nobody is signed in.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static final PhoneNumberAuthHelper INSTANCE = new PhoneNumberAuthHelper();
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onTokenFailed("{\"code\":\"-1\",\"msg\":\"one-tap login is not available\"}");
            }
        });
    }

    public void quitLoginPage() {
    }
}
