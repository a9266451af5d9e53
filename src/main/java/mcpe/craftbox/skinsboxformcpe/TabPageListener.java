/*
 * When the pager selects a page, gets that page's fragment from the adapter and tells it to load
 * its data. Because of the cast, every page must be a MiscListFragment.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {
	private final TabsPagerAdapter adapter;

	TabPageListener(TabsFragment tabsFragment, TabsPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		MiscListFragment fragment = (MiscListFragment) this.adapter.getItem(position);
		fragment.loadData();
	}
}
