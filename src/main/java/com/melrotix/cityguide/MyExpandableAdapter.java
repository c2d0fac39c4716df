/*
 * Drives an ExpandableListView from a list of Group objects. Counts and items come straight from
 * the groups and their Child lists. Group rows show the name in the platform's expandable one-line
 * layout, and child rows show title and value in its two-line layout. Ids are plain positions,
 * declared unstable, and every child is selectable so that taps reach a child-click listener.
 */
package com.melrotix.cityguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Helpline groups by name, each opening to its entries' titles and numbers.
 */
public class MyExpandableAdapter extends BaseExpandableListAdapter {

	Context context;
	ArrayList<Group> groups;

	public MyExpandableAdapter(Context context, ArrayList<Group> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose items were never set holds a null list, so setItems must have run for
		// every group before the list asks for counts.
		return groups.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which is why hasStableIds answers false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated only when no recycled row is given; a recycled row is reused and
			// only its text is reset.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(groups.get(groupPosition).getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The two-line layout supplies text1 for the entry's title and text2 for its value.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Child child = groups.get(groupPosition).getItems().get(childPosition);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(child.getTitleChild());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(child.getValueChild());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
