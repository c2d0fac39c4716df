/*
 * Loads a city guide for city 2 from one JSON reply holding city facts, travel options, weather
 * and helplines, and checks the four tabs and the fields they fill. A second guide for city 3,
 * with no registered reply, must leave its pager without an adapter. ApiServer is started inside
 * the test, as there is no setUp.
 */
package com.melrotix.cityguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.braririx.melrotix.ApiServer;
import com.braririx.melrotix.R;
import com.melrotix.commonclasses.Commonutility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityGuideTest {

	private static String text(CityGuide guide, int id) {
		return ((TextView) guide.findViewById(id)).getText().toString();
	}

	@Test
	public void cityGuideShowsTheCitysFourSectionsOrNoneWhenItFailsToLoad() throws Exception {
		ApiServer.start();
		Commonutility.setCity_ID("2");
		// Description carries HTML markup that the screen renders as text, so <b>Harbour</b> town
		// reads Harbour town.
		ApiServer.replies.put("/app/cityguide.php?cityid=2", "{\"AboutCity\":{\"TotalArea\":\"95 sq km\",\"Population\":\"602,046\","
				+ "\"Language\":\"English\",\"StateDistrict\":\"Kerala\",\"PinCode\":\"682001\",\"STDCode\":\"0484\",\"Description\":\"<b>Harbour</b> town\"},"
				+ "\"HowToReach\":{\"ByAir\":\"Airport\",\"ByTrain\":\"Junction\",\"ByBus\":\"Stand\"},\"Weather\":{\"Description\":\"Humid\"},"
				+ "\"HelpLine\":[{\"Title\":\"Police\",\"Data\":[{\"T\":\"Control room\",\"N\":\"100\"}]}]}");
		CityGuide guide = Robolectric.buildActivity(CityGuide.class).setup().get();
		assertEquals(4, guide.getSupportActionBar().getTabCount());
		assertEquals("95 sq km", text(guide, R.id.tvTotalAreaData));
		assertEquals("0484", text(guide, R.id.tvSTDCodeData));
		assertEquals("Harbour town", text(guide, R.id.description));
		assertEquals("Junction", text(guide, R.id.tvByTrainData));

		((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(3);
		// The weather and helpline views live on the fourth page, so the pager moves there and the
		// looper is drained before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Humid", text(guide, R.id.tvWeather));
		ExpandableListAdapter helpline = ((ExpandableListView) guide.findViewById(R.id.exlv)).getExpandableListAdapter();
		// Each HelpLine entry becomes a Group named by its Title, and each of its Data entries a
		// Child whose value is N.
		assertEquals("Police", ((Group) helpline.getGroup(0)).getName());
		assertEquals("100", ((Child) helpline.getChild(0, 0)).getValueChild());

		Commonutility.setCity_ID("3");
		CityGuide failed = Robolectric.buildActivity(CityGuide.class).setup().get();
		assertEquals(null, ((ViewPager) failed.findViewById(R.id.pager)).getAdapter());
	}
}
