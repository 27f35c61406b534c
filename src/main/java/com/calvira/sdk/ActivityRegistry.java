/*
 * Keeps one process-wide map from string keys to open activities, so they can be finished by key
 * or all at once. Callers register an activity, keep the key it returns, and later pass that key
 * to closeActivity; closeAll finishes every entry and empties the map.
 */
package com.calvira.sdk;

import android.app.Activity;

import com.calvira.sdk.activity.YXWebGameCenterActivity;

import java.util.HashMap;
import java.util.Iterator;

public class ActivityRegistry {
    private static ActivityRegistry activityRegistry;
    private HashMap<String, Activity> activityMap;
    private int counter = 0;

    private ActivityRegistry() {
        this.activityMap = null;
        this.activityMap = new HashMap<>();
    }

    public static synchronized ActivityRegistry getInstance() {
        synchronized (ActivityRegistry.class) {
            if (activityRegistry == null) {
                activityRegistry = new ActivityRegistry();
            }
            return activityRegistry;
        }
    }

    /**
     * Returns the key actually stored. Game-center activities get a running suffix, so registering
     * two under "game" yields "game_1" and then "game_2". The counter is never reset, even by
     * closeAll. Any other activity registered under an existing key replaces the old entry without
     * finishing it.
     */
    public String registerActivity(String key, Activity activity) {
        // 游戏中心页面可多开，按序号区分
        if (activity instanceof YXWebGameCenterActivity) {
            this.counter++;
            key = key + "_" + this.counter;
        }
        this.activityMap.put(key, activity);
        return key;
    }

    public void closeAll() {
        Iterator<String> it = this.activityMap.keySet().iterator();
        while (it.hasNext()) {
            finishIfAlive(this.activityMap.get(it.next()));
        }
        this.activityMap.clear();
    }

    public void closeActivity(String key) {
        finishIfAlive(this.activityMap.remove(key));
    }

    private final void finishIfAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }
}
