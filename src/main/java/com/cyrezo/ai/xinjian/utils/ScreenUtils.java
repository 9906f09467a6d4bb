/*
 * Groups static helpers for screen size, the installed version name, MD5 digests and simple text
 * checks. The sign, hash and digest methods all pass to md5, and getAppVersionName passes to
 * getVersionName. The text checks and md5 throw on null text.
 */
package com.cyrezo.ai.xinjian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Screen sizes, the app version, request signatures (MD5 hex) and text checks for the voice bubble.
 */
public class ScreenUtils {

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Activity activity) {
    return activity.getResources().getDisplayMetrics().heightPixels;
  }

  public static int dp2px(Context context, float dp) {
    return CommonUtils.dpToPx(context, dp);
  }

  public static String getVersionName(Context context) {
    try {
      // Reads versionName from the package info of the app's own package. NameNotFoundException
      // gives "" instead.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public static String getAppVersionName(Context context) {
    return getVersionName(context);
  }

  public static String md5(String text) {
    try {
      // The text is encoded as UTF-8 first, so the digest does not depend on the device's default
      // charset.
      byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : bytes) {
        // b & 0xff turns the signed byte into 0-255 and %02x pads it to two lower-case hex digits,
        // so the result has 32 chars; for example byte -1 gives "ff" and 10 gives "0a".
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      return "";
    }
  }

  public static String sign(String text) {
    return md5(text);
  }

  public static String hash(String text) {
    return md5(text);
  }

  public static String digest(String text) {
    return md5(text);
  }

  /**
   * Collapses runs of whitespace and trims the ends.
   */
  public static String normalizeText(String text) {
    // \s+ also matches tabs and line breaks: " a \n\t b " becomes "a b".
    return text.replaceAll("\\s+", " ").trim();
  }

  public static Boolean isChineseText(String text) {
    // (?s) lets . cross line breaks, so one character in U+4E00 to U+9FA5 on any line is enough to
    // return true.
    return text.matches("(?s).*[\\u4e00-\\u9fa5].*");
  }

  public static Boolean isEnglishText(String text) {
    // True if at least one ASCII letter appears anywhere, even inside mostly Chinese text.
    return text.matches("(?s).*[A-Za-z].*");
  }
}
