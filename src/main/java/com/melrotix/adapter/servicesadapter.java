/*
 * Shows each string of the given list as one plain one-line text row, in list order.
 */
package com.melrotix.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One text row per title of a place's services, deals, cuisines or facilities.
 */
public class servicesadapter extends ArrayAdapter<String> {

	public servicesadapter(Context context, ArrayList<String> arr_list_Str) {
		super(context, android.R.layout.simple_list_item_1, arr_list_Str);
	}
}
