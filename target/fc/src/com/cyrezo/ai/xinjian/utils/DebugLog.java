package com.cyrezo.ai.xinjian.utils;

import android.util.Log;

/**
 * 调试日志配置类
 */
public class DebugLog {

  private static final String TAG = "cwd";
  public static boolean enabled;
  private DebugLog() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  public static void debug(String msg) {
    if (enabled) Log.d(TAG, msg);
  }

  public static void debug(String tag, String msg) {
    if (enabled) Log.d(tag, msg);
  }

  public static void error(String msg) {
    if (enabled) Log.e(TAG, msg);
  }

  public static void error(String tag, String msg) {
    if (enabled) Log.e(tag, msg);
  }

  public static void info(String msg) {
    if (enabled) Log.i(TAG, msg);
  }

  public static void info(String tag, String msg) {
    if (enabled) Log.i(tag, msg);
  }

  public static void verbose(String msg) {
    if (enabled) Log.v(TAG, msg);
  }

  public static void verbose(String tag, String msg) {
    if (enabled) Log.v(tag, msg);
  }

}
