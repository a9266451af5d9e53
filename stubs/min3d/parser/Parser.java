// Stand-in for min3d's model parser factory: gives a parser for a raw model resource named
// "pkg:raw/name". Parsing reads the resource and gives a container with one child, and for MD2 an
// animated object.
package min3d.parser;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

import min3d.animation.AnimationObject3d;
import min3d.core.Object3d;
import min3d.core.Object3dContainer;

public class Parser {
    public enum Type {
        OBJ, MD2
    }

    public static IParser createParser(Type type, Resources resources, String resourceName, boolean generateMipMap) {
        // generateMipMap is ignored here, while min3d passes it on for the model's textures.
        return new ModelParser(type, resources, resourceName);
    }

    private static class ModelParser implements IParser {
        private final Type type;
        private final String resourceName;
        private final Resources resources;
        private Object3dContainer object;
        private AnimationObject3d animated;

        ModelParser(Type type, Resources resources, String resourceName) {
            this.type = type;
            this.resources = resources;
            this.resourceName = resourceName;
        }

        @Override
        public void parse() {
            int id = resources.getIdentifier(resourceName, null, null);
            try (InputStream in = resources.openRawResource(id)) {
                in.readAllBytes();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + resourceName, e);
            }
            // Gives one empty child whatever the file holds, while min3d builds the model's meshes
            // from the data it reads.
            object = new Object3dContainer();
            object.children.add(new Object3d());
            animated = type == Type.MD2 ? new AnimationObject3d() : null;
        }

        @Override
        public Object3dContainer getParsedObject() {
            return object;
        }

        @Override
        public AnimationObject3d getParsedAnimationObject() {
            return animated;
        }
    }
}
