/*
 * Turns the "HelpLine" array stored in Commonutility into an expandable list. proceed maps each
 * array element to a Group named by its "Title", with one Child per "Data" entry, and onCreateView
 * passes the groups to MyExpandableAdapter. Parsing happens only while expandableListGroup is
 * empty, so a view rebuilt on the same fragment instance reuses the groups instead of appending
 * them twice.
 */
package com.melrotix.cityguide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.braririx.melrotix.R;
import com.melrotix.commonclasses.Commonutility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelplineFragment extends Fragment {

	ArrayList<Group> expandableListGroup = new ArrayList<Group>(), groupp = new ArrayList<Group>();
	ViewGroup mRootView;
	ExpandableListView expandableList;
	Group group;
	String title;
	Typeface tf;
	ArrayList<Child> childd;
	MyExpandableAdapter adapter;

	public HelplineFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = (ViewGroup) inflater.inflate(R.layout.helpline, container,
				false);

		initialize();

		if (expandableListGroup.size() == 0) {
			
			expandableListGroup = proceed();
			
		}

		Log.d(">>>>>", "EXPANDable List View===" + expandableListGroup);
		// Null removes the default expand indicator.
		expandableList.setGroupIndicator(null);
		expandableList.setClickable(true);
		
		adapter = new MyExpandableAdapter(getActivity(),expandableListGroup);
		expandableList.setAdapter(adapter);

		return mRootView;
	}

	private ArrayList<Group> proceed() {
		
		for (int i = 0; i < Commonutility.getJarrayHelpLine().length(); i++) {
			// Each element has its own try, and a group is added only after all its children
			// parse. For example, if the second of three elements has no "Data", only that group
			// is dropped and the list ends with two groups.
			try {

				JSONObject Jobject = (JSONObject) Commonutility.getJarrayHelpLine().get(i);

				// Group title
				title = Jobject.getString("Title");
				group = new Group();
				group.setName(title);
				// A fresh list per group, so groups never share children.
				childd = new ArrayList<Child>();

				Log.d(">>>>>", "MAIN_TITTLE=====" + title);

				// Entries of the group
				JSONArray jsonValuearray = Jobject.getJSONArray("Data");

				for (int j = 0; j < jsonValuearray.length(); j++) {
					Child child = new Child();
					JSONObject obj = (JSONObject) jsonValuearray.get(j);
					child.setTitleChild(obj.getString("T"));
					child.setValueChild(obj.getString("N"));
					childd.add(child);
				}

				group.setItems(childd);

				groupp.add(group);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return groupp;
	}

	private void initialize() {
		
		tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OPENSANS.ttf"); 

		expandableList = (ExpandableListView) mRootView
				.findViewById(R.id.exlv);
		
	}

}
