/*
 * Hosts a four-tab city guide in which action-bar tabs and a ViewPager are kept in step: a swipe
 * selects the matching tab, and a tab selection moves the pager. onCreate builds a custom action
 * bar with search hidden, a menu button that opens ContentMainActivity and a back button that
 * finishes, adds the tabs, then starts AsyncGetCityGuide. That task posts to a city-specific URL,
 * stores the four JSON sections in Commonutility and only afterwards attaches the page adapter.
 */
package com.melrotix.cityguide;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braririx.melrotix.R;
import com.melrotix.adapter.CityGuideTabPageAdapter;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.content.ContentMainActivity;
import com.melrotix.customcontrol.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CityGuide extends ActionBarActivity implements
		ActionBar.TabListener {

	private ViewPager viewPager;

	private CityGuideTabPageAdapter mAdapter;

	private ActionBar actionBar;
	
	/**
	 * Tab order is page order: onTabSelected passes the tab's position straight to the ViewPager,
	 * so the adapter's pages must follow this sequence.
	 */
	private String[] tabs = { "About City", "How To Reach", "Weather", "Helpline"};
	
	CustomDialog dialog;
	
	ImageButton btn_back;

	ImageView imgbtnmenu_option;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_guide);

		viewPager = (ViewPager) findViewById(R.id.pager);
		dialog = new CustomDialog(this);
		actionBar = getSupportActionBar();
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Selecting the tab calls onTabSelected, which sets the pager to the same
						// page it is already on.
						actionBar.setSelectedNavigationItem(position);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

				});

		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.mainactionbar, null);

		LinearLayout llSearch = (LinearLayout) mCustomView
				.findViewById(R.id.llSearch);

		llSearch.setVisibility(View.GONE);

		imgbtnmenu_option = (ImageView) mCustomView.findViewById(R.id.ivOption);

		imgbtnmenu_option.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intentContent = new Intent(CityGuide.this,
						ContentMainActivity.class);
				startActivity(intentContent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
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

		// Enable the Custom View
		actionBar.setDisplayShowCustomEnabled(true);
		// Tab navigation must be on for the added tabs to show in the action bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		for (String tab_name : tabs) {
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}

		// Started last, after the pager and tabs exist. Until it finishes the pager has no
		// adapter, so tab selections show no page.
		new AsyncGetCityGuide().execute();
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}
	
	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
	}
	
	/**
	 * An inner, non-static task that reads the activity's dialog and viewPager. Its loaded flag
	 * tells onPostExecute whether all four sections were stored.
	 */
	public class AsyncGetCityGuide extends AsyncTask<Void, Void, Void> {
		boolean loaded;

		@Override
		protected void onPreExecute() {
			dialog.loading_dialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			ServiceHandler servicehandler = new ServiceHandler();
			// Runs on a background thread. The URL is the guide endpoint followed by the current
			// city id from Commonutility.
			String jsonString = servicehandler.makeServiceCall(
					Commonutility.City_Guide + Commonutility.getCity_ID(),
					ServiceHandler.POST);

			try {

				// The sections are stored in order. If a key is missing, that section and all
				// later ones are not set, loaded stays false and onPostExecute creates no adapter.
				JSONObject jobj = new JSONObject(jsonString);

				Commonutility.setJobjectAboutCity(jobj
						.getJSONObject("AboutCity"));
				
				Commonutility.setJobjectHowtoreach(jobj
						.getJSONObject("HowToReach"));
				
				Commonutility.setJobjectWheather(jobj
						.getJSONObject("Weather"));
				
				Commonutility.setJarrayHelpLine(jobj
						.getJSONArray("HelpLine"));
				// Reached only after all four setters ran, so true means every section is
				// available to the fragments.
				loaded = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Repeats the call made in onPreExecute, before the loaded check, so it runs for
			// failed loads too.
			dialog.loading_dialog();
			
			// The adapter is created only here, after the static data is set, because the
			// fragments read Commonutility in onCreateView. A failed load leaves the pages empty.
			if (!loaded) {
				return;
			}
			mAdapter = new CityGuideTabPageAdapter(getSupportFragmentManager());
			viewPager.setAdapter(mAdapter);
		}
	}
	
}
