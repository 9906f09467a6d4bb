// Stand-in for the SensorsData analytics SDK's WebView hook (not the real SDK): injects nothing and
// loads the url in the WebView, as the call it replaced did.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;
import android.webkit.WebView;

public class JSHookAop {
    public static void loadUrl(View webView, String url) {
        ((WebView) webView).loadUrl(url);
    }
}
