/*
 * Replaces the parent list's loading step with one AsyncGetFeature request for the current city's
 * "Posts", passing this activity for both of its first two arguments.
 */
package com.example.xploremycit;

import com.melrotix.asynctask.AsyncGetFeature;
import com.melrotix.commonclasses.Commonutility;

/**
 * MainPlaceList's screen over all the current city's places, filtered by title as the user types.
 */
public class SearchActivity extends MainPlaceList {

	@Override
	void loadPlaces() {
		new AsyncGetFeature(SearchActivity.this, SearchActivity.this, Commonutility.getCity_ID(), "Posts").execute();
	}
}
