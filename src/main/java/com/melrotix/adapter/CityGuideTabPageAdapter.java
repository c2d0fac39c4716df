/*
 * Supplies the city-guide pager with four fragment pages, building a new fragment for each index
 * asked for.
 */
package com.melrotix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrotix.cityguide.AboutCityFragment;
import com.melrotix.cityguide.HelplineFragment;
import com.melrotix.cityguide.HowToReachFragment;
import com.melrotix.cityguide.WheatherFragment;

public class CityGuideTabPageAdapter extends FragmentPagerAdapter{

	public CityGuideTabPageAdapter(FragmentManager fm) {
        super(fm);
    }
 
    @Override
    public Fragment getItem(int index) {
 
        switch (index) {
        case 0:
            return  new AboutCityFragment();
        case 1:
            return new HowToReachFragment();
        case 2:
            return new WheatherFragment();
        default:
        	  // Index 3, the last of the four pages counted in getCount, falls to the default and
        	  // gets the helpline page.
        	  return new HelplineFragment();
        }
    }
 
    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 4;
    }
	
}
