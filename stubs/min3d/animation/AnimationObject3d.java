// Stand-in for min3d's animated (MD2) object: play() restarts its animation.
package min3d.animation;

import min3d.core.Object3d;

public class AnimationObject3d extends Object3d {
    public int restarts;

    public void play() {
        // Only counts calls, while min3d plays the frames.
        restarts++;
    }
}
