// Stand-in for min3d's scene: holds its objects, camera, background colour and lights.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.vos.Light;
import min3d.vos.Number3d;

public class Scene {
    public final List<Object3d> children = new ArrayList<>();
    private final Camera camera = new Camera();
    private final Colour background = new Colour();
    private final Lights lights = new Lights();

    public void addChild(Object3d object) {
        children.add(object);
    }

    public void removeChild(Object3d object) {
        children.remove(object);
    }

    public Camera camera() {
        return camera;
    }

    public Colour backgroundColor() {
        return background;
    }

    public Lights lights() {
        return lights;
    }

    public static class Camera {
        public final Number3d position = new Number3d(0, 0, 5);
    }

    public static class Colour {
        public int r, g, b, a;

        public void setAll(int r, int g, int b, int a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }
    }

    public static class Lights {
        public final List<Light> list = new ArrayList<>();

        public void add(Light light) {
            list.add(light);
        }
    }
}
