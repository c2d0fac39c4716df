/*
 * Shows the weather description from Commonutility's weather object as HTML-styled text in one
 * Open Sans text view.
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

public class WheatherFragment extends Fragment {
	
	ViewGroup mRootView;
	TextView tvWeather;
	Typeface tf;

	public WheatherFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = (ViewGroup) inflater.inflate(R.layout.weather,
				container, false);
		
		initialize();
		
		try {
			// Only JSONException is caught, so a missing "Description" is logged and the view
			// keeps its layout text.
			tvWeather.setText(Html.fromHtml(Commonutility.getJobjectWheather().getString("Description")));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mRootView;
	}
	
	/**
	 * Looks up the view in mRootView, so it must follow inflation.
	 */
	private void initialize() {
		
		tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OPENSANS.ttf"); 
		
        tvWeather = (TextView) mRootView.findViewById(R.id.tvWeather);
        tvWeather.setTypeface(tf);
		
	}
}
