// Stand-in for min3d's texture store (no GL): keeps a copy of each loaded texture's bitmap by id.
package min3d.core;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextureManager {
    public final Map<String, Bitmap> textures = new LinkedHashMap<>();

    public void reset() {
        textures.clear();
    }

    public void addTextureId(Bitmap bitmap, String id) {
        // A repeated id replaces the old bitmap here, while min3d throws.
        textures.put(id, bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }
}
