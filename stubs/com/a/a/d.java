// Stand-in for the crash-report client: a(Context) starts it, a(Throwable) logs the report and
// keeps it in reports.
package com.a.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d {
    public static Context context;
    public static final List<Throwable> reports = Collections.synchronizedList(new ArrayList<>());

    public static void a(Context context) {
        d.context = context;
    }

    public static void a(Throwable report) {
        Log.e("CrashReport", "report", report);
        reports.add(report);
    }
}
