/*
 * Static helpers for three jobs. It computes the great-circle distance between two
 * latitude/longitude points with the haversine formula on a sphere of EARTH_RADIUS meters. It
 * formats a money string given in hundredths with thousands separators. It converts between dp, sp
 * and pixels using the display metrics, with rounding.
 */
package com.cyrezo.ai.xinjian.utils;

import android.content.Context;

import java.math.BigDecimal;

public class CommonUtils {

  public static CommonUtils instance;
  private static final double EARTH_RADIUS = 6378137.0; //地球半径

  /**
   * 转化为弧度(rad)
   *
   * @param d double
   */
  private static double toRadians(double degrees) {
    return degrees * Math.PI / 180d;
  }

  // 单例模式
  public static synchronized CommonUtils getInstance() {
    if (instance == null) {
      instance = new CommonUtils();
    }
    return instance;
  }

  public static String getDistanceText(double lat1, double lng1, double lat2, double lng2) {
    double radLat1 = toRadians(lat1);
    double radLat2 = toRadians(lat2);
    double a = radLat1 - radLat2;
    double b = toRadians(lng1) - toRadians(lng2);
    double s = 2 * Math.asin(Math.sqrt(
        Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math
            .pow(Math.sin(b / 2), 2)));
    s = s * EARTH_RADIUS;
    // Math.round returns a long and 10000 is an int, so this division keeps whole meters only:
    // 1234.56 becomes 1234.0.
    s = Math.round(s * 10000) / 10000;
    String distanceText;
    // Above 1000 m the text is whole kilometers printed from a double: 1234.0 gives "1.0km" and
    // 600000 gives ">500km". Up to and including 1000 m it reads like "850.0m".
    if (s > 1000) {
      distanceText = Math.floor(s / 1000) > 500 ? ">500km" : (Math.floor(s / 1000)) + "km";
    } else {
      distanceText = s + "m";
    }
    return distanceText;
  }

  public static double getDistanceMeters(double lat1, double lng1, double lat2, double lng2) {
    double radLat1 = toRadians(lat1);
    double radLat2 = toRadians(lat2);
    double a = radLat1 - radLat2;
    double b = toRadians(lng1) - toRadians(lng2);
    double s = 2 * Math.asin(Math.sqrt(
        Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math
            .pow(Math.sin(b / 2), 2)));
    s = s * EARTH_RADIUS;
    // Dividing by 10000d keeps four decimal places, unlike getDistanceText.
    return Math.round(s * 10000) / 10000d;
  }

  public static String formatMoney(String money_s) {
    // money_s must not be null. "0" short-circuits to "0.00". Other input is read as hundredths,
    // so movePointLeft(2) turns "1234567" into "12345.67".
    if (!money_s.equals("0")) {
      BigDecimal money_f = new BigDecimal(money_s);
      StringBuffer stringBuffer = new StringBuffer();
      String[] money_end_s = money_f.movePointLeft(2).toPlainString().split("\\.");
      stringBuffer.append("" + money_end_s[0]);

      // Inserts from the right in steps of three so earlier insert positions stay valid: "1234567"
      // gets commas at index 4 and then 1, giving "1,234,567".
      for (int i = stringBuffer.length(); (i = i - 3) > 0; ) {
        stringBuffer.insert(i, ",");
      }
      StringBuffer return_money = new StringBuffer();
      return_money.append("" + stringBuffer).append(".");
      // Pads a one-digit fraction with a trailing zero.
      money_end_s[1] = money_end_s[1].length() >= 2 ? money_end_s[1] : money_end_s[1] + "0";
      return_money.append(money_end_s[1]);
      return return_money.toString();
    }

    return "0.00";
  }

  /**
   * dp转px
   */
  public static int dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5f before the int cast rounds non-negative results to the nearest integer: 10 dp at
    // density 2.75 gives 28 px.
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * px转dp
   */
  public static int pxToDp(Context context, float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5f);
  }

  /**
   * sp转px
   */
  public static int spToPx(Context context, float spValue) {
    // scaledDensity includes the user's font-size setting, so sp conversions follow it while dp
    // conversions do not.
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  /**
   * px转sp
   */
  public static int pxToSp(Context context, float pxValue) {
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (pxValue / fontScale + 0.5f);
  }
}
