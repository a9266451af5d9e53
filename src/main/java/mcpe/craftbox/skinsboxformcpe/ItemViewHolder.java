/*
 * Holds one grid cell's views and the item name of the row currently bound to it; GridAdapter
 * fills it, and the click handlers read the name to know which skin the cell shows.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public String itemName;
    public TextView nameView;
    public ImageView imageView;
    public ImageView favoriteView;
    final GridAdapter adapter;

    public ItemViewHolder(GridAdapter adapter)
    {
        this.adapter=adapter;
    }

}
