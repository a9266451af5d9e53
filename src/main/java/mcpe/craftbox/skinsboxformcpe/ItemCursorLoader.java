/*
 * Loads the cursor of skins for one list type on a background thread, using the SkinsDatabase
 * passed in at construction. Type 0 gives favorites, 1 male, 2 female and 3 other skins. Any other
 * value, such as 7, falls back to favorites instead of returning null.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.content.Context;
import android.database.Cursor;

import app.skins.SkinsDatabase;

class ItemCursorLoader extends android.support.v4.content.CursorLoader {
    private int listType;
    private SkinsDatabase dataSource;

    public ItemCursorLoader(Context context, int listType, SkinsDatabase dataSource) {
        super(context);
        this.listType = listType;
        this.dataSource = dataSource;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor;

        switch (listType) {
            case 0:
                cursor = dataSource.getFavoriteSkins();
                break;
            case 1:
                cursor = dataSource.getMaleSkins();
                break;
            case 2:
                cursor = dataSource.getFemaleSkins();
                break;
            case 3:
                cursor = dataSource.getOtherSkins();
                break;
            default:
                cursor = dataSource.getFavoriteSkins();
                break;
        }

        return cursor;
    }
}
