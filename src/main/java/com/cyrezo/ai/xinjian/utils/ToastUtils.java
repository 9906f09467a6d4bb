/*
 * Shows toasts only when called on the main thread. One static reference lets each new request
 * cancel the toast still on screen. Plain toasts go through showToast with a duration, while the
 * two custom variants inflate a layout, put the text in its Ns view and center it vertically.
 * Every other method forwards to showToast, and every method drops empty text and swallows
 * exceptions.
 */
package com.cyrezo.ai.xinjian.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;

/**
 * 提示类工具类
 */
public class ToastUtils {

  /**
   * Holds only the last toast shown through this class, so toasts created elsewhere are not
   * cancelled.
   */
  private static Toast currentToast; // 用于跟踪当前显示的Toast

  // 基础Toast显示方法
  public static void showToast(final String info, final int duration) {
    if (TextUtils.isEmpty(info)) {
      return;
    }
    try {
      // 取消之前的Toast
      if (currentToast != null) {
        // Cancelling happens before the thread check, so a call from a background thread still
        // removes the visible toast but shows nothing new.
        currentToast.cancel();
        currentToast = null;
      }

      // 安全获取主线程Looper（避免非主线程直接操作UI）
      Looper looper = Looper.myLooper();
      // Off the main thread the call returns silently instead of posting to the main thread.
      if (looper == null || looper != Looper.getMainLooper()) {
        return;
      }

      currentToast = Toast
          .makeText(App.getInstance(), info, duration);
      currentToast.show();

    } catch (Exception e) {
      // 捕获可能的空指针或系统异常
    }
  }

  public static void showCustomShortToast(final String info) {
    if (TextUtils.isEmpty(info)) {
      return;
    }

    try {
      if (currentToast != null) {
        currentToast.cancel();
        currentToast = null;
      }

      Looper looper = Looper.myLooper();
      if (looper == null || looper != Looper.getMainLooper()) {
        return;
      }
      // Layouts S7 and T7 must each contain a TextView with id Ns. If it is missing, the exception
      // is swallowed and no toast appears.
      View toastView = LayoutInflater.from(App.getInstance()).inflate(R.layout.S7, null);
      currentToast = new Toast(App.getInstance());
      currentToast.setView(toastView);
      TextView toastTextView = toastView.findViewById(R.id.Ns);
      toastTextView.setText(info);
      currentToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
      currentToast.setDuration(Toast.LENGTH_SHORT);
      currentToast.show();

    } catch (Exception e) {
      // 捕获可能的异常
    }
  }

  public static void showCustomLongToast(final String info) {
    if (TextUtils.isEmpty(info)) {
      return;
    }

    try {
      if (currentToast != null) {
        currentToast.cancel();
        currentToast = null;
      }

      Looper looper = Looper.myLooper();
      if (looper == null || looper != Looper.getMainLooper()) {
        return;
      }
      // Same as the short variant except for layout T7 and a long duration; the Toast is held in a
      // local variable as well as the static field.
      View toastView = LayoutInflater.from(App.getInstance()).inflate(R.layout.T7, null);
      Toast toast = new Toast(App.getInstance());
      currentToast = toast;
      toast.setView(toastView);
      TextView toastTextView = toastView.findViewById(R.id.Ns);
      toastTextView.setText(info);
      toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
      toast.setDuration(Toast.LENGTH_LONG);
      toast.show();

    } catch (Exception e) {
      // 捕获可能的异常
    }
  }


  // 长时间Toast（资源ID）
  public static void showLongToastRes(int resId) {
    // The looked-up text goes through showToast's empty check, so an empty string shows nothing.
    showToast(ResourceUtils.getString(resId), Toast.LENGTH_LONG);
  }

  // 长时间Toast（字符串）
  public static void showLongToast(String info) {
    showToast(info, Toast.LENGTH_LONG);
  }

  // 短时间Toast（资源ID）
  public static void showShortToastRes(int resId) {
    showToast(ResourceUtils.getString(resId), Toast.LENGTH_SHORT);
  }

  // 短时间Toast（字符串）
  public static void showShortToast(String info) {
    showToast(info, Toast.LENGTH_SHORT);
  }

  // The names callers also use for the short toast.
  public static void showToast(String info) {
    showShortToast(info);
  }

  public static void show(String info) {
    showShortToast(info);
  }

  public static void showMessage(String info) {
    showShortToast(info);
  }

  public static void showError(String info) {
    // Errors look the same as ordinary messages, because no separate style is applied here.
    showShortToast(info);
  }

  public static void showErrorToast(String info) {
    showShortToast(info);
  }
}
