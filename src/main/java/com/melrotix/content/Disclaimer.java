/*
 * Shows the Disclaimer page. It sets a custom action bar with a heading and back button, then,
 * when a connection is present, runs a background task that posts to the disclaimer URL. The task
 * reads Title and Desc from the JSON reply and renders Desc as HTML in tvText. If there is no
 * connection, it shows an alert and nothing is fetched.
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

public class Disclaimer extends ActionBarActivity {
	ActionBar actionbar;
	CustomDialog dialog;
	ConnectionDetector connectionDetector;
	TextView tvText;

	/**
	 * Both fields start as "". A failed parse leaves Desc empty, and the fallback message is
	 * shown.
	 */
	String Title = "", Desc = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);

		connectionDetector = new ConnectionDetector(Disclaimer.this);
		dialog = new CustomDialog(Disclaimer.this);

		tvText = (TextView) findViewById(R.id.tvText);

		actionbar = getSupportActionBar();
		// Turns off the default icon and title so the inflated custom view fills the bar.
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.contentactionbar, null);
		TextView tvHeadings = (TextView) mCustomView.findViewById(R.id.tvHeadings);
		tvHeadings.setText("Disclaimer");

		ImageButton btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
		actionbar.setCustomView(mCustomView);
		actionbar.setDisplayShowCustomEnabled(true);

		// Connectivity is checked once at creation. There is no later retry.
		if (connectionDetector.isConnectingToInternet()) {
			new AsyncGetDisclaimer().execute();
		} else {
			dialog.showCustomAlert("No internet", "Please connect to Internet");
		}

	}

	public class AsyncGetDisclaimer extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// This dialog call is repeated in onPostExecute once the request completes.
			dialog.loading_dialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler servicehandler = new ServiceHandler();

			// Runs on the worker thread. getString throws JSONException for a missing key, and
			// that exception is caught below.
			String s = servicehandler.makeServiceCall(Commonutility.URL_DISCLAIMER, ServiceHandler.POST);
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
			// Runs on the UI thread. Any non-empty Desc is parsed as HTML. The fallback text also
			// goes through Html.fromHtml, which leaves plain text unchanged.
			if (!Desc.equals("")) {
				tvText.setText(Html.fromHtml(Desc));

			} else {
				tvText.setText(Html.fromHtml("We Are Updating Policy Please Try Again"));
			}
		}
	}
}
