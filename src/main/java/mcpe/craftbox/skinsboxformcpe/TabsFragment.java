/*
 * Hosts four list tabs in a pager under a sliding tab strip. The tab list is filled once in
 * onCreate, and because the instance is retained, the list survives recreation while the views are
 * rebuilt in onViewCreated. The adapter reads the list directly, and a page listener loads each
 * page's data when that page is selected.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import valsatro.ui.SlidingTabLayout;

public class TabsFragment extends Fragment {

	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * Package-visible because TabsPagerAdapter reads it. Entry order is page order, with positions
	 * 0 to 3.
	 */
	List<TabEntry> tabs = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRetainInstance(true);
		((ActivityMain) getActivity()).updateHomeAsUp();
		tabs.add(new TabEntry(getString(R.string.favorites), 0));
		tabs.add(new TabEntry(getString(R.string.males), 1));
		tabs.add(new TabEntry(getString(R.string.females), 2));
		tabs.add(new TabEntry(getString(R.string.others), 3));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_viewpager_container, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		// A limit of 5 is above the number of pages, so all four pages are kept alive once they
		// are created.
		viewPager.setOffscreenPageLimit(5);
		TabsPagerAdapter adapter = new TabsPagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// Opens on page 1, the males tab, rather than on favorites.
		viewPager.setCurrentItem(1);
		tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		Drawable background = getResources().getDrawable(R.drawable.ab_background);
		background.setAlpha(0xff);
		tabLayout.setBackgroundDrawable(background);
		tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
		tabLayout.setViewPager(viewPager);
		tabLayout.setOnPageChangeListener(new TabPageListener(this, adapter));
	}

}
