// Stand-in for the 3D renderer's fragment (min3d-like, no GL): the surface is a plain coloured
// View; once it is laid out b() sets up the scene and d() follows; while resumed c() runs each
// frame.
package b.b;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

public class i extends Fragment {
    protected Context a;
    protected l b_3;
    protected View c;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            c();
            handler.postDelayed(this, 16);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = getActivity();
        b.b_2.context = a;
        b_3 = new l();
        c = new View(a);
        c.setBackgroundColor(Color.rgb(209, 196, 233));
        c.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                c.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                b();
                d();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(frame);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(frame);
        super.onPause();
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
