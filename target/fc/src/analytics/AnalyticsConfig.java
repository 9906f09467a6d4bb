package analytics;

/**
 * These are compile-time constants inlined into callers, so changing one needs those callers
 * recompiled.
 */
public final class AnalyticsConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didichuxing.doraemonkit";
    public static final String BUILD_TYPE = "release";
}
