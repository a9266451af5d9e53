// Stand-in for min3d's texture list: keeps the ids of an object's textures.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.vos.TextureVo;

public class TextureList {
    public final List<String> ids = new ArrayList<>();

    public void add(TextureVo texture) {
        ids.add(texture.textureId);
    }

    public void removeById(String id) {
        ids.remove(id);
    }
}
