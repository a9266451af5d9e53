package mnw.skinviewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into spin speed for the renderer.
 */
class FlingListener extends GestureDetector.SimpleOnGestureListener {
	private final SkinPreviewFragment owner;

	FlingListener(SkinPreviewFragment skinPreviewFragment) {
		this.owner = skinPreviewFragment;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Speed is passed in px/s and scaled by the scene controller. onTouch only reaches the
		// detector once sceneController exists.
		owner.sceneController.setVelocity(velocityX, velocityY);
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
