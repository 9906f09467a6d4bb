package com.cyrezo.ai.xinjian.widget;

/**
 * The listener is never called back, so a caller waiting on it gets no result.
 */
public final class ShareUtilsKt {
    // default implementation, does nothing
    public static void shareToChannel(BitmapShareView.OnShareListener listener, String type) {
    }
}
