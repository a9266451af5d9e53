// Stand-in for the AdMob banner view: a FrameLayout that keeps its request and listener and
// records pause, resume and destroy.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public b_2 request;
    public a_2 listener;
    public boolean paused, destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(b_2 request) {
        this.request = request;
    }

    public void b() {
        paused = true;
    }

    public void c() {
        paused = false;
    }

    public void a() {
        destroyed = true;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }
}
