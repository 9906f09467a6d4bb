package analytics;

import android.view.View;

import com.didi.hummer.context.HummerContext;

import java.util.Map;

/**
 * Hummer 事件埋点对接器（空实现）。
 */
public class HummerTracker {


    /**
     * 上报 Hummer 事件，当前不做任何处理。
     *
     * @param context   发生事件的 HummerContext
     * @param view      发生事件的 View
     * @param eventType 事件类型
     * @param params    自定义数据
     */
    public static void trackEvent(HummerContext context, View view, String eventType, Map<String, String> params) {
    }


    /**
     * 为给定的 {@link HummerContext} 设置 tracker，当前不做任何处理。
     *
     * @param context 需要设置 tracker 的 HummerContext
     */
    public static void install(HummerContext context) {
    }
}
