// Stand-in for the 3D renderer's scene: holds its objects, camera, background colour and lights.
package b.b;

import java.util.ArrayList;
import java.util.List;

import b.e.j;
import b.e.k;

public class l {
    public final List<e> children = new ArrayList<>();
    private final Camera camera = new Camera();
    private final Colour background = new Colour();
    private final Lights lights = new Lights();

    public void a(e object) {
        children.add(object);
    }

    public void b(e object) {
        children.remove(object);
    }

    public Camera c() {
        return camera;
    }

    public Colour d() {
        return background;
    }

    public Lights e() {
        return lights;
    }

    public static class Camera {
        public final k a = new k(0, 0, 5);
    }

    public static class Colour {
        public int r, g, b, alpha;

        public void a(int r, int g, int b, int alpha) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.alpha = alpha;
        }
    }

    public static class Lights {
        public final List<j> list = new ArrayList<>();

        public void a(j light) {
            list.add(light);
        }
    }
}
