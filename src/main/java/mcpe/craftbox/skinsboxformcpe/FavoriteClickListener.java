/*
 * Toggles the favorite state of a grid cell's skin in the database when its heart icon is tapped,
 * then reloads the fragment's data so the grid redraws.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.view.View;

class FavoriteClickListener
        implements View.OnClickListener
{
    final GridAdapter adapter;
    private final ItemViewHolder holder;

    FavoriteClickListener(GridAdapter adapter,ItemViewHolder holder)
    {
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        // itemName is read at click time, so the handler follows whichever row the reused view is
        // currently bound to.
        this.adapter.fragment.activity.getDatabase().toggleFavorite(this.holder.itemName);
        this.adapter.fragment.loadData();
    }
}
