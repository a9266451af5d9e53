// Stand-in for the Crashlytics crash-report client: start(Context) starts it, logException(Throwable)
// logs the report and keeps it in reports.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {
    public static Context context;
    public static final List<Throwable> reports = Collections.synchronizedList(new ArrayList<>());

    public static void start(Context context) {
        Crashlytics.context = context;
    }

    public static void logException(Throwable report) {
        Log.e("CrashReport", "report", report);
        // Kept in memory; the real client sends reports to its service.
        reports.add(report);
    }
}
