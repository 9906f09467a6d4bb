/*
 * Holds one shared countdown whose state CountdownTask reads and updates on the Timer's own
 * thread, so listener callbacks arrive off the main thread.
 */
package com.cyrezo.ai.xinjian.utils

import java.util.Timer

/**
 * 倒计时
 **/
object CountdownTimer {
    @JvmField val instance = this
    internal var timer: Timer? = null
    internal var listener: CountdownListener? = null
    internal var remainingSeconds: Long = 0

    interface CountdownListener {
        fun onTick(secondsRemaining: Long)
    }

    fun startCountdown(seconds: Long) {
        // While a timer exists, a second call does nothing and keeps the first duration.
        if (timer != null) return  // 防止重复开启
        remainingSeconds = seconds
        timer = Timer()
        // The first tick comes 200 ms after starting.
        timer?.schedule(CountdownTask(), 200, 1000) // 每秒执行一次
    }

    /**
     * Turns false once remainingSeconds reaches 0, even before the task has cleared timer.
     */
    val isRunning: Boolean
        get() = timer != null && remainingSeconds > 0

    /**
     * Stops the ticks but keeps listener and remainingSeconds, so a later startCountdown reports
     * to the same listener.
     */
    fun cancel() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    fun setListener(listener: CountdownListener?) {
        CountdownTimer.listener = listener
    }
}
