// Stand-in for the 3D renderer's object: holds its rotation and its texture list.
package b.b;

import b.e.k;

public class e {
    private final k rotation = new k();
    private final m textures = new m();

    public k x() {
        return rotation;
    }

    public m f() {
        return textures;
    }
}
