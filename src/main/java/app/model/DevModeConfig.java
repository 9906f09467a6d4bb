package app.model;

/**
 * The developer mode switched on in the about screen: error toasts then carry the trace id of the
 * last request.
 */
public class DevModeConfig {

    public static boolean devMode;

    public static String traceId;
}
