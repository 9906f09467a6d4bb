// Stand-in for the SensorsData analytics SDK's logger (not the real SDK): logs nothing.
package com.sensorsdata.analytics.android.sdk;

public class SALog {
    public static void printStackTrace(Exception e) {
    }
}
