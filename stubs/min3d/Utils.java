// Stand-in for min3d's resource helper: decodes a drawable, unscaled, into a fresh Bitmap with the
// Context the renderer fragment recorded in Shared.
package min3d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {
    public static Bitmap makeBitmapFromResourceId(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(Shared.context().getResources(), resId, options);
    }
}
