// Stand-in for the Pangle/GroMore ad SDK's ad manager (not the real SDK). No ad ever fills: every
// feed or reward-video load reports to its listener that it failed to load.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private static final int NO_FILL = -1;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
                if (listener != null) listener.onError(NO_FILL, "no ad");
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                if (listener != null) listener.onError(NO_FILL, "no ad");
            }
        };
    }
}
