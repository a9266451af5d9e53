// Stand-in for the 3D renderer's texture list: keeps the ids of an object's textures.
package b.b;

import java.util.ArrayList;
import java.util.List;

import b.e.q;

public class m {
    public final List<String> ids = new ArrayList<>();

    public void a(q texture) {
        ids.add(texture.a);
    }

    public void b(String id) {
        ids.remove(id);
    }
}
