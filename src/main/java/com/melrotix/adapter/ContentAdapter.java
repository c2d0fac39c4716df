/*
 * Shows each content page name as plain text in the platform's one-line row layout, in array
 * order.
 */
package com.melrotix.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One text row per content page name.
 */
public class ContentAdapter extends ArrayAdapter<String> {

	public ContentAdapter(Context context, String[] content) {
		super(context, android.R.layout.simple_list_item_1, content);
	}
}
