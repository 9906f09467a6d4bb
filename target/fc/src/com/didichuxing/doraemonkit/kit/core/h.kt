package com.didichuxing.doraemonkit.kit.core

import android.app.Activity

/**
 * Lifecycle-style hooks each take a nullable Activity, so implementations must handle null.
 */
interface h {
    fun a()
    fun <T : a> j(activity: Activity?, clazz: Class<T>): a?
    fun d(activity: Activity?): Map<String, a>?
    fun b(doKitViewClass: Class<out a>)
    fun h(tag: String)
    fun e(dokitIntent: c)
    fun c()
    fun onActivityDestroyed(activity: Activity?)
    fun onActivityStopped(activity: Activity?)
    fun g(activity: Activity?)
    fun onActivityPaused(activity: Activity?)
    fun f(dokitView: a)
    fun i()
}
