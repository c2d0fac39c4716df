/*
 * Backs a ViewPager with one page per image URL. instantiateItem builds a fresh ImageView, starts
 * its load through this adapter's ImageLoader and adds it to the pager. destroyItem removes that
 * same view, because the view is also the key object the pager hands back.
 */
package com.melrotix.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braririx.melrotix.R;
import com.melrotix.lazyloading.ImageLoader;

import java.util.ArrayList;

/**
 * One full-screen image page per URL.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	Activity activity;
	ArrayList<String> arr_list_Str;
	ImageLoader imageloader;

	public FullScreenImageAdapter(Activity activity, ArrayList<String> arr_list_Str) {
		this.activity = activity;
		this.arr_list_Str = arr_list_Str;
		imageloader = new ImageLoader(activity);
	}

	@Override
	public int getCount() {
		return arr_list_Str.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key is its own ImageView, so a view matches only the page it was built for.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(activity);
		// FIT_CENTER keeps the whole image visible, at its own aspect ratio, within the page.
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageloader.DisplayImage(arr_list_Str.get(position), R.drawable.loader_image, image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
