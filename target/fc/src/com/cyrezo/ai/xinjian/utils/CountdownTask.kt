package com.cyrezo.ai.xinjian.utils

import java.util.TimerTask

internal class CountdownTask : TimerTask() {
    override fun run() {
        // The listener receives 0 on the final tick before it is cleared.
        CountdownTimer.listener?.onTick(CountdownTimer.remainingSeconds)
        // At zero the timer stops itself and drops the listener, so the next countdown needs
        // setListener again.
        if (CountdownTimer.remainingSeconds <= 0) {
            CountdownTimer.timer?.cancel()
            CountdownTimer.timer = null
            CountdownTimer.listener = null
        } else {
            CountdownTimer.remainingSeconds = CountdownTimer.remainingSeconds - 1
        }
    }
}
