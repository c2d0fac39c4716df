/*
 * Builds a tab page that lists the title of each facility held by Commonutility, or shows a grey
 * No Record Found label when the array is empty. It inflates facilitiesfragment and reads the
 * shared facility JSON array through its static getter on each step. It collects the Title strings
 * into a list and gives the list to servicesadapter to fill the ListView. Because the list is
 * built once per view creation, updates to the shared array show only when the view is created
 * again.
 */
package com.melrotix.tabsfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.adapter.servicesadapter;
import com.melrotix.commonclasses.Commonutility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FacilitiesFragment extends Fragment {

	ViewGroup mRootView;
	ListView lvTabFour;

	ArrayList<String> arr_list_Str;

	/**
	 * A public no-argument constructor is required so the system can recreate the fragment.
	 */
	public FacilitiesFragment() {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		mRootView = (ViewGroup) inflater.inflate(R.layout.facilitiesfragment,
				container, false);

		lvTabFour = (ListView) mRootView.findViewById(R.id.lvTabFour);

		if (Commonutility.getJarrayFacility().length() > 0) {
			arr_list_Str = new ArrayList<String>();
			for (int i = 0; i < Commonutility.getJarrayFacility().length(); i++) {
				try {
					JSONObject jobject = (JSONObject) Commonutility
							.getJarrayFacility().get(i);
					// An object without Title throws JSONException, which is logged, and the item
					// is skipped, leaving the list shorter than the array.
					arr_list_Str.add(jobject.getString("Title"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			servicesadapter adapter = new servicesadapter(getActivity(),
					arr_list_Str);
			lvTabFour.setAdapter(adapter);
		}

		else {
			RelativeLayout rl = (RelativeLayout) mRootView
					.findViewById(R.id.mainl);
			TextView textDynamic = new TextView(getActivity());
			textDynamic.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			textDynamic.setText("No Record Found");
			textDynamic.setTextColor(Color.parseColor("#A4A4A4"));
			// Text is stretched to double width, and setTextSize treats 20 as scaled pixels.
			textDynamic.setTextScaleX(2);
			textDynamic.setTextSize(20);
			textDynamic.setPadding(10, 10, 10, 10);
			// The label has no RelativeLayout rules, so it is drawn at the top-left of mainl.
			rl.addView(textDynamic);
		}
		return mRootView;

	}

}
