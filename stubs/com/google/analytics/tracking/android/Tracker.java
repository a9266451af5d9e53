// Stand-in for the Google Analytics v3 tracker: send() logs each hit and keeps it in hits.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();

    public void send(Map<String, String> hit) {
        Log.i("Tracker", "hit " + hit);
        // Nothing is sent, unlike the real tracker.
        hits.add(hit);
    }
}
