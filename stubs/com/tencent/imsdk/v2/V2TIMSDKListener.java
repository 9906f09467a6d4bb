// Stand-in for the Tencent IM SDK's connection listener (not the real SDK). No server connection
// exists here, so the stand-in never reports a connection change.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
