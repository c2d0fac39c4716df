/*
 * Covers the subcategory screens against the test server. setUp seeds two cities with Springfield
 * (id 1) current, selects one category, Food (id 10), and registers a reply of two subcategories
 * for it. Tests then tap the lists and check the next started activity and the ids and names left
 * in Commonutility, which later screens read.
 */
package com.example.xploremycit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.braririx.melrotix.ApiServer;
import com.braririx.melrotix.R;
import com.melrotix.commonclasses.AppSession;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.dataobject.CategoryDataObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

	@Before
	public void setUp() throws Exception {
		// Must come first, because it clears Commonutility, which the lines below then fill.
		ApiServer.start();
		Commonutility.arrlist_CityName.add("Springfield");
		Commonutility.arrlist_CityId.add("1");
		Commonutility.arrlist_CityName.add("Shelbyville");
		Commonutility.arrlist_CityId.add("2");
		Commonutility.setCity_Name("Springfield");
		Commonutility.setCity_ID("1");
		CategoryDataObject food = new CategoryDataObject();
		food.setCat_ID("10");
		food.setCat_Title("Food");
		Commonutility.arr_catdataobjects.add(food);
		Commonutility.setCat_ID("10");
		// Two subcategories in this order, so list position 1 means the second one, Cafes, with id
		// 102.
		ApiServer.replies.put("/app/subcategory.php?categoryid=10",
				"[{\"Id\":\"101\",\"Title\":\"Restaurants\"},{\"Id\":\"102\",\"Title\":\"Cafes\"}]");
	}

	@Test
	public void subcategoryTapOpensItsNestedListUnderItsOwnName() {
		SubCategories screen = Robolectric.buildActivity(SubCategories.class).setup().get();
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.list_subcategorylist);
		assertEquals(2, list.getAdapter().getCount());

		// A click with a null view still goes through the screen's item-click listener; position
		// and id 1 pick Cafes.
		list.performItemClick(null, 1, 1);
		assertEquals(NestSubCategory.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("102", Commonutility.getSub_Cat_ID());
		assertEquals("Cafes", Commonutility.getNestSub_CatName());
	}

	@Test
	public void changeCityPickerSwitchesCityAndReloadsTheGallery() {
		// Featured posts are registered only for city 2, so a gallery of one item proves that the
		// reload asked for the new city.
		ApiServer.replies.put("/app/posts.php?featured=1&cityid=2", "[{\"Id\":\"8\",\"Title\":\"Brew\",\"Img\":\"http://x.example/8.png\"}]");
		SubCategories screen = Robolectric.buildActivity(SubCategories.class).setup().get();
		screen.findViewById(R.id.linear_changecity).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_selectcity).getVisibility());

		((AdapterView<?>) screen.findViewById(R.id.list_citylist)).performItemClick(null, 1, 1);
		// Lets the gallery reload, which is delivered through the looper, finish before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", Commonutility.getCity_ID());
		// The city being left is kept as the previous id.
		assertEquals("1", Commonutility.getPrevious_City_ID());
		// The new city's name is also expected to be saved through AppSession.
		assertEquals("Shelbyville", new AppSession(screen).getUserPlace());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.linear_selectcity).getVisibility());
		assertEquals(1, ((AdapterView<?>) screen.findViewById(R.id.Gallery_view)).getAdapter().getCount());
		assertEquals("8", Commonutility.arr_featuredataobject.get(0).getPlace_Id());
	}

	@Test
	public void nestedSubcategoryTapOpensThePlaceList() {
		// Sets the subcategory whose nested list the screen requests; it matches the reply key
		// below.
		Commonutility.setSub_Cat_ID("101");
		ApiServer.replies.put("/app/nestsubcategory.php?subcategoryid=101", "[{\"Id\":\"1011\",\"Title\":\"Italian\"}]");
		NestSubCategory screen = Robolectric.buildActivity(NestSubCategory.class).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_content).getVisibility());
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.list_subcategorylist);
		// Builds the row straight from the adapter to read the text it shows.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Italian", ((TextView) row).getText().toString());

		list.performItemClick(null, 0, 0);
		assertEquals(MainPlaceList.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1011", Commonutility.getNest_Sub_Cat_ID());
	}

	@Test
	public void withoutNestedSubcategoriesItGoesStraightToThePlaceListWithNoNestedId() {
		// A nested id left over from an earlier pick, which the test expects to be cleared.
		Commonutility.setNest_Sub_Cat_ID("1011");
		Commonutility.setSub_Cat_ID("102");
		// An empty JSON array stands for a subcategory with no nested level.
		ApiServer.replies.put("/app/nestsubcategory.php?subcategoryid=102", "[]");
		NestSubCategory screen = Robolectric.buildActivity(NestSubCategory.class).setup().get();

		// With nothing to list, the screen is expected to finish itself at once and open the place
		// list instead.
		assertTrue(screen.isFinishing());
		assertEquals(MainPlaceList.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", Commonutility.getNest_Sub_Cat_ID());
	}
}
