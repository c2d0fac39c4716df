/*
 * Shows the terms and conditions page. It builds a custom action bar headed "Terms Condition" with
 * a back button. When a connection is available, a background task posts to the terms URL, reads
 * Title and Desc from the JSON reply, and displays Desc as HTML. Without a connection, an alert is
 * shown and no request is sent.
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

public class TermsCondition extends ActionBarActivity {
	ActionBar actionbar;
	CustomDialog dialog;
	ConnectionDetector connectionDetector;
	TextView tvText;

	/**
	 * Initialized to "" so that onPostExecute can tell a failed or empty fetch from real content.
	 */
	String Title = "", Desc = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);

		connectionDetector = new ConnectionDetector(TermsCondition.this);
		dialog = new CustomDialog(TermsCondition.this);

		tvText = (TextView) findViewById(R.id.tvText);

		actionbar = getSupportActionBar();
		// Hides the built-in icon and title, leaving only the custom view set below.
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.contentactionbar, null);
		TextView tvHeadings = (TextView) mCustomView.findViewById(R.id.tvHeadings);
		tvHeadings.setText("Terms Condition");

		ImageButton btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
		actionbar.setCustomView(mCustomView);
		actionbar.setDisplayShowCustomEnabled(true);

		// The connection is tested only at creation. The alert offers no retry.
		if (connectionDetector.isConnectingToInternet()) {
			new AsyncGetTerms().execute();
		} else {
			dialog.showCustomAlert("No internet", "Please connect to Internet");
		}

	}

	public class AsyncGetTerms extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The dialog call repeats in onPostExecute after the fetch.
			dialog.loading_dialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler servicehandler = new ServiceHandler();

			// Runs on the AsyncTask worker thread. A JSONException from parsing or a missing key
			// is caught and leaves Desc as "".
			String s = servicehandler.makeServiceCall(Commonutility.URL_TERMS, ServiceHandler.POST);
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
			// Called on the UI thread after doInBackground returns. A non-empty Desc is rendered
			// as HTML; otherwise the fallback text is shown.
			if (!Desc.equals("")) {
				tvText.setText(Html.fromHtml(Desc));

			} else {
				tvText.setText(Html.fromHtml("We Are Updating Policy Please Try Again"));
			}
		}

	}

}
