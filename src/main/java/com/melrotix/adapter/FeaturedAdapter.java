/*
 * Binds featured places into gallery items that each show a title and an image loaded by
 * BigImageLoader. The adapter holds the list it was given, and SubCategories replaces the whole
 * adapter when the featured list changes.
 */
package com.melrotix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.dataobject.FeatureDataobject;
import com.melrotix.lazyloading.BigImageLoader;

import java.util.ArrayList;

public class FeaturedAdapter extends BaseAdapter {

	LayoutInflater inflater;
	public Context context;
	ArrayList<FeatureDataobject> arr_featuredataobject=new ArrayList<FeatureDataobject>();
	BigImageLoader imageloader;
	public FeaturedAdapter(Context context,ArrayList<FeatureDataobject> arr_featuredataobject) {

		this.context = context;

		this.arr_featuredataobject  =arr_featuredataobject;
		imageloader=new BigImageLoader(context);
	}

	@Override
	public int getCount() {
		return arr_featuredataobject.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so callers must index
		// the featured list themselves, as SubCategories does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.featurelist, null);
			// The tag keeps only the position from the first inflation; title and image are
			// rebound on every call, so recycled views still show the right item.
			convertView.setTag(position);
		}

		TextView tvHoriScroll = (TextView) convertView
				.findViewById(R.id.tvHoriScroll);
		
		ImageView ivHoriScroll = (ImageView) convertView
				.findViewById(R.id.ivHoriScroll);

		tvHoriScroll.setText(arr_featuredataobject.get(position).getPlace_Title());

		imageloader.DisplayImage(arr_featuredataobject.get(position).getPlace_Img(), R.drawable.loader_image, ivHoriScroll);
		// The URL is logged on every bind; getPlace_Img must not return null here, since Log.e
		// rejects a null message.
		Log.e("imgggggurl", arr_featuredataobject.get(position).getPlace_Img());
		
		return convertView;
	}

}
