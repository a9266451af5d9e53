// Stand-in for the 3D renderer's texture store (min3d-like, no GL): keeps a copy of each loaded
// texture's bitmap by id.
package b;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 store = new a_2();
    public final Map<String, Bitmap> textures = new LinkedHashMap<>();

    public static a_2 c() {
        return store;
    }

    public void a() {
        textures.clear();
    }

    public void a(Bitmap bitmap, String id) {
        textures.put(id, bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }
}
