/*
 * Scene controller for the skin preview. At construction it loads two models, a static OBJ for
 * standing and an animated MD2 for walking, then starts in stand mode. Skins are applied by
 * reading a cursor row and loading the matching drawable as the texture shared by both models.
 */
package mnw.skinviewer;

import android.content.Context;
import android.database.Cursor;

import min3d.Utils;
import min3d.parser.IParser;
import min3d.parser.Parser;

public class ModelSceneController extends SceneController {
	public static final int MODE_STAND=1;
	public static final int MODE_WALK=2;
	private int mode;		

	public ModelSceneController(Context context, SceneHolder sceneView) {
		super(context);
		setSceneView(sceneView);
		loadModels();
		setMode(MODE_STAND);
	}

	private void loadModels() {
		IParser model=Parser.createParser(Parser.Type.OBJ, context.getResources(), context.getPackageName() + ":raw/steve_obj", false);
		model.parse();
		// standModel holds the standing OBJ and walkModel the walking MD2. loadTexture updates both.
		standModel=model.getParsedObject();

		model = Parser.createParser(Parser.Type.MD2, context.getResources(), context.getPackageName() + ":raw/walk", false);
		model.parse();
		walkModel=model.getParsedAnimationObject();
	}

	public void loadSkin(Cursor skin) {
		// Column 1 holds the skin number and column 2 the stored path. For number 7, the texture
		// comes from drawable s7.
		final int skinId = skin.getInt(1);
		final int resId = context.getResources().getIdentifier("s" + skinId, "drawable", context.getPackageName());
		setSkinPath(skin.getString(2));
		loadTexture(Utils.makeBitmapFromResourceId(resId));
	}

	public void setMode(int mode) {
		this.mode = mode;

		switch (mode) {
		case MODE_STAND: setModel(standModel); break;
		// reset() casts the current model, so it must follow setModel(walkModel).
		case MODE_WALK: setModel(walkModel); reset(); break;
		}
	}
}
