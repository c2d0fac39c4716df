/*
 * Adapts a list of CategoryDataObject into rows that each show a title and an image loaded by
 * CategoryImageLoader from the item's image URL. The adapter keeps the caller's list, so getCount
 * and getView read it directly.
 */
package com.melrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.dataobject.CategoryDataObject;
import com.melrotix.lazyloading.CategoryImageLoader;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter{
	
	
	CategoryImageLoader imageloader;
	Context context;
	ArrayList<CategoryDataObject> arr_categorydataobjects = new ArrayList<CategoryDataObject>();

	public CategoryAdapter(Context context,ArrayList<CategoryDataObject> arr_categorydataobjects) {
	    this.context = context;
	    this.arr_categorydataobjects = arr_categorydataobjects;
	    imageloader=new CategoryImageLoader(context);
	}
	

	@Override
	public int getCount() {
		return arr_categorydataobjects.size();
	}

	@Override
	public Object getItem(int position) {
		return arr_categorydataobjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports -1, so the list has no distinct item ids to rely on.
		return -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.categorieslist, null);
			// The tag records only the position at the time of inflation; recycled views keep that
			// stale value, and the child views are looked up again on every call.
			convertView.setTag(position);
		}

		CategoryDataObject dataobject = arr_categorydataobjects.get(position);
		
		TextView txtCat_title = (TextView) convertView.findViewById(R.id.txtCat_title);

		ImageView cat_img = (ImageView) convertView.findViewById(R.id.cat_img);
		// loader_image is passed as the placeholder drawable while the category image is fetched.
		imageloader.DisplayImage(dataobject.getCat_Image(), R.drawable.loader_image, cat_img);
		txtCat_title.setText(dataobject.getCat_Title());
		
		return convertView;
	}




	}
