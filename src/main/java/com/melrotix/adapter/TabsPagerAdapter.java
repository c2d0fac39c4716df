/*
 * Builds the pages of a tab pager from six fixed slots: info, gallery, services, deals, cuisine
 * and facilities, in that order. A slot's fragment is created only when its title in the given
 * list is non-empty. Pages are the created fragments in slot order, so the page indices after a
 * skipped slot move down by one.
 */
package com.melrotix.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrotix.tabsfragment.CuisineFragment;
import com.melrotix.tabsfragment.DealsFragment;
import com.melrotix.tabsfragment.FacilitiesFragment;
import com.melrotix.tabsfragment.GalleryFragment;
import com.melrotix.tabsfragment.InfoFragment;
import com.melrotix.tabsfragment.ServicesFragment;

import java.util.ArrayList;

public class TabsPagerAdapter extends FragmentPagerAdapter {
	ArrayList<String> arstr_tabs = new ArrayList<String>();
	ArrayList<Fragment> arrFragments = new ArrayList<Fragment>();

	Context context;

	public TabsPagerAdapter(Context context, FragmentManager fm,
			ArrayList<String> arstr_tabs) {
		super(fm);
		this.arstr_tabs = arstr_tabs;
		this.context = context;

		// The title list needs at least six entries, or get(i) throws. For example, titles
		// ["Info","","Services","","",""] give two pages: page 0 is InfoFragment and page 1 is
		// ServicesFragment.
		for (int i = 0; i < 6; i++) {
			if (i == 0) {
				if (!arstr_tabs.get(i).equals("")) {
					arrFragments.add(new InfoFragment());
				}
			} else if (i == 1) {
				if (!arstr_tabs.get(i).equals("")) {
					arrFragments.add(new GalleryFragment());
				}
			} else if (i == 2) {
				if (!arstr_tabs.get(i).equals("")) {
					arrFragments.add(new ServicesFragment());
				}
			} else if (i == 3) {
				if (!arstr_tabs.get(i).equals("")) {
					arrFragments.add(new DealsFragment());
				}
			} else if (i == 4) {
				if (!arstr_tabs.get(i).equals("")) {
					arrFragments.add(new CuisineFragment());
				}
			} else if (i == 5) {
				if (!arstr_tabs.get(i).equals("")) {
					arrFragments.add(new FacilitiesFragment());
				}
			}

		}

	}

	@Override
	public Fragment getItem(int index) {

		// The index counts created fragments, not slots, and the same instance is returned on
		// every call.
		return arrFragments.get(index);

	}

	@Override
	public int getCount() {
		// get item count - equal to number of tabs

		return arrFragments.size();
	}

}
