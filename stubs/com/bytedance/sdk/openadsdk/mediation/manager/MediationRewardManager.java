// Stand-in for the GroMore mediation reward-ad manager (not the real SDK).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager {
    void destroy();
}
