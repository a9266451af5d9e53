package mnw.skinviewer;

import android.content.Context;
import android.widget.LinearLayout;

import b.b.l;
import b.e.j;

final class SceneHolder {
	public int width, height;
	private l scene;

	public SceneHolder(Context context, l scene, LinearLayout container) {
		this.scene = scene;
		setupScene(scene, container);
	}

	private void setupScene(l scene, LinearLayout area) {
		// Size is read once here, so the container must already be measured. Otherwise both stay
		// 0, and the drag math divides by them.
		width = area.getMeasuredWidth();
		height = area.getMeasuredHeight();
		j cam = new j();
		cam.c.a(scene.c().a);
		scene.e().a(cam);
		scene.d().a(209, 196, 233, 0);

	}

	public void attachModel(SceneController model) {
		getScene().a(model.getModel());
	}

	public void detachModel(SceneController model) {
		// Tolerates a missing controller or model, as on the first setModel.
		if (model != null && model.getModel() != null) {
			getScene().b(model.getModel());
		}
	}

	public l getScene() {
		return scene;
	}
}
