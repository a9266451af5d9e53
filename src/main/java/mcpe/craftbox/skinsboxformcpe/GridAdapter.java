/*
 * Binds skin rows from a cursor to grid cells for a MiscListFragment. newView inflates one of two
 * layouts based on the fragment's viewMode and stores an ItemViewHolder carrying a favorite click
 * listener in the view's tag. bindView then reuses that holder to set the name, heart icon and
 * image for each row.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class GridAdapter
        extends android.support.v4.widget.CursorAdapter {
    final MiscListFragment fragment;

    public GridAdapter(MiscListFragment fragment, Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.fragment=fragment;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        // Column 1 gives the name used for the image lookup and the click handlers; column 4 is 1
        // for a favorite.
        holder.itemName = cursor.getString(1);
        boolean favorite = cursor.getInt(4) == 1;

        holder.favoriteView.setImageResource(favorite ? R.drawable.ic_heart_on : R.drawable.ic_heart_off);

        // The drawable is found by name: item "12" looks up drawable i12 in the app package.
        // getIdentifier returns 0 when no such drawable exists.
        int resId = fragment.getResources().getIdentifier("i"+holder.itemName, "drawable", fragment.activity.getPackageName());
        holder.imageView.setImageResource(resId);
    }

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = null;
        ItemViewHolder holder = new ItemViewHolder(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only viewMode 0 (image layout) and 1 (list layout) are handled.
        if (fragment.viewMode == 0) {
            view = inflater.inflate(R.layout.misc_list_item_image, null);
        } else if (fragment.viewMode == 1) {
            view = inflater.inflate(R.layout.misc_list_item, null);
        }

        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_image);
        holder.favoriteView = (ImageView) view.findViewById(R.id.iv_favorite);

        holder.favoriteView.setOnClickListener(new FavoriteClickListener(this,holder));

        // bindView and the click handlers get the holder back from this tag.
        view.setTag(holder);

        return view;
    }
}
