/*
 * Sends analytics events to the Sensors SDK, to Umeng and to the upload endpoint at
 * ApiManager.logUrl, choosing targets by a cached strategy string. trackEvent and trackTimedEvent
 * add login and time fields to the caller's map and pass it to the Sensors SDK. They then enrich
 * the same map with global properties and mb_ fields for Umeng and queue it for batched upload.
 * The JSON variants convert through toMap first. Timed events start with startTimer, which arms
 * the Sensors timer and a local EventTimer, and end with trackTimedEvent, which reads and removes
 * the local timer.
 */
package com.cyrezo.ai.xinjian.statistics;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;

import data.DataManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    /**
     * Strategy values: all sends to both SDKs, sensors only to SensorsDataAPI, umeng only to
     * MobclickAgent, the local timers and the batch upload.
     */
    public static class StrategyConstants {
        public static final String ALL = "all";
        public static final String SENSORS = "sensors";
        public static final String UMENG = "umeng";
    }

    private static String strategy;
    private static String userId;
    /**
     * Merged into every Umeng event after the event's own fields, so a global key of the same name
     * overrides the caller's value.
     */
    private static HashMap<String, Object> globalProperties = new HashMap<>();
    private static Disposable batchDisposable;
    /**
     * Events waiting for upload, each stored as a one-entry map from event name to its properties;
     * the list is emptied each time ten are collected.
     */
    private static ArrayList<HashMap<String, HashMap<String, String>>> pendingBatch = new ArrayList<>();

    /**
     * Writes the thirteen standard fields into obj and returns the same object. JSONObject.put
     * drops a key whose value is null, so null arguments leave those fields absent. A
     * JSONException is only printed.
     */
    public static JSONObject fillProperties(JSONObject obj,
                                            String logType,
                                            String eventName,
                                            String eventType,
                                            String pageUrl,
                                            String pageName,
                                            String moduleName,
                                            String moduleIndex,
                                            String objectType,
                                            String objectId,
                                            String objectText,
                                            String objectLink,
                                            String duration,
                                            String extraInfo) {
        try {
            obj.put("log_type", logType);
            obj.put("event_name", eventName);
            obj.put("event_type", eventType);
            obj.put("page_url", pageUrl);
            obj.put("page_name", pageName);
            obj.put("module_name", moduleName);
            obj.put("module_index", moduleIndex);
            obj.put("object_type", objectType);
            obj.put("object_id", objectId);
            obj.put("object_text", objectText);
            obj.put("object_link", objectLink);
            obj.put("duration", duration);
            obj.put("extra_info", extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Same fields as fillProperties for a HashMap, which keeps null arguments as null entries
     * instead of dropping them.
     */
    public static HashMap<String, String> fillParams(HashMap<String, String> obj,
                                                     String logType,
                                                     String eventName,
                                                     String eventType,
                                                     String pageUrl,
                                                     String pageName,
                                                     String moduleName,
                                                     String moduleIndex,
                                                     String objectType,
                                                     String objectId,
                                                     String objectText,
                                                     String objectLink,
                                                     String duration,
                                                     String extraInfo) {

        obj.put("log_type", logType);
        obj.put("event_name", eventName);
        obj.put("event_type", eventType);
        obj.put("page_url", pageUrl);
        obj.put("page_name", pageName);
        obj.put("module_name", moduleName);
        obj.put("module_index", moduleIndex);
        obj.put("object_type", objectType);
        obj.put("object_id", objectId);
        obj.put("object_text", objectText);
        obj.put("object_link", objectLink);
        obj.put("duration", duration);
        obj.put("extra_info", extraInfo);

        return obj;
    }

    /**
     * Clears only the timer store of each active SDK: the Sensors timers, the local
     * EventTimerManager table, or both.
     */
    public static void clearAllTimers() {
        String currentStrategy = getStrategy();

        if (StrategyConstants.ALL.equals(currentStrategy) || StrategyConstants.SENSORS.equals(currentStrategy)) {
            SensorsDataAPI.sharedInstance().clearTrackTimer();
        }
        if (StrategyConstants.ALL.equals(currentStrategy) || StrategyConstants.UMENG.equals(currentStrategy)) {
            EventTimerManager.getInstance().clearTimers();
        }

    }

    /**
     * The stored setting is read only while the cached value is empty, so setStrategy or the first
     * successful read fixes it for later calls. An empty stored value falls back to all.
     */
    public static String getStrategy() {
        if (TextUtils.isEmpty(strategy)) {
            strategy = (String) SpUtils.get(App.getInstance(), "statisticsStrategy", StrategyConstants.ALL);
        }

        if (TextUtils.isEmpty(strategy)) {
            strategy = StrategyConstants.ALL;
        }

        return strategy;
    }

    public static String getUserId() {
        // Reread from the login session on every call, so the static field only holds the latest
        // value; null or empty becomes an empty string.
        userId = LoginSession.instance.getUserId();

        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        return userId;
    }

    /**
     * optString turns every value into text, so numbers and booleans from the JSON arrive in the
     * map as strings.
     */
    private static HashMap toMap(JSONObject obj) {
        HashMap ret = new HashMap();
        if (obj == null) {
            return ret;
        }
        for (Iterator<String> iterator = obj.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            ret.put(key, obj.optString(key));
        }
        return ret;
    }

    /**
     * A value that JSONObject rejects raises JSONException, which is rethrown as an unchecked
     * RuntimeException.
     */
    private static JSONObject toJson(HashMap map) {
        JSONObject ret = new JSONObject();
        if (map == null) {
            return ret;
        }
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object value = map.get(key);
            try {
                ret.put(key, value);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        return ret;
    }

    public static void queueForBatchUpload(String event, HashMap hashMap) {
        HashMap<String, HashMap<String, String>> representation = new HashMap<>();
        representation.put(event, hashMap);
        pendingBatch.add(representation);
        // Upload starts once ten events are queued: the first nine calls only add, and the tenth
        // sends all ten.
        if (pendingBatch.size() < 10) {
            return;
        }
        // The batch is copied before the shared list is cleared, so the request keeps its ten
        // events while new ones start a fresh batch.
        ArrayList<HashMap<String, HashMap<String, String>>> batch = new ArrayList<>(pendingBatch);
        DataManager manager = new DataManager(ApiManager.getInstance().createRetrofit(ApiManager.logUrl).create(ApiService.class));
        Observable<BaseResponse<Boolean>> call = manager.recordEvents(batch);
        pendingBatch.clear();
        // The request runs and reports on the io scheduler, so this method returns without
        // waiting. A failed upload is only logged, and its events are not queued again.
        call.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in a static field, which each new upload
                        // replaces.
                        batchDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        response.getCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("pingBack", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("pingBack", "complete");
                    }
                });
    }

    public static void setGlobalProperties(JSONObject obj) {
        if (obj != null) {
            globalProperties = toMap(obj);
        }
    }

    public static void setStrategy(String stg) {
        strategy = stg;
    }

    public static void trackEvent(String event, HashMap hashMap) {
        String currentStrategy = getStrategy();

        // This branch writes log_time, uid, is_login and is_new into the caller's map, so under
        // all these keys also reach Umeng and the batch upload.
        if (StrategyConstants.ALL.equals(currentStrategy) || StrategyConstants.SENSORS.equals(currentStrategy)) {
            hashMap.put("log_time", String.valueOf(System.currentTimeMillis()));
            boolean isLogin = LoginGuard.isLoggedIn();
            boolean isNew = LoginSession.instance.isNewUser();
            hashMap.put("uid", String.valueOf(EventTracker.getUserId()));
            hashMap.put("is_login", String.valueOf(isLogin));
            hashMap.put("is_new", String.valueOf(isNew));
            SensorsDataAPI.sharedInstance().track(event, toJson(hashMap));
        }
        if (StrategyConstants.ALL.equals(currentStrategy) || StrategyConstants.UMENG.equals(currentStrategy)) {
            // Global properties are merged before the four mb_ fields, so those fields always hold
            // the values set here.
            hashMap.putAll(globalProperties);
            hashMap.put("mb_log_time", String.valueOf(System.currentTimeMillis()));
            String userId = LoginSession.instance.getUserId();

            userId = TextUtils.isEmpty(userId) ? "" : userId;
            boolean isLogin = LoginGuard.isLoggedIn();
            boolean isNew = LoginSession.instance.isNewUser();
            hashMap.put("mb_uid", String.valueOf(userId));
            hashMap.put("mb_is_login", String.valueOf(isLogin));
            hashMap.put("mb_is_new", String.valueOf(isNew));
            // Normalizes values for Umeng: Integer and Long stay numeric, null becomes an empty
            // string, and anything else becomes its text, so a Double 1.5 becomes "1.5". Replacing
            // values of existing keys does not change the map's structure, so the iteration
            // continues.
            try {
                Set set = hashMap.keySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Object param = iterator.next();
                    Object value = hashMap.get(param);
                    if (value instanceof Integer) {

                    } else if (value instanceof Long) {

                    } else if (value == null) {
                        hashMap.put(param, "");
                    } else {
                        hashMap.put(param, String.valueOf(value));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MobclickAgent.onEventObject(App.getInstance(), event, hashMap);

            // The same normalized map goes into the upload batch.
            queueForBatchUpload(event, hashMap);
        }
    }

    /**
     * toMap delivers every value as a string.
     */
    public static void trackEventJson(String event, JSONObject json) {
        trackEvent(event, toMap(json));
    }

    public static void trackTimedEvent(String event, HashMap hashMap) {
        try {
            String currentStrategy = EventTracker.getStrategy();
            if (StrategyConstants.ALL.equals(currentStrategy) || StrategyConstants.SENSORS.equals(currentStrategy)) {
                hashMap.put("log_time", String.valueOf(System.currentTimeMillis()));
                String uid = LoginSession.instance.getUserId();
                // Only null is replaced here; an empty id from the session is sent unchanged.
                uid = uid == null ? "" : uid;
                boolean isLogin = LoginGuard.isLoggedIn();
                boolean isNew = LoginSession.instance.isNewUser();
                hashMap.put("uid", uid);
                hashMap.put("is_login", String.valueOf(isLogin));
                hashMap.put("is_new", String.valueOf(isNew));
                SensorsDataAPI.sharedInstance().trackTimerEnd(event, toJson(hashMap));
            }
            if (StrategyConstants.ALL.equals(currentStrategy) || StrategyConstants.UMENG.equals(currentStrategy)) {

                // takeTimer removes the local timer, so a second end for the same event reports
                // duration 0 unless startTimer runs again. startTimer uses seconds, so a segment
                // that ran 90,500 ms gives 90.5.
                EventTimer timer = EventTimerManager.getInstance().takeTimer(event);
                float duration = 0;
                if (timer != null) {
                    duration = timer.getElapsedTime();
                }
                // The duration is written under both keys before the global properties are merged,
                // so a global key named duration or event_duration replaces it.
                hashMap.put("event_duration", String.valueOf(duration));
                hashMap.put("duration", String.valueOf(duration));
                hashMap.putAll(globalProperties);
                hashMap.put("mb_log_time", String.valueOf(System.currentTimeMillis()));
                String userId = LoginSession.instance.getUserId();

                userId = TextUtils.isEmpty(userId) ? "" : userId;
                boolean isLogin = LoginGuard.isLoggedIn();
                boolean isNew = LoginSession.instance.isNewUser();
                hashMap.put("mb_uid", String.valueOf(userId));
                hashMap.put("mb_is_login", String.valueOf(isLogin));
                hashMap.put("mb_is_new", String.valueOf(isNew));
                // Unlike trackEvent, values go to Umeng without the null and string conversion.
                MobclickAgent.onEventObject(App.getInstance(), event, hashMap);
                queueForBatchUpload(event, hashMap);
            }
        } catch (Exception e) {
            // Any failure, including a RuntimeException from toJson, is printed, and the remaining
            // steps are skipped.
            e.printStackTrace();
        }
    }

    public static void trackTimedEventJson(String event, JSONObject json) {
        trackTimedEvent(event, toMap(json));
    }

    public static void startTimer(String event) {
        String currentStrategy = getStrategy();
        if (StrategyConstants.ALL.equals(currentStrategy) || StrategyConstants.SENSORS.equals(currentStrategy)) {
            // Removing first discards any running Sensors timer for this event, so a restart
            // measures from now.
            SensorsDataAPI.sharedInstance().removeTimer(event);
            SensorsDataAPI.sharedInstance().trackTimerStart(event);
        }

        if (StrategyConstants.ALL.equals(currentStrategy) || StrategyConstants.UMENG.equals(currentStrategy)) {
            // The local timer is replaced by a fresh one that counts in seconds from the current
            // elapsedRealtime.
            EventTimerManager.getInstance().removeTimer(event);
            EventTimerManager
                    .getInstance()
                    .addTimer(event, new EventTimer(TimeUnit.SECONDS, SystemClock.elapsedRealtime()));
        }
    }

}
