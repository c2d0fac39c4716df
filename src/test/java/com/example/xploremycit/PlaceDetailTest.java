/*
 * Opens the place detail screen for post 5 against a canned reply built from a Details object and
 * a Tabs object. It checks what the screen derives from them: which tabs exist and how tabs and
 * pages stay in step. It also checks the info rows and the intents they start, the enquiry request
 * and its handling across recreation, the gallery viewer, and the title-list tabs. Variant tests
 * edit the DETAILS string with replace before opening.
 */
package com.example.xploremycit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braririx.melrotix.ApiServer;
import com.braririx.melrotix.R;
import com.melrotix.tabsfragment.DealsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaceDetailTest {
	/**
	 * Rating 3 should fill three stars, Lang and Long are the coordinates the map row uses, and
	 * PostURL is the text that gets shared.
	 */
	static final String DETAILS = "{\"Title\":\"Cafe Uno\",\"Timings\":\"9 AM - 9 PM\",\"Address\":\"1 Main St\","
			+ "\"Phone_No\":\"0471 555\",\"Email\":\"hi@uno.example\",\"Website\":\"http://uno.example\","
			+ "\"ShortDesc\":\"Good coffee\",\"Rating\":3,\"Lang\":\"8.5\",\"Long\":\"76.9\",\"PostURL\":\"http://uno.example/5\"}";
	/**
	 * Deals is empty so that its tab is expected to be left out; every other section has at least
	 * one entry, with services under the "Servies" key.
	 */
	static final String TABS = "{\"Gallery_Images\":[{\"Img\":\"http://x.example/a.png\"},{\"Img\":\"http://x.example/b.png\"}],"
			+ "\"Facility\":[{\"Title\":\"Wifi\"}],\"Deals\":[],\"Cuisines\":[{\"Title\":\"Italian\"}],\"Servies\":[{\"Title\":\"Delivery\"}]}";

	@Before
	public void setUp() throws Exception {
		ApiServer.start();
	}

	private PlaceDetailActivity open(String details) {
		// The reply wraps the given details with the fixed tabs, under the post id that the intent
		// carries.
		ApiServer.replies.put("/app/post.php?postid=5", "{\"Details\":" + details + ",\"Tabs\":" + TABS + "}");
		Intent intent = new Intent().putExtra("Post_Id", "5");
		PlaceDetailActivity detail = Robolectric.buildActivity(PlaceDetailActivity.class, intent).setup().get();
		// The detail load posts its result through the main looper, so the looper is drained
		// before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		return detail;
	}

	private static String text(PlaceDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	/**
	 * Consumes one started intent per call, so each click in a test is checked against its own
	 * intent.
	 */
	private static Intent next(PlaceDetailActivity detail) {
		return shadowOf(detail).getNextStartedActivity();
	}

	@Test
	public void tabsFollowTheSectionsWithContentAndStayInStepWithThePages() {
		PlaceDetailActivity detail = open(DETAILS);
		android.support.v7.app.ActionBar bar = detail.getSupportActionBar();
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		ArrayList<String> tabs = new ArrayList<String>();
		for (int i = 0; i < bar.getTabCount(); i++) {
			tabs.add(bar.getTabAt(i).getText().toString());
		}
		// Five tabs for six sections, because Deals, being empty, is expected to get none.
		assertEquals("[INFO, GALLERY, SERVICES, CUISINES, FACILITIES]", tabs.toString());
		assertEquals(5, pager.getAdapter().getCount());

		// Changing the page must move the tab selection and selecting a tab must move the page, so
		// both directions are checked.
		pager.setCurrentItem(3);
		assertEquals(3, bar.getSelectedNavigationIndex());
		bar.selectTab(bar.getTabAt(2));
		assertEquals(2, pager.getCurrentItem());

		bar.getCustomView().findViewById(R.id.ivOption).performClick();
		// Sharing goes through a chooser, so the ACTION_SEND intent sits inside the chooser's
		// EXTRA_INTENT.
		Intent share = next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("http://uno.example/5", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void infoTabShowsTheDetailsAndItsRowsOpenMapBrowserMailAndDialer() {
		PlaceDetailActivity detail = open(DETAILS);
		assertEquals("Cafe Uno", text(detail, R.id.tvDetailHeading));
		assertEquals("Good coffee", text(detail, R.id.tvDetailShortDesc));
		assertEquals("9 AM - 9 PM", text(detail, R.id.tvHourData));
		assertEquals("1 Main St", text(detail, R.id.tvAddressData));
		// With a rating of 3, the third star is the filled drawable and the fourth is the empty
		// one.
		assertEquals(R.drawable.stars, shadowOf(((ImageView) detail.findViewById(R.id.ivForChildStarsThree)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.stars_w, shadowOf(((ImageView) detail.findViewById(R.id.ivForChildStarsFour)).getDrawable()).getCreatedFromResId());

		detail.findViewById(R.id.five2).performClick();
		// The geo URI carries the coordinates twice: once as the point, and once in the encoded
		// query with the title as its label, at zoom 16. The comma and the space are
		// percent-encoded.
		assertEquals("geo:8.5,76.9?q=8.5%2C76.9(Cafe%20Uno)&z=16", next(detail).getData().toString());
		detail.findViewById(R.id.fourrr22).performClick();
		assertEquals("http://uno.example", next(detail).getData().toString());
		detail.findViewById(R.id.fourrr2).performClick();
		// Mail also goes through a chooser; only the start of the mailto data is checked, because
		// more may follow the address.
		Intent mail = next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getData().toString().startsWith("mailto:hi@uno.example"));
		detail.findViewById(R.id.fourrr).performClick();
		// The number goes into the tel URI as given, space included.
		assertEquals("tel:0471 555", next(detail).getData().toString());
	}

	@Test
	public void withoutPhoneOrCoordinatesTheEnquiryRowHidesAndTheMapSaysNoLocationAndABareWebsiteGetsHttp() {
		// Drops the phone, turns Lang into a value that is not a number, and strips the scheme
		// from the website.
		PlaceDetailActivity detail = open(DETAILS.replace("\"Phone_No\":\"0471 555\",", "").replace("\"8.5\"", "\"n/a\"")
				.replace("\"http://uno.example\"", "\"uno.example\""));
		// A missing phone is shown as a dash, and the enquiry row is expected to be gone.
		assertEquals("-", text(detail, R.id.tvPhoneData));
		assertEquals(View.GONE, detail.findViewById(R.id.send_enquiry).getVisibility());

		detail.findViewById(R.id.five2).performClick();
		assertEquals("No location found", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString());
		// With no location only the dialog appears, and no map intent is started.
		assertEquals(null, next(detail));
		detail.findViewById(R.id.fourrr22).performClick();
		assertEquals("http://uno.example", next(detail).getData().toString());
	}

	@Test
	public void aPlaceThatFailsToLoadShowsNoTabs() {
		// No reply is registered for post 6, so the server answers 404 and the service call
		// returns "", leaving nothing to build tabs from.
		Intent intent = new Intent().putExtra("Post_Id", "6");
		PlaceDetailActivity failed = Robolectric.buildActivity(PlaceDetailActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, failed.getSupportActionBar().getTabCount());
	}

	@Test
	public void enquiryPostsTheNumberAndShowsTheReplyButABlankNumberSendsNothing() {
		ApiServer.replies.put("/app/sms.php", "{\"success\":\"Enquiry sent\"}");
		PlaceDetailActivity detail = open(DETAILS);
		detail.findViewById(R.id.send_enquiry).performClick();
		Dialog enquiry = ShadowDialog.getLatestDialog();
		EditText number = (EditText) enquiry.findViewById(R.id.edittxt_mobile);

		// Only spaces, which is expected to count as blank, so no request is sent.
		number.setText("  ");
		enquiry.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ApiServer.requests.toString().contains("sms.php"));

		number.setText("98470 12345");
		enquiry.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The POST body is logged after the path, and the space in the number is form-encoded as
		// '+'.
		assertTrue(ApiServer.requests.contains("/app/sms.php postid=5&number=98470+12345"));
		assertEquals("Enquiry sent", ShadowToast.getTextOfLatestToast());
		// A successful send shows the server's success text as a toast and closes the dialog.
		assertFalse(enquiry.isShowing());
	}

	@Test
	public void anEnquiryStillSendingWhenTheScreenTurnsClosesItsLoadingDialogAndShowsNoReply() {
		ApiServer.replies.put("/app/sms.php", "{\"success\":\"Enquiry sent\"}");
		ApiServer.replies.put("/app/post.php?postid=5", "{\"Details\":" + DETAILS + ",\"Tabs\":" + TABS + "}");
		ActivityController<PlaceDetailActivity> screen = Robolectric.buildActivity(PlaceDetailActivity.class,
				new Intent().putExtra("Post_Id", "5"));
		screen.setup().get().findViewById(R.id.send_enquiry).performClick();
		Dialog enquiry = ShadowDialog.getLatestDialog();
		((EditText) enquiry.findViewById(R.id.edittxt_mobile)).setText("98470 12345");
		List<Runnable> sends = new ArrayList<Runnable>();
		// From here on, AsyncTask work is collected instead of run, so the send stays pending
		// across the recreate.
		ShadowPausedAsyncTask.overrideExecutor(sends::add);
		enquiry.findViewById(R.id.btn_send).performClick();
		// The latest dialog is now the loading dialog that the send opened.
		Dialog loading = ShadowDialog.getLatestDialog();

		// Recreating destroys the old activity, whose loading dialog must then be closed rather
		// than left attached.
		screen.recreate();
		assertFalse(loading.isShowing());
		// Running the held send afterwards delivers its result to the destroyed screen, which is
		// expected to show no toast and keep the dialog closed.
		sends.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryTapOpensTheFullScreenViewerAtThatImage() {
		PlaceDetailActivity detail = open(DETAILS);
		AdapterView<?> grid = (AdapterView<?>) detail.findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		// The viewer is opened by clicking the cell view itself, not by an item click on the grid.
		grid.getAdapter().getView(1, null, grid).performClick();
		Intent intent = next(detail);
		assertEquals(FullScreenViewActivity.class.getName(), intent.getComponent().getClassName());

		FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// The tapped position, 1, becomes the pager's starting page.
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void titleTabsListTheTitlesOrSayNoRecordFound() {
		PlaceDetailActivity detail = open(DETAILS);
		((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(2);
		// Page 2 is SERVICES; draining the looper lets that page build its list before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> services = (AdapterView<?>) detail.findViewById(R.id.lvTabThree);
		assertEquals("Delivery", services.getAdapter().getItem(0));

		// Added on its own with no deals, to check the empty case that the tab row never shows.
		DealsFragment deals = new DealsFragment();
		detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, deals).commitNow();
		// The empty message is expected as the second child of the fragment's root.
		TextView empty = (TextView) ((android.view.ViewGroup) deals.getView()).getChildAt(1);
		assertEquals("No Record Found", empty.getText().toString());
	}
}
