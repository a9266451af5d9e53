// Stand-in for the 3D renderer's model parser: d() reads the raw resource; b() gives the model as
// a container with one child, c() the animated object (MD2 only).
package b.d;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class f {
    private final p type;
    private final String resourceName;
    private final Resources resources;
    private b.b.f object;
    private b.a.a_2 animated;

    f(p type, Resources resources, String resourceName) {
        this.type = type;
        this.resources = resources;
        this.resourceName = resourceName;
    }

    public void d() {
        int id = resources.getIdentifier(resourceName, null, null);
        try (InputStream in = resources.openRawResource(id)) {
            in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resourceName, e);
        }
        object = new b.b.f();
        object.children.add(new b.b.e());
        animated = type == p.MD2 ? new b.a.a_2() : null;
    }

    public b.b.f b() {
        return object;
    }

    public b.a.a_2 c() {
        return animated;
    }
}
