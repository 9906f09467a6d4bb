// Stand-in for the SensorsData analytics SDK's data checks (not the real SDK): rejects an invalid event name.
package com.sensorsdata.analytics.android.sdk.util;

public class SADataHelper {
    public static void assertEventName(String name) {
        if (name == null || !name.matches("[$a-zA-Z_][$a-zA-Z0-9_]{0,99}")) {
            throw new IllegalArgumentException("invalid event name: " + name);
        }
    }
}
