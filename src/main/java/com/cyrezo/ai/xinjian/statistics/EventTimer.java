/*
 * Measures an event's duration in SystemClock.elapsedRealtime milliseconds, adding up the running
 * segments between pauses. The running segment starts at segmentStart, and updatePauseState folds
 * it into accumulatedDuration on pause. getElapsedTime converts the total into the unit given at
 * construction.
 */
package com.cyrezo.ai.xinjian.statistics;

import android.os.SystemClock;

import com.sensorsdata.analytics.android.sdk.SALog;

import java.util.concurrent.TimeUnit;

public class EventTimer {
    private long endTime;//埋点定时器结束时间
    private long accumulatedDuration;//累积总时长
    private long segmentStart;//分段时长开始时间
    private boolean paused = false;//是否暂停计时
    private final TimeUnit timeUnit;

    public EventTimer(TimeUnit timeUnit, long startTime) {
        this.segmentStart = startTime;
        this.timeUnit = timeUnit;
        accumulatedDuration = 0;
        // -1 marks that no end time has been fixed yet.
        endTime = -1;
    }

    public float getElapsedTime() {
        if (paused) {
            // While paused, the current segment counts as zero, so the result is just the
            // accumulated total.
            endTime = segmentStart;
        } else {
            // The first call fixes endTime to the clock and later calls reuse it, unless
            // setEndTime has already stored a non-negative value.
            endTime = endTime < 0 ? SystemClock.elapsedRealtime() : endTime;
        }
        long time = endTime - segmentStart + accumulatedDuration;

        // Totals below zero or above one day (86,400,000 ms) are reported as 0.
        if (time < 0 || time > 24 * 60 * 60 * 1000) {
            return 0;
        }
        try {
            float duration;
            if (timeUnit == TimeUnit.MILLISECONDS) {
                duration = time;
            } else if (timeUnit == TimeUnit.SECONDS) {
                duration = time / 1000.0f;
            } else if (timeUnit == TimeUnit.MINUTES) {
                duration = time / 1000.0f / 60.0f;
            } else if (timeUnit == TimeUnit.HOURS) {
                duration = time / 1000.0f / 60.0f / 60.0f;
            } else {
                duration = time;
            }
            if (duration < 0) {
                return 0;
            }

            // Examples: 90,500 ms in SECONDS gives 90.5; 1,234 ms in MINUTES is 0.020566…, which
            // becomes 0.021.
            return Math.round((double) duration * 1000) / 1000f;//四舍五入到小数点后3位
        } catch (Exception e) {
            SALog.printStackTrace(e);
            return 0;
        }
    }

    public long getEndTime() {
        return endTime;
    }

    public long getAccumulatedDuration() {
        return accumulatedDuration;
    }

    public long getStartTime() {
        return segmentStart;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setAccumulatedDuration(long eventAccumulatedDuration) {
        this.accumulatedDuration = eventAccumulatedDuration;
    }

    public void setStartTime(long startTime) {
        this.segmentStart = startTime;
    }

    public void updatePauseState(boolean pause, long currentTime) {
        this.paused = pause;
        if (paused) {
            // Only a switch to paused adds the segment from segmentStart to currentTime; resuming
            // just moves segmentStart, so the paused gap is never counted.
            accumulatedDuration += (currentTime - segmentStart);
        }
        segmentStart = currentTime;
    }
}
