/*
 * Holds the 3D scene together with the container's measured size, which the controller uses to
 * scale drags. On setup it adds one light at the camera position and sets the background colour.
 * attachModel and detachModel add and remove the controller's current model.
 */
package mnw.skinviewer;

import android.content.Context;
import android.widget.LinearLayout;

import min3d.core.Scene;
import min3d.vos.Light;

final class SceneHolder {
	public int width, height;
	private Scene scene;

	public SceneHolder(Context context, Scene scene, LinearLayout container) {
		this.scene = scene;
		setupScene(scene, container);
	}

	private void setupScene(Scene scene, LinearLayout area) {
		width = area.getMeasuredWidth();
		height = area.getMeasuredHeight();
		Light light = new Light();
		light.position.setAllFrom(scene.camera().position);
		scene.lights().add(light);
		scene.backgroundColor().setAll(209, 196, 233, 0);

	}

	public void attachModel(SceneController model) {
		getScene().addChild(model.getModel());
	}

	public void detachModel(SceneController model) {
		if (model != null && model.getModel() != null) {
			getScene().removeChild(model.getModel());
		}
	}

	public Scene getScene() {
		return scene;
	}
}
