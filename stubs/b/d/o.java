// Stand-in for the 3D renderer's model loader factory: gives a parser for a raw model resource
// named "pkg:raw/name".
package b.d;

import android.content.res.Resources;

public class o {
    public static f a(p type, Resources resources, String resourceName, boolean generateMipMap) {
        return new f(type, resources, resourceName);
    }
}
