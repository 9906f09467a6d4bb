package com.cyrezo.ai.xinjian.app;

import android.app.Activity;

import com.cyrezo.ai.xinjian.base.BaseActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of live activities. BaseActivity adds itself in onCreate and removes
 * itself in onDestroy.
 */
public class ActivityStack {

    private Set<Activity> activities;
    private static ActivityStack instance;

    public static ActivityStack getInstance(){
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * The set is created lazily on first add. Until then, getActivities returns null.
     */
    public void addActivity(Activity act) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(act);
    }

    /**
     * Finishes every tracked activity, then kills the process. Code after this call does not run.
     */
    public void exitApp() {
        if (activities != null) {
            synchronized (activities) {
                for (Activity act : activities) {
                    act.finish();
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * The class must match exactly, so subclasses of activityClass are not finished.
     */
    public void finishActivity(Class<? extends BaseActivity> activityClass){
        for (Activity activity : activities){
            if (activity.getClass() == activityClass){
                activity.finish();
            }
        }
    }

    public Set<Activity> getActivities() {
        return activities;
    }

    /**
     * The match is exact, as in finishActivity. The result is false before any activity has been
     * added.
     */
    public boolean hasActivity(Class<? extends BaseActivity> activityClass){
        if (activities != null) {
            for (Activity activity : activities){
                if (activity.getClass() == activityClass){
                    return true;
                }
            }
        }
        return false;
    }

    public void removeActivity(Activity act) {
        if (activities != null) {
            activities.remove(act);
        }
    }

    public void setActivities(Set<Activity> activities) {
        this.activities = activities;
    }
}
