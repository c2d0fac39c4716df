/*
 * Shows one place, whose id arrives as the "Post_Id" extra, as action bar tabs tied to a
 * ViewPager. onCreate sets up a custom bar with share and back buttons, then starts
 * AsyncGetPlaceDetail. In the background, that task posts to Commonutility.Place_Detail plus the
 * id, stores the details and each tab's array in Commonutility, and builds a six-slot label list.
 * onPostExecute sets the title, adds a tab for each non-empty label and hands the whole list to
 * TabsPagerAdapter. Tab selection and page swipes keep each other in step.
 */
package com.example.xploremycit;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braririx.melrotix.R;
import com.melrotix.adapter.TabsPagerAdapter;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.customcontrol.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceDetailActivity extends ActionBarActivity implements
		ActionBar.TabListener {

	private ViewPager viewPager;
	private ActionBar actionBar;
	/**
	 * Filled in fixed slot order INFO, GALLERY, SERVICES, DEALS, CUISINES, FACILITIES, which
	 * differs from the order of the tabs array; a slot with no content holds an empty string.
	 */
	ArrayList<String> arstr_tabs = new ArrayList<String>();
	private String[] tabs = { "INFO", "GALLERY", "SERVICES", "FACILITIES",
			"DEALS", "CUISINE" };
	private String[] tabs1 = { "INFO", "GALLERY", "SERVICES", "FACILITIES",
			"DEALS" };

	private TabsPagerAdapter mAdapter;

	Bundle extras;
	private ShareActionProvider mShareActionProvider;
	CustomDialog dialog;

	ImageButton btn_back;
	ImageView imgbtnmenu_option;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placedetail);

		viewPager = (ViewPager) findViewById(R.id.pager);
		dialog = new CustomDialog(this);
		actionBar = getSupportActionBar();

		// Read later by the background task to build the request URL.
		extras = getIntent().getExtras();

		viewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// on changing the page
						// make respected tab selected
						actionBar.setSelectedNavigationItem(position);
					}
				});

		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		View mCustomView = inflater.inflate(R.layout.placedetailacionbar, null);
		LinearLayout linearcommon_header = (LinearLayout) mCustomView
				.findViewById(R.id.llSearch);
		linearcommon_header.setVisibility(View.GONE);

		imgbtnmenu_option = (ImageView) mCustomView.findViewById(R.id.ivOption);
		imgbtnmenu_option.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reads whatever detail object Commonutility currently holds, which
				// AsyncGetPlaceDetail replaces on each load.
				JSONObject jobjectdetail = Commonutility.getJobjectdetail();
				try {
					// A missing PostURL key throws and is caught below, and an empty URL skips
					// sharing, so in both cases no chooser appears.
					if (!jobjectdetail.getString("PostURL").equals("")) {
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(Intent.EXTRA_TEXT,
								jobjectdetail.getString("PostURL"));
						startActivity(Intent.createChooser(sharingIntent,
								"Share by"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

		btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		new AsyncGetPlaceDetail().execute();

	}

	public class AsyncGetPlaceDetail extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			dialog.loading_dialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			ServiceHandler servicehandler = new ServiceHandler();
			// The id is appended as-is: for Post_Id "42" the request goes to Place_Detail followed
			// by "42", sent with POST.
			String url = Commonutility.Place_Detail
					+ extras.getString("Post_Id");
			String json = servicehandler.makeServiceCall(url, ServiceHandler.POST);

			JSONObject jobjectresponce;
			try {
				// If any key below is missing, parsing stops at the catch before any tab is added.
				jobjectresponce = new JSONObject(json);
				// Stored in Commonutility so the share button, the title in onPostExecute and
				// other readers can reach the details without passing them around.
				Commonutility.setJobjectdetail(jobjectresponce
						.getJSONObject("Details"));

				JSONObject jobjectTabs = jobjectresponce.getJSONObject("Tabs");
				Commonutility.setJarrayGallery_Images(jobjectTabs
						.getJSONArray("Gallery_Images"));
				Commonutility.setJarrayFacility(jobjectTabs
						.getJSONArray("Facility"));
				Commonutility.setJarrayDeals(jobjectTabs.getJSONArray("Deals"));
				Commonutility.setJarrayCuisines(jobjectTabs
						.getJSONArray("Cuisines"));
				Commonutility.setJarrayServies(jobjectTabs
						.getJSONArray("Servies"));

				// Empty entries mark tabs that have no content
				if (jobjectresponce.getJSONObject("Details").length() > 0) {
					arstr_tabs.add(tabs[0]);
				} else {
					arstr_tabs.add("");
				}

				if (jobjectTabs.getJSONArray("Gallery_Images").length() > 0) {
					arstr_tabs.add(tabs[1]);
				} else {
					arstr_tabs.add("");
				}

				if (jobjectTabs.getJSONArray("Servies").length() > 0) {
					arstr_tabs.add(tabs[2]);
				} else {
					arstr_tabs.add("");
				}

				if (jobjectTabs.getJSONArray("Deals").length() > 0) {
					// The Deals slot takes the label tabs[4]; the Cuisines slot uses its own
					// literal "CUISINES", and Facility fills the last slot.
					arstr_tabs.add(tabs[4]);
				} else {
					arstr_tabs.add("");
				}

				if (jobjectTabs.getJSONArray("Cuisines").length() > 0) {
					arstr_tabs.add("CUISINES");
				} else {
					arstr_tabs.add("");
				}

				if (jobjectTabs.getJSONArray("Facility").length() > 0) {
					arstr_tabs.add(tabs[3]);
				} else {
					arstr_tabs.add("");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A failed load shows no place: no details from an earlier one, and six blank
				// tabs, as TabsPagerAdapter needs six entries.
				Commonutility.setJobjectdetail(new JSONObject());
				arstr_tabs.addAll(Collections.nCopies(6, ""));
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			super.onPostExecute(args);
			// Repeats the same dialog call made in onPreExecute, once loading has finished.
			dialog.loading_dialog();

			try {
				// After a failed load, the detail object is empty, so "Title" throws JSONException
				// and the title is left unchanged.
				actionBar.setTitle(Commonutility.getJobjectdetail().get("Title")
						.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Switches the action bar to tab navigation so the tabs added below are shown.
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

			// Only non-empty labels become tabs; for example, with no gallery images and no deals,
			// the tabs are INFO, SERVICES, CUISINES and FACILITIES, while the adapter still gets
			// all six entries.
			for (int i = 0; i < arstr_tabs.size(); i++) {
				if (!arstr_tabs.get(i).equals("")) {
					actionBar.addTab(actionBar.newTab()
							.setText(arstr_tabs.get(i))
							.setTabListener(PlaceDetailActivity.this));
				}
			}

			mAdapter = new TabsPagerAdapter(PlaceDetailActivity.this,
					getSupportFragmentManager(), arstr_tabs);

			// The adapter is attached only after the load ends, so the pager shows no pages while
			// the request runs.
			viewPager.setAdapter(mAdapter);

		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction arg1) {

	}

	/**
	 * The tab's position is used directly as the pager page index.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
		// on tab selected
		// show respected fragment view
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

}
