// Stand-in for the AdMob ad listener: a(errorCode) failed to load, c() closed, d() left the app.
package com.google.android.gms.ads;

public class a_2 {
    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }
}
