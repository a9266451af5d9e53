// Stand-in for min3d's shared state (a renderer, no GL): the Context the renderer fragment
// records and the texture store.
package min3d;

import android.content.Context;

import min3d.core.TextureManager;

public class Shared {
    private static Context context;
    /**
     * Built once here, without the setter min3d's renderer uses to supply one.
     */
    private static final TextureManager textureManager = new TextureManager();

    public static Context context() {
        return context;
    }

    public static void context(Context context) {
        Shared.context = context;
    }

    public static TextureManager textureManager() {
        return textureManager;
    }
}
