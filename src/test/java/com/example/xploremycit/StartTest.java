/*
 * Checks start-up against canned city and category replies: the splash hands off to MainActivity,
 * choosing a city saves it and requests its featured places, and a saved city is matched again on
 * a later launch. setUp registers two cities keyed by ID and an empty category list before any
 * activity is built.
 */
package com.example.xploremycit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braririx.melrotix.ApiServer;
import com.braririx.melrotix.R;
import com.melrotix.commonclasses.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		ApiServer.replies.put("/app/city.php", "{\"1\":\"Springfield\",\"2\":\"Shelbyville\"}");
		ApiServer.replies.put("/app/category.php", "[]");
	}

	@Test
	public void splashLeadsToMainActivity() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Real time passes first and the main looper is drained after, so the hand-off must be due
		// within 1.5 s.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void choosingACityStoresItAndLoadsItsFeaturedPlaces() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView cities = (ListView) main.findViewById(R.id.list_citylist);
		assertEquals(2, cities.getAdapter().getCount());
		// Cities are listed by name in reply order, so position 1 is Shelbyville, whose key is 2.
		assertEquals("Shelbyville", cities.getAdapter().getItem(1));

		cities.performItemClick(null, 1, 1);
		// The looper is drained so work the click posts has run before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Shelbyville", new AppSession(main).getUserPlace());
		assertEquals("Shelbyville", ((TextView) main.findViewById(R.id.txt_cityname)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.linear_main).getVisibility());
		// The featured request carries the city's key, cityid=2, not its list position 1.
		assertTrue(ApiServer.requests.contains("/app/posts.php?featured=1&cityid=2"));
	}

	@Test
	public void aStoredCityIsMatchedOnALaterStart() {
		// Only the name is saved; the request for cityid=2 below shows it was matched back to its
		// key.
		new AppSession(RuntimeEnvironment.getApplication()).SetUser_Place("Shelbyville");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(View.GONE, main.findViewById(R.id.linear_main).getVisibility());
		assertEquals("Shelbyville", ((TextView) main.findViewById(R.id.txt_cityname)).getText().toString());
		assertTrue(ApiServer.requests.contains("/app/posts.php?featured=1&cityid=2"));

		// opened again in the same process: the city list is already loaded
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.linear_main).getVisibility());
		assertEquals("Shelbyville", ((TextView) again.findViewById(R.id.txt_cityname)).getText().toString());
	}
}
