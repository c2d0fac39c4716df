/*
 * Lists subcategories by title. The row comes from ArrayAdapter's one-line text layout, then its
 * text is replaced with the item's getCat_Title, because the default row would show the object's
 * toString.
 */
package com.melrotix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrotix.dataobject.SubCategoryDataobject;

import java.util.ArrayList;

/**
 * One text row per subcategory, showing its title.
 */
public class SubCategoryAdapter extends ArrayAdapter<SubCategoryDataobject> {

	public SubCategoryAdapter(Context context, ArrayList<SubCategoryDataobject> arr_subcategorydataobject) {
		super(context, android.R.layout.simple_list_item_1, arr_subcategorydataobject);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getCat_Title());
		return row;
	}
}
