package com.didichuxing.doraemonkit.kit.core

import android.app.Activity
import android.view.View

/**
 * Single callback. Activity and view may be null, but params is never null.
 */
interface i {
    /**
     * @param activity     activity
     * @param view         view
     * @param eventType    事件类型
     * @param params       其他参数
     */
    fun a(activity: Activity?, view: View?, eventType: String, params: Map<String, String>)
}
