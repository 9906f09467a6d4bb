// Stand-in for the GroMore mediation native-ad manager (not the real SDK).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();
}
