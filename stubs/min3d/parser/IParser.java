// Stand-in for min3d's model parser: parse() reads the model; getParsedObject() gives it as a
// container, getParsedAnimationObject() as the animated object (MD2 only).
package min3d.parser;

import min3d.animation.AnimationObject3d;
import min3d.core.Object3dContainer;

public interface IParser {
    void parse();

    Object3dContainer getParsedObject();

    AnimationObject3d getParsedAnimationObject();
}
