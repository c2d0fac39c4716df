/*
 * Shows the city's basic facts, read from the AboutCity JSON object held in Commonutility, in Open
 * Sans text views. onCreateView inflates the layout, lets initialize look up and style the views,
 * then copies six plain string fields and one HTML description into them.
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
import org.json.JSONObject;

public class AboutCityFragment extends Fragment {

	ViewGroup mRootView;
	TextView tvTotalAreaData, tvPopulationData, tvLanguageData,
			tvStateDistrictData, tvPinCodeData, tvSTDCodeData,tvdescription;
	Typeface tf;

	public AboutCityFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = (ViewGroup) inflater.inflate(R.layout.aboutcity, container,
				false);

		initialize();

		// CityGuide's background load fills this object. The fields below are read in order, so a
		// missing key throws JSONException and leaves that view and every later one with its
		// layout text; for example, no "Language" leaves the language, state, pin, STD and
		// description views unset.
		JSONObject jobject = Commonutility.getJobjectAboutCity();
		try {
			tvTotalAreaData.setText(jobject.getString("TotalArea"));
			tvPopulationData.setText(jobject.getString("Population"));
			tvLanguageData.setText(jobject.getString("Language"));
			tvStateDistrictData.setText(jobject.getString("StateDistrict"));
			tvPinCodeData.setText(jobject.getString("PinCode"));
			tvSTDCodeData.setText(jobject.getString("STDCode"));
			// Description holds HTML, so Html.fromHtml turns its markup into styled text instead
			// of showing the tags.
			tvdescription.setText(Html.fromHtml(jobject.getString("Description")));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mRootView;
	}

	/**
	 * Needs mRootView already inflated and the fragment attached, since it searches the root view
	 * and loads the font through getActivity().
	 */
	private void initialize() {
		
		tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OPENSANS.ttf"); 

		tvTotalAreaData = (TextView) mRootView.findViewById(R.id.tvTotalAreaData);
		tvTotalAreaData.setTypeface(tf);
		tvPopulationData = (TextView) mRootView.findViewById(R.id.tvPolulationData);
		tvPopulationData.setTypeface(tf);
		tvLanguageData = (TextView) mRootView.findViewById(R.id.tvLanguageData);
		tvLanguageData.setTypeface(tf);
		tvStateDistrictData = (TextView) mRootView.findViewById(R.id.tvStateDistrictData);
		tvStateDistrictData.setTypeface(tf);
		tvPinCodeData = (TextView) mRootView.findViewById(R.id.tvPinCodeData);
		tvPinCodeData.setTypeface(tf);
		tvSTDCodeData = (TextView) mRootView.findViewById(R.id.tvSTDCodeData);
		tvSTDCodeData.setTypeface(tf);
		tvdescription = (TextView) mRootView.findViewById(R.id.description);
		tvdescription.setTypeface(tf);
	}
}
