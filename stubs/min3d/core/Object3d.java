// Stand-in for min3d's object: holds its rotation and its texture list.
package min3d.core;

import min3d.vos.Number3d;

public class Object3d {
    private final Number3d rotation = new Number3d();
    private final TextureList textures = new TextureList();

    public Number3d rotation() {
        return rotation;
    }

    public TextureList textures() {
        return textures;
    }
}
