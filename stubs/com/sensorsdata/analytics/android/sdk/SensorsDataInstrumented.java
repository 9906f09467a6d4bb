// Stand-in for the SensorsData analytics SDK's marker annotation (not the real SDK): marks nothing at run time.
package com.sensorsdata.analytics.android.sdk;

public @interface SensorsDataInstrumented {
}
