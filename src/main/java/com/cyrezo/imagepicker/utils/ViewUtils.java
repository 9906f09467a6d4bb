package com.cyrezo.imagepicker.utils;

import android.view.MotionEvent;
import android.view.View;

public class ViewUtils {
    /** Dims the view while it is pressed; clicks still reach its click listener. */
    public static void applyPressEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }

    /** Readies a clickable row: it dims while pressed. */
    public static void setup(View view) {
        applyPressEffect(view);
    }
}
