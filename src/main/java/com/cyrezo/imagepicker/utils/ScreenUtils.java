package com.cyrezo.imagepicker.utils;

import android.content.Context;

public class ScreenUtils {
    /** dp to whole pixels, rounded to nearest. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
