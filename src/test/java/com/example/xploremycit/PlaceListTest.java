/*
 * Runs the place-list screens under Robolectric against canned ApiServer replies, checking rows,
 * filtering, taps, dialling and the empty case. setUp sets the city, category, subcategory and
 * nested subcategory IDs in Commonutility before any activity is built, and registers PLACES under
 * the posts.php path those IDs produce. The helpers read row widgets, type into the action-bar
 * filter, and tap a row to return the Post_Id extra the tap sends on.
 */
package com.example.xploremycit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braririx.melrotix.ApiServer;
import com.braririx.melrotix.R;
import com.melrotix.commonclasses.Commonutility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaceListTest {
	/**
	 * The first place has every field and two comma-separated numbers, the second only Id, Title
	 * and Img, and the third no Title.
	 */
	static final String PLACES = "[{\"Id\":\"1\",\"Title\":\"Luigi Trattoria\",\"Img\":\"http://x.example/1.png\",\"Rating\":\"3\","
			+ "\"Phone_No\":\"0471 555, 0472 666\",\"Services\":\"Dine-in\",\"Timings\":\"11 AM - 11 PM\"},"
			+ "{\"Id\":\"2\",\"Title\":\"Spice Route\",\"Img\":\"http://x.example/2.png\"},"
			+ "{\"Id\":\"3\",\"Img\":\"http://x.example/3.png\"}]";

	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		Commonutility.setCity_ID("1");
		Commonutility.setCat_ID("10");
		Commonutility.setSub_Cat_ID("101");
		Commonutility.setNest_Sub_Cat_ID("1011");
		// The key must match the request built from the four IDs above: cityid=1, categoryid=10,
		// subcategoryid=101, nestedsubcategoryid=1011.
		ApiServer.replies.put("/app/posts.php?categoryid=10&subcategoryid=101&cityid=1&nestedsubcategoryid=1011", PLACES);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int star(View row, int id) {
		// Gives the drawable resource the star was created from, so a lit star equals
		// R.drawable.stars and an unlit one R.drawable.stars_w.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void type(MainPlaceList screen, String text) throws InterruptedException {
		EditText filter = (EditText) screen.getSupportActionBar().getCustomView().findViewById(R.id.edt_filter);
		final ListView list = (ListView) screen.findViewById(R.id.search_list);
		// Filtering ends asynchronously, so the count is captured before typing and the wait
		// condition holds only once it differs; text that leaves the count unchanged keeps it
		// false.
		final int before = list.getAdapter().getCount();
		filter.setText(text);
		ApiServer.waitFor(() -> list.getAdapter().getCount() != before);
	}

	private static String tap(MainPlaceList screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.search_list);
		// The click uses id 0; the started activity is taken from the shadow, which also consumes
		// it.
		list.performItemClick(null, position, 0);
		return shadowOf(screen).getNextStartedActivity().getStringExtra("Post_Id");
	}

	@Test
	public void listShowsThePlacesAndATapOpensItsDetail() {
		MainPlaceList screen = Robolectric.buildActivity(MainPlaceList.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.search_list);
		// The third place has no Title: parsing stops there and keeps the first two.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Luigi Trattoria", text(row, R.id.tittleFOrChild));
		assertEquals("Dine-in", text(row, R.id.tittleFOrChildService));
		assertEquals("11 AM - 11 PM", text(row, R.id.tittleFOrChildTiming));
		// With Rating 3 the third star is lit and the fourth is not.
		assertEquals(R.drawable.stars, star(row, R.id.ivForChildStarsThree));
		assertEquals(R.drawable.stars_w, star(row, R.id.ivForChildStarsFour));
		// Missing optional fields read "N/A"; without a rating no star is lit.
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("N/A", text(second, R.id.tittleFOrChildService));
		assertEquals("N/A", text(second, R.id.tittleFOrChildTiming));
		assertEquals(R.drawable.stars_w, star(second, R.id.ivForChildStarsOne));

		assertEquals("2", tap(screen, 1));
	}

	@Test
	public void typingFiltersByTitleAndCancelClears() throws Exception {
		MainPlaceList screen = Robolectric.buildActivity(MainPlaceList.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.search_list);
		type(screen, "spice");
		assertEquals(1, list.getAdapter().getCount());
		// Filtered to spice, the only row is Spice Route, so position 0 now yields Id 2.
		assertEquals("2", tap(screen, 0));

		screen.getSupportActionBar().getCustomView().findViewById(R.id.txt_cancel).performClick();
		ApiServer.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1", tap(screen, 0));
	}

	@Test
	public void aNewListStartsFromItsOwnRowsAfterAnotherWasFiltered() throws Exception {
		// The first screen is filtered and left; a new screen must still show both places, so
		// position 0 gives Id 1.
		type(Robolectric.buildActivity(MainPlaceList.class).setup().get(), "spice");

		MainPlaceList next = Robolectric.buildActivity(MainPlaceList.class).setup().get();
		assertEquals("1", tap(next, 0));
	}

	@Test
	public void phoneIconDialsOneNumberOrOffersAChoiceOfSeveral() {
		ApiServer.replies.put("/app/posts.php?categoryid=10&subcategoryid=101&cityid=1&nestedsubcategoryid=1011",
				PLACES.replace("\"Spice Route\"", "\"Spice Route\",\"Phone_No\":\"0484 555\""));
		MainPlaceList screen = Robolectric.buildActivity(MainPlaceList.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.search_list);

		list.getAdapter().getView(1, null, list).findViewById(R.id.ivForChildPhone).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// A single number is dialled directly, space kept.
		assertEquals("tel:0484 555", dial.getData().toString());

		list.getAdapter().getView(0, null, list).findViewById(R.id.ivForChildPhone).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// Two numbers open a one-item-per-number choice; picking item 1 dials 0472 666 with its
		// space removed, tel:0472666.
		assertEquals(2, shadowOf(choice).getItems().length);
		shadowOf(choice).clickOnItem(1);
		assertEquals("tel:0472666", shadowOf(screen).getNextStartedActivity().getData().toString());
	}

	@Test
	public void withNoPlacesItSaysSoAndOkClosesTheScreen() {
		ApiServer.replies.put("/app/posts.php?categoryid=10&subcategoryid=101&cityid=1&nestedsubcategoryid=1011", "[]");
		MainPlaceList screen = Robolectric.buildActivity(MainPlaceList.class).setup().get();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("No items under this category", ((TextView) alert.findViewById(R.id.txt_message)).getText().toString());

		alert.findViewById(R.id.btn_ok).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void searchListsTheCityPlacesFiltersThemAndOpensOne() throws Exception {
		// Search requests every place of city 1 with no category IDs, and type and tap accept
		// SearchActivity, so it is a MainPlaceList subtype.
		ApiServer.replies.put("/app/posts.php?cityid=1", PLACES);
		SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertEquals(2, ((ListView) screen.findViewById(R.id.search_list)).getAdapter().getCount());
		assertEquals(2, Commonutility.arr_postdataobject.size());

		type(screen, "luigi");
		assertEquals("1", tap(screen, 0));
	}
}
