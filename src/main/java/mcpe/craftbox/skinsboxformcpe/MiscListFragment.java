/*
 * Shows one list type of skins in a grid, loaded through an ItemCursorLoader and displayed by
 * GridAdapter. The type comes from arguments set by newInstance. onCreate builds the adapter with
 * no cursor, onActivityCreated starts loading and wires up the grid, and onLoadFinished swaps the
 * new cursor in. Tapping a cell opens a preview for that skin on the back stack, and resuming
 * shows the banner ad.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import mnw.skinviewer.SkinPreviewFragment;

public class MiscListFragment
        extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {
    ActivityMain activity;
    private GridView gridView;
    private ProgressBar progressBar;
    private int listType;
    private GridAdapter adapter;

    int viewMode = 0;

    /**
     * The list type goes into the arguments because arguments survive fragment recreation;
     * onCreate reads it back from there.
     */
    public static final MiscListFragment newInstance(int listType){
        MiscListFragment fragment = new MiscListFragment();

        Bundle args = new Bundle();
        args.putInt("extra_list_type", listType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_gridview, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an ActivityMain.
        activity = (ActivityMain) getActivity();

        listType = getArguments().getInt("extra_list_type");

        // Starts with no cursor and no auto-requery; rows arrive only through swapCursor.
        adapter = new GridAdapter(this, activity, null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();

        activity.getActionBar().setTitle(R.string.app_name);

        progressBar = (ProgressBar) getView().findViewById(R.id.pbLoading);
        gridView = (GridView) getView().findViewById(R.id.gv_gridview);

        // The progress bar serves as the empty view. Since onLoadFinished hides it, an empty
        // result such as no favorites leaves a blank area.
        gridView.setEmptyView(progressBar);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new ItemCursorLoader(activity, listType, activity.getDatabase());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor, unlike changeCursor, does not close the old cursor; the loader owns its
        // cursors.
        adapter.swapCursor(cursor);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the cursor so the adapter stops using it once the loader releases it.
        adapter.swapCursor(null);
    }

    public void loadData() {
            // Skipped while the fragment is not attached, because getLoaderManager needs an
            // attached fragment. restartLoader discards any earlier load with id 0, so each call
            // reloads from the database.
            if(isAdded()) {
                getLoaderManager().restartLoader(0, null, this);
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showAdView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ItemViewHolder viewHolder = (ItemViewHolder)view.getTag();
        String name = viewHolder.itemName;

        // The item name is parsed as an integer for the preview, so a non-numeric name throws
        // NumberFormatException. The preview goes on the back stack, so Back or up returns here.
        activity.replaceFragment(SkinPreviewFragment.newInstance(this.listType, Integer.parseInt(name)));
    }
}
