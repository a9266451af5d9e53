// Stand-in for the Google Analytics v3 EasyTracker: one shared tracker that records the activity
// it was started for.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker extends Tracker {
    private static EasyTracker instance;
    public boolean started;
    public Activity activity;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        this.activity = activity;
        started = true;
    }

    public void activityStop(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            started = false;
        }
    }
}
