/*
 * Feeds the pager from the owning fragment's tab list, which supplies the page count, the titles
 * and the fragments. Each fragment is created by its TabEntry on the first request and reused
 * afterwards.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabsPagerAdapter extends FragmentPagerAdapter {
	private final TabsFragment owner;

	TabsPagerAdapter(TabsFragment tabsFragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.owner = tabsFragment;
	}

	// fragment shown on the given page
	@Override
	public Fragment getItem(int position) {
		return owner.tabs.get(position).getFragment();
	}

	// number of pages
	@Override
	public int getCount() {
		return owner.tabs.size();
	}

	// title of the given page
	@Override
	public CharSequence getPageTitle(int position) {
		return owner.tabs.get(position).getTitle();
	}
}
