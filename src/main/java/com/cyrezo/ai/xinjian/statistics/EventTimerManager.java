/*
 * Keeps one process-wide table of EventTimer objects keyed by event name, which the tracking code
 * uses to start, pause, end and collect timers. All access to the map is synchronized on the map
 * itself. The bulk pause and resume methods stamp segment boundaries with
 * SystemClock.elapsedRealtime, so the time between them is left out of the timers that
 * pauseAllTimers folded.
 */
package com.cyrezo.ai.xinjian.statistics;

import android.os.SystemClock;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.SADataHelper;

import java.util.HashMap;
import java.util.Map;

public class EventTimerManager {

    private final Map<String, EventTimer> timers = new HashMap<>();

    private EventTimerManager() {
    }

    /**
     * The holder class creates the single instance the first time getInstance touches it.
     */
    public static synchronized EventTimerManager getInstance() {
        return InstanceHolder.instance;
    }

    public void addTimer(String event, EventTimer timer) {
        synchronized (timers) {
            // A second timer under the same event name replaces the first.
            timers.put(event, timer);
        }
    }

    public void resumeAllTimers() {
        try {
            synchronized (timers) {
                for (Map.Entry<String, EventTimer> entry : timers.entrySet()) {
                    if (entry == null) continue;
                    EventTimer timer = entry.getValue();
                    if (timer == null) continue;
                    long current = SystemClock.elapsedRealtime();
                    // Every non-null timer gets a fresh segment start, including $AppEnd and
                    // timers flagged paused; accumulated totals stay as they are.
                    timer.setStartTime(current);
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    public void pauseAllTimers() {
        try {
            synchronized (timers) {
                for (Map.Entry<String, EventTimer> entry : timers.entrySet()) {
                    if (entry == null) continue;
                    String key = entry.getKey();
                    // The $AppEnd timer is skipped, so its running segment is not folded into its
                    // total.
                    if ("$AppEnd".equals(key)) continue;
                    EventTimer timer = entry.getValue();
                    if (timer == null) continue;
                    if (timer.isPaused()) continue;
                    long current = SystemClock.elapsedRealtime();
                    // The paused flag is not set; the elapsed segment only moves into the total.
                    // Example: start 5,000, now 8,000, total 1,000 becomes 4,000.
                    timer.setAccumulatedDuration(timer.getAccumulatedDuration() + (current - timer.getStartTime()));
                    timer.setStartTime(SystemClock.elapsedRealtime());
                }

            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    public void clearTimers() {
        try {
            synchronized (timers) {
                timers.clear();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    /**
     * The timer is removed as it is returned, so a second take for the same event returns null.
     */
    public EventTimer takeTimer(String event) {
        synchronized (timers) {
            EventTimer eventTimer = timers.get(event);
            timers.remove(event);
            return eventTimer;
        }
    }

    public void removeTimer(String event) {
        synchronized (timers) {
            timers.remove(event);
        }
    }

    public void setTimerEnd(String eventName, long endTime) {
        synchronized (timers) {
            EventTimer timer = timers.get(eventName);
            if (timer != null) {
                timer.setEndTime(endTime);
            }
        }
    }

    public void pauseTimer(final String eventName, long timestamp, final boolean pause) {
        try {
            SADataHelper.assertEventName(eventName);
            synchronized (timers) {
                EventTimer timer = timers.get(eventName);
                // Repeating the current state is ignored, so two pauses in a row do not add a
                // segment twice. If assertEventName throws, the exception is logged and the timer
                // is left unchanged.
                if (timer != null && timer.isPaused() != pause) {
                    timer.updatePauseState(pause, timestamp);
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    private static class InstanceHolder {
        private static final EventTimerManager instance = new EventTimerManager();
    }
}
