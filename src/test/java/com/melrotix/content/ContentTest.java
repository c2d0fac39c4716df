/*
 * Checks the content pages: the menu opens each page, a page renders the Desc it gets from
 * content.php, and a page recreated mid-load closes its loading dialog and loads again.
 */
package com.melrotix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.braririx.melrotix.ApiServer;
import com.braririx.melrotix.R;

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

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Before
	public void setUp() throws Exception {
		ApiServer.start();
	}

	@Test
	public void contentMenuOpensEachPage() {
		ContentMainActivity menu = Robolectric.buildActivity(ContentMainActivity.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.content_list);
		assertEquals("About Us", list.getAdapter().getItem(3));
		// Menu positions 0 to 3 open these pages in this order; position 3 carries the About Us
		// label checked above.
		Class<?>[] pages = { PrivacyActivity.class, TermsCondition.class, Disclaimer.class, AboutUs.class };
		for (int i = 0; i < pages.length; i++) {
			list.performItemClick(null, i, i);
			assertEquals(pages[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aPageShowsItsDescAsHtmlOrSaysItIsBeingUpdated() {
		ApiServer.replies.put("/app/content.php?page=about", "{\"Title\":\"About Us\",\"Desc\":\"<p>A <b>city</b> guide</p>\"}");
		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		// Paragraph markup leaves whitespace around the rendered text, hence trim.
		assertEquals("A city guide", ((TextView) about.findViewById(R.id.tvText)).getText().toString().trim());

		ApiServer.replies.put("/app/content.php?page=disclaimer", "{\"Title\":\"Disclaimer\",\"Desc\":\"\"}");
		Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
		// An empty Desc shows a notice starting with We Are Updating; only those 15 characters are
		// compared.
		assertEquals("We Are Updating", ((TextView) disclaimer.findViewById(R.id.tvText)).getText().toString().substring(0, 15));
	}

	@Test
	public void aPageTurnedWhileLoadingClosesItsLoadingDialogAndLoadsAgain() {
		ApiServer.replies.put("/app/content.php?page=disclaimer", "{\"Title\":\"Disclaimer\",\"Desc\":\"Use at will\"}");
		List<Runnable> loads = new ArrayList<Runnable>();
		// Background work is collected in loads instead of running, so the first load stays
		// pending and its dialog stays open.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ActivityController<Disclaimer> page = Robolectric.buildActivity(Disclaimer.class).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());

		page.recreate();
		// Recreating destroys the first activity, which must dismiss its open dialog; the new one
		// queues its own load.
		assertFalse(loading.isShowing());
		// A copy is iterated so every queued load, old and new, runs from a fixed snapshot;
		// draining the looper then delivers their results.
		for (Runnable load : new ArrayList<Runnable>(loads)) {
			load.run();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		assertEquals("Use at will", ((TextView) page.get().findViewById(R.id.tvText)).getText().toString().trim());
	}
}
