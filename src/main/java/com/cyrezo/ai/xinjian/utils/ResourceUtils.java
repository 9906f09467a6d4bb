/*
 * Reads strings, colours and display metrics through App.getInstance(), so those methods need no
 * caller context but use the application's configuration rather than an activity's. Most public
 * methods are aliases that pass straight on to another one here. Integer dp-to-px and px-to-dp
 * conversions go through CommonUtils, and dp() does its own float arithmetic.
 */
package com.cyrezo.ai.xinjian.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.cyrezo.ai.xinjian.app.App;

/**
 * Strings, colors and dimensions read through the application context.
 */
public class ResourceUtils {

  public static Context getAppContext() {
    return App.getInstance();
  }

  public static String getString(int resId) {
    return getAppContext().getString(resId);
  }

  /**
   * formatArgs fill the placeholders of the string resource, using the app context's locale.
   */
  public static String getString(int resId, Object... formatArgs) {
    return getAppContext().getString(resId, formatArgs);
  }

  public static String formatString(int resId, Object... formatArgs) {
    return getString(resId, formatArgs);
  }

  public static String getFormatString(int resId, Object... formatArgs) {
    return getString(resId, formatArgs);
  }

  public static String getResString(int resId) {
    return getString(resId);
  }

  public static int getColor(int resId) {
    // ContextCompat resolves the colour for the application context's theme.
    return ContextCompat.getColor(getAppContext(), resId);
  }

  public static int getResColor(int resId) {
    return getColor(resId);
  }

  public static DisplayMetrics getDisplayMetrics() {
    return getAppContext().getResources().getDisplayMetrics();
  }

  public static DisplayMetrics displayMetrics() {
    return getDisplayMetrics();
  }

  /**
   * The overloads without a context pass the application context, so all the int conversions end
   * up in CommonUtils.dpToPx.
   */
  public static int dp2px(Context context, float dp) {
    return CommonUtils.dpToPx(context, dp);
  }

  public static int dp2px(float dp) {
    return dp2px(getAppContext(), dp);
  }

  public static int dpToPx(Context context, float dp) {
    return dp2px(context, dp);
  }

  public static int dpToPx(float dp) {
    return dp2px(dp);
  }

  public static int dip2px(Context context, float dp) {
    return dp2px(context, dp);
  }

  public static float dp(float dp) {
    // Keeps the fraction and skips CommonUtils: 1.5 dp at density 2.0 gives 3.0.
    return dp * getDisplayMetrics().density;
  }

  public static int px2dp(Context context, int px) {
    return CommonUtils.pxToDp(context, px);
  }

  public static void removeFromParent(View view) {
    // Only a ViewGroup parent can remove a child; a null view, or a view with no parent or another
    // kind of parent, is left alone.
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }

  public static void detachFromParent(View view) {
    removeFromParent(view);
  }
}
