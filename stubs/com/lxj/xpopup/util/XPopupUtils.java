// Stands in for XPopup's com.lxj.xpopup.util.XPopupUtils (library not served by any registry).
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    /** dp to whole pixels, rounded to nearest. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
