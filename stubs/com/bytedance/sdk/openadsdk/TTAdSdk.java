// Stand-in for the Pangle/GroMore ad SDK's entry point (not the real SDK): no ad is ever served.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
