/*
 * Wraps Toast.makeText for one-line messages; the two-argument showToast and showError both route
 * to the three-argument form with the short duration.
 */
package com.cyrezo.imagepicker.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String message) {
        showToast(context, message, false);
    }

    public static void showToast(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives the same short toast as showToast(context, message).
     */
    public static void showError(Context context, String message) {
        showToast(context, message, false);
    }
}
