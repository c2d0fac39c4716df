/*
 * Lists the titles from the services array held by Commonutility in a ListView, or shows a grey
 * centred "No Record Found" text when that array is empty.
 */
package com.melrotix.tabsfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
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

public class ServicesFragment extends Fragment {
	ViewGroup mRootView;
	/**
	 * Titles in array order; an entry without a "Title" is logged and left out, so the list can be
	 * shorter than the array.
	 */
	ArrayList<String> arr_list_Str;
	ListView lvTabThree;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mRootView = (ViewGroup) inflater.inflate(R.layout.servicesfragment, container, false);
		// This local hides the field of the same name, which stays null.
		ListView lvTabThree=(ListView)mRootView.findViewById(R.id.lvTabThree);
		if (Commonutility.getJarrayServies().length() > 0) {
		arr_list_Str = new ArrayList<String>();
		for (int i = 0; i < Commonutility.getJarrayServies().length(); i++) {
			try {
				JSONObject jobject = (JSONObject) Commonutility
						.getJarrayServies().get(i);
				arr_list_Str.add(jobject.getString("Title"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		servicesadapter adapter = new servicesadapter(getActivity(), arr_list_Str);
		lvTabThree.setAdapter(adapter);
	} else {
		// Fallback for an empty array: a text view added to the layout's mainl container.
		RelativeLayout rl=(RelativeLayout)mRootView.findViewById(R.id.mainl);
		TextView textDynamic = new TextView(getActivity());
		textDynamic.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
		textDynamic.setText("No Record Found");
		textDynamic.setGravity(Gravity.CENTER);
		textDynamic.setTextColor(Color.parseColor("#A4A4A4"));
		// Stretches the glyphs to twice their width; setTextSize(20) is in scaled pixels and the
		// padding is in pixels.
		textDynamic.setTextScaleX(2);
		textDynamic.setTextSize(20);
		textDynamic.setPadding(10, 10, 10, 10);
		rl.addView(textDynamic);
	}
		return mRootView;
	}


}
