// Stand-in for the Aliyun one-tap login SDK's token listener (not the real SDK).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
