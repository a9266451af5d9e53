// Stand-in for the AdMob interstitial: loading a request makes it ready; showing it counts the
// show, uses up the loaded ad and reports the close to its listener.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
    public final Context context;
    public String adUnitId;
    public a_2 listener;
    public b_2 request;
    public int shows;
    private boolean loaded;

    public f(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(b_2 request) {
        this.request = request;
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shows++;
        if (listener != null) {
            listener.c();
        }
    }
}
