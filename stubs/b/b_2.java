// Stand-in for the 3D renderer's resource helper: decodes a drawable, unscaled, into a fresh
// Bitmap with the Context the renderer fragment (b.b.i) recorded.
package b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class b_2 {
    public static Context context;

    public static Bitmap a(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
