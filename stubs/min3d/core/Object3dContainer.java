// Stand-in for min3d's object container: an object holding child objects.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

public class Object3dContainer extends Object3d {
    public final List<Object3d> children = new ArrayList<>();

    public Object3d getChildAt(int index) {
        return children.get(index);
    }
}
