package mcpe.craftbox.skinsboxformcpe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.u;

/**
 * Pages are read live from the owner's tabs list, so count and titles always follow that list.
 */
class TabsPagerAdapter extends u {
	private final TabsFragment owner;

	TabsPagerAdapter(TabsFragment tabsFragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.owner = tabsFragment;
	}

	// fragment shown on the given page
	@Override
	public Fragment a(int position) {
		// The entry caches its fragment, so repeated calls for one position return the same
		// instance.
		return owner.tabs.get(position).getFragment();
	}

	// number of pages
	@Override
	public int b() {
		return owner.tabs.size();
	}

	// title of the given page
	@Override
	public CharSequence c(int position) {
		return owner.tabs.get(position).getTitle();
	}
}
