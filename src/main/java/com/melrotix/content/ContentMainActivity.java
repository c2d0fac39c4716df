/*
 * Shows a list of four content pages and opens the matching activity when a row is tapped. It
 * reuses the main action bar layout but hides its search and option controls, leaving only a back
 * button. Each row index maps to an activity through a fixed if-chain, so the list order and the
 * chain must change together. Going back by the system button plays a slide-out animation.
 */
package com.melrotix.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braririx.melrotix.R;
import com.melrotix.adapter.ContentAdapter;

public class ContentMainActivity extends ActionBarActivity {
	ActionBar actionbar;
	/**
	 * The array order defines the row positions used in onItemClick. Rows 0 to 3 open Privacy,
	 * Terms, Disclaimer and About.
	 */
	String content[] = { "Policy", "Terms & Conditions", "Disclaimer", "About Us" };
	ListView content_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contentmain);

		actionbar = getSupportActionBar();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.mainactionbar, null);

		EditText etSearch = (EditText) mCustomView.findViewById(R.id.etSearch);
		ImageView ivSearch = (ImageView) mCustomView.findViewById(R.id.ivSearch);
		LinearLayout llSearch = (LinearLayout) mCustomView.findViewById(R.id.llSearch);
		// The shared layout carries search and option views that this screen does not use.
		// INVISIBLE hides them but keeps their space in the layout.
		llSearch.setVisibility(View.INVISIBLE);
		etSearch.setVisibility(View.INVISIBLE);
		ivSearch.setVisibility(View.INVISIBLE);

		ImageView imgbtnmenu_option = (ImageView) mCustomView.findViewById(R.id.ivOption);
		imgbtnmenu_option.setVisibility(View.INVISIBLE);
		ImageButton btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
		actionbar.setCustomView(mCustomView);
		actionbar.setDisplayShowCustomEnabled(true);

		content_list = (ListView) findViewById(R.id.content_list);

		// ContentAdapter gets the titles array and produces one row for each entry.
		ContentAdapter adapter = new ContentAdapter(ContentMainActivity.this, content);

		content_list.setAdapter(adapter);

		content_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position comes from the adapter row index. For example, tapping the third
				// row gives 2 and opens Disclaimer. A position past 3 matches no branch, so the
				// tap does nothing.
				if (position == 0) {

					Intent intent = new Intent(ContentMainActivity.this, PrivacyActivity.class);
					startActivity(intent);
				} else if (position == 1) {

					Intent intent = new Intent(ContentMainActivity.this, TermsCondition.class);
					startActivity(intent);

				} else if (position == 2) {
					Intent intent = new Intent(ContentMainActivity.this, Disclaimer.class);
					startActivity(intent);
				} else if (position == 3) {
					Intent intent = new Intent(ContentMainActivity.this, AboutUs.class);

					startActivity(intent);
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed has finished the activity, so the slide animations
		// replace the default exit transition. The action bar back button calls finish() directly
		// and does not set these animations.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
