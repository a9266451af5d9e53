/*
 * Loads the skin list for one tab in the background and positions the cursor on the requested
 * skin. List types 0 to 3 select favorite, male, female and other skins, and any other value falls
 * back to favorites. The scan stops on the first row whose column 1 equals position.
 */
package mnw.skinviewer;

import android.content.Context;
import android.database.Cursor;

import app.skins.SkinsDatabase;

class SkinCursorLoader extends android.support.v4.content.CursorLoader {
	private int listType;
	private int position;
	private SkinsDatabase source;

	public SkinCursorLoader(Context context, int listType, int position, SkinsDatabase source) {
		super(context);
		this.listType = listType;
		this.position = position;
		this.source = source;
	}

	@Override
	public Cursor loadInBackground() {
		Cursor cursor;
		switch (listType) {
		case 0:
			cursor = source.getFavoriteSkins();
			break;
		case 1:
			cursor = source.getMaleSkins();
			break;
		case 2:
			cursor = source.getFemaleSkins();
			break;
		case 3:
			cursor = source.getOtherSkins();
			break;
		default:
			cursor = source.getFavoriteSkins();
		}
		// move the cursor to the row of the requested skin
		 while (cursor.moveToNext() && cursor.getInt(1) != position);
		return cursor;
	}
}
