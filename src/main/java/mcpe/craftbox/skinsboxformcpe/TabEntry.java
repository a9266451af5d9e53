/*
 * Pairs a tab title with its position. It creates that position's list fragment on the first
 * getFragment call and returns the same instance afterwards.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.support.v4.app.Fragment;

class TabEntry {
	private Fragment fragment;
	private final CharSequence title;
	private final int position;

	TabEntry(CharSequence title, int position) {
		this.title = title;
		this.position = position;
	}

	Fragment getFragment() {
		if (fragment == null) {
			fragment = MiscListFragment.newInstance(position);
		}
		return fragment;
	}

	CharSequence getTitle() {
		return title;
	}
}
