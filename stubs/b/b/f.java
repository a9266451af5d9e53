// Stand-in for the 3D renderer's object container: an object holding child objects.
package b.b;

import java.util.ArrayList;
import java.util.List;

public class f extends e {
    public final List<e> children = new ArrayList<>();

    public e a(int index) {
        return children.get(index);
    }
}
