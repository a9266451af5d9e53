// Stand-in for min3d's renderer fragment (no GL): the surface is a plain coloured View; once it is
// laid out initScene() sets up the scene and onInitScene() follows; while resumed updateScene()
// runs each frame.
package min3d.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

import min3d.Shared;

public class RendererFragment extends Fragment {
    protected Context context;
    protected Scene scene;
    protected View _glSurfaceView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            updateScene();
            // Runs on the main thread every 16 ms, while min3d calls updateScene from the GL
            // thread on each drawn frame.
            handler.postDelayed(this, 16);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Shared.context(context);
        scene = new Scene();
        _glSurfaceView = new View(context);
        _glSurfaceView.setBackgroundColor(Color.rgb(209, 196, 233));
        _glSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                _glSurfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // min3d runs initScene when the GL surface is created, not after layout.
                initScene();
                onInitScene();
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

    public void initScene() {
    }

    public void updateScene() {
    }

    public void onInitScene() {
    }
}
