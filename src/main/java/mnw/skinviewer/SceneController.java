/*
 * Turns touch drags and flings into rotation of the current 3D model and keeps that model in the
 * scene. update runs once per frame: it applies the angles, advances them by speed times elapsed
 * milliseconds, clamps tilt to ±30 and damps the speed. onTouchEvent and setVelocity change the
 * same angle and speed fields. loadTexture needs both standModel and walkModel to be set.
 */
package mnw.skinviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import min3d.Shared;
import min3d.animation.AnimationObject3d;
import min3d.core.Object3d;
import min3d.core.Object3dContainer;
import min3d.core.TextureList;
import min3d.vos.TextureVo;

public class SceneController {
	public Context context;
	protected SceneHolder sceneView;

	/**
	 * velocityX starts at -0.4, so the model spins on its own until damping brings the speed below
	 * 0.001.
	 */
	private float velocityX=-0.4f, velocityY;
	private float touchDownX, touchDownY;
	private float angleX, angleY;
	private float lastDragX, lastDragY;
	protected Object3d model;
	protected AnimationObject3d walkModel;
	protected Object3dContainer standModel;
	private String skinPath;
	private long lastTime;

	public SceneController(Context context) {
		this.context = context;
	}

	public void setSceneView(SceneHolder sceneView) {
		this.sceneView = sceneView;
	}

	public void setModel(Object3d model) {
		// On the first call model is still null, and detachModel skips that case.
		sceneView.detachModel(this);
		this.model = model;
		sceneView.attachModel(this);
	}

	public Object3d getModel() {
		return model;
	}

	public void loadTexture(Bitmap textureData) {
		// The texture manager is cleared first, so only this bitmap is registered under "texture".
		// The bitmap is recycled once it is registered and must not be used afterwards.
		Shared.textureManager().reset();
		Shared.textureManager().addTextureId(textureData,"texture");
		textureData.recycle();
		TextureVo tex=new TextureVo("texture");

		// replace the texture of the first child and of the animated model
		TextureList textures=standModel.getChildAt(0).textures();
		textures.removeById("texture");
		textures.add(tex);
		walkModel.textures().add(tex);
	}

	public void update(long time) {
		model.rotation().x=angleY;
		model.rotation().y=angleX;
		// lastTime is 0 only before the first frame, and that frame just records the time. With
		// velocityX 0.1 and 20 ms between frames, angleX grows by 2.
		if (lastTime!=0) {
			long deltaTime=time-lastTime;
			angleX += velocityX*deltaTime;
			angleY += velocityY*deltaTime;
			if (angleY > 30f) {
				angleY = 30f;
			} else if (angleY < -30f) {
				angleY = -30f;
			}
			applyDamping(deltaTime);
		}
		lastTime=time;
	}

	private void applyDamping(long deltaTime) {
		if (velocityX != 0f) {
			// Each frame multiplies the speed by 1 - 0.001·dt. At 16 ms that is 0.984; a gap of
			// 1000 ms or more makes it 0. Speeds below 0.001 snap to zero.
			velocityX *= Math.max(0f, 1-0.001f*deltaTime);
			if (Math.abs(velocityX) < 0.001f) velocityX = 0f;
		}
		if (velocityY != 0f) {
			velocityY *= Math.max(0f, 1-0.001f*deltaTime);
			if (Math.abs(velocityY) < 0.001f) velocityY = 0f;
		}
	}

	public void reset() {
		((AnimationObject3d)model).play();
	}

	public void onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			float x=event.getX(), y=event.getY();
			float deltaX, deltaY;
			// Drag distance is measured from the touch-down point and scaled so a full-width drag
			// is 180. Only the change since the last move is added. Dragging 100 px on a 400 px
			// wide view gives deltaX 45.
			deltaX=(x-touchDownX)*180f/sceneView.width;
			deltaY=(y-touchDownY)*180f/sceneView.height;
			angleX += deltaX - lastDragX;
			angleY += deltaY - lastDragY;
			if (angleY > 30f) {
				angleY = 30f;
			} else if (angleY < -30f) {
				angleY = -30f;
			}
			lastDragX=deltaX;
			lastDragY=deltaY;
		} break;

		case MotionEvent.ACTION_DOWN: {
			// A new touch stops any fling and resets the drag baseline.
			velocityX=0;
			velocityY=0;
			lastDragX=0;
			lastDragY=0;
			touchDownX=event.getX();
			touchDownY=event.getY();
		} break;
		}
	}

	public void setVelocity(float vx, float vy) {
		// A fling of 5000 px/s becomes 1 unit of angle per ms.
		velocityX=vx/5000f;
		velocityY=vy/5000f;
	}
	
	public void setSkinPath(String skinPath) {
		this.skinPath = skinPath;
	}
}
