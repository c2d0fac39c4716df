/*
 * Shows the About page. onCreate builds a custom action bar with a heading and a back button. If
 * the device is online, it starts a background task that posts to the about URL, reads Title and
 * Desc from the JSON reply, and shows Desc as HTML in tvText. When offline, it shows an alert and
 * sends no request.
 */
package com.melrotix.content;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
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

public class AboutUs extends ActionBarActivity {
	ActionBar actionbar;
	ImageButton btn_back;
	CustomDialog dialog;
	ConnectionDetector connectionDetector;
	TextView tvText;

	/**
	 * Desc starts as "", so if parsing fails or a key is missing, the caught JSONException leaves
	 * it empty and onPostExecute shows the fallback text.
	 */
	String Title = "", Desc = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);

		connectionDetector = new ConnectionDetector(AboutUs.this);
		dialog = new CustomDialog(AboutUs.this);

		tvText = (TextView) findViewById(R.id.tvText);

		actionbar = getSupportActionBar();
		// Hides the default icon and title so that only the custom view set below is visible.
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.contentactionbar, null);
		TextView tvHeadings = (TextView) mCustomView.findViewById(R.id.tvHeadings);

		tvHeadings.setText("About Us");
		btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
		actionbar.setCustomView(mCustomView);
		actionbar.setDisplayShowCustomEnabled(true);

		
		// Connectivity is checked only once, on create. There is no retry after the alert.
		if (connectionDetector.isConnectingToInternet()) {
			new AsyncGetAboutUs().execute();
		} else {
			dialog.showCustomAlert("No internet", "Please connect to Internet");
		}

	}

	public class AsyncGetAboutUs extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The same dialog call is made again in onPostExecute after the fetch ends.
			dialog.loading_dialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler servicehandler = new ServiceHandler();

			// Runs on the AsyncTask worker thread, because network calls are not allowed on the
			// main thread.
			String s = servicehandler.makeServiceCall(Commonutility.URL_ADBOUT, ServiceHandler.POST);
			JSONObject jobject;
			try {
				jobject = new JSONObject(s);
				Title = jobject.getString("Title");
				Desc = jobject.getString("Desc");
				Log.e("helllo", Desc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.loading_dialog();
			// Runs on the UI thread, where tvText may be updated. Html.fromHtml turns the markup
			// into styled text.
			if (!Desc.equals("")) {
				tvText.setText(Html.fromHtml(Desc));

			} else {
				tvText.setText("We Are Updating  Please Try Again");
			}
		}

	}

}
