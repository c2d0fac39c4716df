/*
 * Shows a grid of images from a list of URL strings, each loaded through ImageLoader, and opens
 * FullScreenViewActivity at the tapped index with the whole list passed along.
 */
package com.melrotix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xploremycit.FullScreenViewActivity;
import com.braririx.melrotix.R;
import com.melrotix.lazyloading.ImageLoader;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

	private Context context;
	private int layoutResourceId;
	ArrayList<String> Arrlist_img_string;
	LayoutInflater inflater;
	int loader;
	int pos = 0;

	public GridViewAdapter(Context c, int rowGrid,
			ArrayList<String> Arrlist_img_string) {

		this.layoutResourceId = rowGrid;
		this.context = c;
		this.Arrlist_img_string = Arrlist_img_string;
		// The Context passed in must be an Activity, or this cast throws.
		inflater = ((Activity) context).getLayoutInflater();
		loader = R.drawable.loader_image;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		if (row == null) {
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) row.findViewById(R.id.image);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// detailImage looks the ImageView up again, so the holder cache does not spare that
		// findViewById; it also replaces the click listener on each bind.
		holder.image = detailImage(row, R.id.image,
				Arrlist_img_string.get(position), position);
		Log.d(">>>>>", "Image_url '" + position + "' ===== "
				+ Arrlist_img_string.get(position));
		// pos holds whichever position was bound most recently, not the tapped one.
		pos = position;
		return row;
	}

	static class ViewHolder {
		TextView imageTitle;
		ImageView image;
	}

	@Override
	public int getCount() {
		return Arrlist_img_string.size();

	}

	@Override
	public Object getItem(int position) {
		return Arrlist_img_string.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private ImageView detailImage(View convertView, int id,
			String Image_url, final int position) {
		ImageView imageButton = (ImageView) convertView
				.findViewById(id);

		// A new ImageLoader is built for every bound cell rather than shared across rows.
		ImageLoader imgLoader = new ImageLoader(context);
		imgLoader.DisplayImage(Image_url, loader, imageButton);

		imageButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent(context, FullScreenViewActivity.class);

				// The list is sent as a Serializable extra alongside the index, so the full-screen
				// screen can page through every image starting from the tapped one.
				i.putExtra("arraypath", Arrlist_img_string);
				i.putExtra("position", position);
				context.startActivity(i);
			}
		});

		return imageButton;
	}

}
