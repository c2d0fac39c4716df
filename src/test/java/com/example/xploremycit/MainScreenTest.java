/*
 * Tests the main screen against canned replies for the city list, the categories and city 1's
 * featured posts, with the saved place set to that city's name. Each test builds the activity and
 * lets setup finish the loads. It then taps the gallery, the category grid, a tile or the action
 * bar and checks the started screen, its extras or the globals. One test runs with no network and
 * checks that nothing is requested.
 */
package com.example.xploremycit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braririx.melrotix.ApiServer;
import com.braririx.melrotix.R;
import com.melrotix.cityguide.CityGuide;
import com.melrotix.commonclasses.AppSession;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.content.ContentMainActivity;

import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		// The city reply is an object mapping id to name; "Springfield" maps to id 1, which
		// matches the featured-posts key for cityid=1 below.
		ApiServer.replies.put("/app/city.php", "{\"1\":\"Springfield\"}");
		ApiServer.replies.put("/app/category.php", "[{\"Id\":\"10\",\"Title\":\"Food\",\"Img\":\"http://x.example/food.png\"}]");
		ApiServer.replies.put("/app/posts.php?featured=1&cityid=1", "[{\"Id\":\"7\",\"Title\":\"Luigi\",\"Img\":\"http://x.example/7.png\"}]");
		// Written to the application's session before the activity exists, so the screen starts
		// with this place already chosen.
		new AppSession(RuntimeEnvironment.getApplication()).SetUser_Place("Springfield");
	}

	private String nextScreen(MainActivity main) {
		// Each call consumes one started intent, so successive calls return successive screens in
		// order.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void featuredPlaceTapOpensItsDetail() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AdapterView<?> gallery = (AdapterView<?>) main.findViewById(R.id.Gallery_view);
		assertEquals(1, gallery.getAdapter().getCount());

		gallery.performItemClick(null, 0, 0);
		// The detail screen is expected to receive the tapped post's id as the "Post_Id" extra.
		assertEquals("7", shadowOf(main).getNextStartedActivity().getStringExtra("Post_Id"));
	}

	@Test
	public void categoryTapOpensItsSubcategories() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridview_categories);
		// getView builds the cell without a layout pass, so its texts can be read at once.
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals("Food", ((TextView) row.findViewById(R.id.txtCat_title)).getText().toString());

		grid.performItemClick(null, 0, 0);
		assertEquals(SubCategories.class.getName(), nextScreen(main));
		assertEquals("10", Commonutility.getCat_ID());
		// The tapped category's title is expected under the subcategory-name getter, which the
		// next screen reads.
		assertEquals("Food", Commonutility.getSub_CatName());
	}

	@Test
	public void anImageShowsTheLoaderUntilItArrives() throws Exception {
		// Only food.png has bytes registered; missing.png gets a 404, so its download fails.
		ApiServer.images.put("/food.png", Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
		ApiServer.replies.put("/app/category.php", "[{\"Id\":\"10\",\"Title\":\"Food\",\"Img\":\"http://x.example/food.png\"},"
				+ "{\"Id\":\"20\",\"Title\":\"Hotels\",\"Img\":\"http://x.example/missing.png\"}]");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridview_categories);
		final ImageView arrives = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.cat_img);
		final ImageView never = (ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.cat_img);

		// The image arrives from a loader thread, so this pumps the UI thread until the cell's
		// drawable becomes a bitmap.
		ApiServer.waitFor(() -> arrives.getDrawable() instanceof BitmapDrawable);
		assertEquals(1, ((BitmapDrawable) arrives.getDrawable()).getBitmap().getWidth());
		// The failed image keeps the placeholder resource it was given before its download
		// started.
		assertEquals(R.drawable.loader_image, shadowOf(never.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tilesAndActionBarOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View bar = main.getSupportActionBar().getCustomView();

		// Each click should start exactly one screen, which is checked and consumed before the
		// next click.
		main.findViewById(R.id.linear_cityguide).performClick();
		assertEquals(CityGuide.class.getName(), nextScreen(main));
		bar.findViewById(R.id.ivOption).performClick();
		assertEquals(ContentMainActivity.class.getName(), nextScreen(main));
		bar.findViewById(R.id.etSearch).performClick();
		assertEquals(SearchActivity.class.getName(), nextScreen(main));
		bar.findViewById(R.id.ivSearch).performClick();
		assertEquals(SearchActivity.class.getName(), nextScreen(main));
	}

	@Test
	public void withoutAConnectionItSaysNoInternetAndAsksNothing() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();

		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title);
		assertEquals("No internet", title.getText().toString());
		// The server log stays empty, so no request left the app.
		assertTrue(ApiServer.requests.isEmpty());
	}
}
