package config;

/**
 * These are compile-time constants inlined into callers, so changing one needs those callers
 * recompiled.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.sina.weibo";
    public static final String BUILD_TYPE = "release";
    public static final String DEFAULT_PAGE = "openDefault";
}
