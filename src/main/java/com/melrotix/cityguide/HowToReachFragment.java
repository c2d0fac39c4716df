/*
 * Renders the by-air, by-train and by-bus HTML texts into Open Sans text views, looking the views
 * up in initialize right after inflation.
 */
package com.melrotix.cityguide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.commonclasses.Commonutility;

import org.json.JSONException;

/**
 * Shows the "HowToReach" object stored by CityGuide.
 */
public class HowToReachFragment extends Fragment {

	ViewGroup mRootView;

	TextView tvByAirData, tvByBusData, tvByTrainData;
	Typeface tf;

	public HowToReachFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = (ViewGroup) inflater.inflate(R.layout.howtoreach,
				container, false);

		initialize();

		// Fields are read in the order air, train, bus. A missing key throws JSONException and
		// skips the rest; for example, no "ByTrain" leaves the train and bus views with their
		// layout text.
		try {

			tvByAirData.setText(Html.fromHtml(Commonutility
					.getJobjectHowtoreach().getString("ByAir")));

			tvByTrainData.setText(Html.fromHtml(Commonutility
					.getJobjectHowtoreach().getString("ByTrain")));

			tvByBusData.setText(Html.fromHtml(Commonutility
					.getJobjectHowtoreach().getString("ByBus")));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mRootView;
	}

	/**
	 * Must run after mRootView is inflated and while the fragment is attached, since it needs the
	 * root view and getActivity().
	 */
	private void initialize() {

		tf = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/OPENSANS.ttf");

		tvByBusData = (TextView) mRootView.findViewById(R.id.tvByBusData);
		tvByBusData.setTypeface(tf);

		tvByTrainData = (TextView) mRootView.findViewById(R.id.tvByTrainData);
		tvByTrainData.setTypeface(tf);

		tvByAirData = (TextView) mRootView.findViewById(R.id.tvByAirData);
		tvByAirData.setTypeface(tf);
	}
}
