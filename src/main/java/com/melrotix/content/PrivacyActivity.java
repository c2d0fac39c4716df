/*
 * Shows the privacy policy page. onCreate sets up a custom action bar titled "Policy" with a back
 * button that finishes the activity. When online, it starts a background task that posts to the
 * privacy URL, parses Title and Desc from the JSON reply, and shows Desc as HTML. When offline, it
 * only shows an alert.
 */
package com.melrotix.content;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ConnectionDetector;
import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.customcontrol.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyActivity extends ActionBarActivity {
	ActionBar actionbar;
	ImageButton btn_back;
	CustomDialog dialog;
	ConnectionDetector connectionDetector;
	TextView tvText;

	/**
	 * Desc defaults to "". If it is still empty after the fetch, for example after a
	 * JSONException, the fallback message is shown instead of blank text.
	 */
	String Title = "", Desc = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);

		connectionDetector = new ConnectionDetector(PrivacyActivity.this);
		dialog = new CustomDialog(PrivacyActivity.this);

		tvText = (TextView) findViewById(R.id.tvText);

		actionbar = getSupportActionBar();
		// The default home icon and title are hidden so that only the custom action bar view
		// appears.
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.contentactionbar, null);
		TextView tvHeadings = (TextView) mCustomView.findViewById(R.id.tvHeadings);
		tvHeadings.setText("Policy");

		btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
		actionbar.setCustomView(mCustomView);
		actionbar.setDisplayShowCustomEnabled(true);

		// Network state is checked just once, when the activity is created.
		if (connectionDetector.isConnectingToInternet()) {
			new AsyncGetPolicy().execute();
		} else {
			dialog.showCustomAlert("No internet", "Please connect to Internet");
		}

	}

	public class AsyncGetPolicy extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The same call is made again in onPostExecute when the task ends.
			dialog.loading_dialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler servicehandler = new ServiceHandler();

			// Runs off the main thread, as AsyncTask requires for network work. A missing "Title"
			// or "Desc" key throws before Desc is assigned.
			String s = servicehandler.makeServiceCall(Commonutility.URL_PRIAVCY, ServiceHandler.POST);
			JSONObject jobject;
			try {
				jobject = new JSONObject(s);
				Title = jobject.getString("Title");
				Desc = jobject.getString("Desc");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.loading_dialog();
			// Executes on the UI thread. Html.fromHtml renders Desc markup into styled text for
			// tvText.
			if (!Desc.equals("")) {
				tvText.setText(Html.fromHtml(Desc));

			} else {
				tvText.setText(Html.fromHtml("We Are Updating Policy Please Try Again"));
			}

		}

	}

}
