// Stand-in for the Pangle/GroMore ad SDK's feed ad (not the real SDK); never served here.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public interface TTFeedAd extends TTNativeAd {
    View getAdView();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();
}
