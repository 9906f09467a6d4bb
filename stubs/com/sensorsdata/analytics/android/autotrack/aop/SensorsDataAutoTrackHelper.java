// Stand-in for the SensorsData analytics SDK's click auto-track helper (not the real SDK): records nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.MenuItem;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackMenuItem(Object thiz, MenuItem menuItem) {
    }
}
