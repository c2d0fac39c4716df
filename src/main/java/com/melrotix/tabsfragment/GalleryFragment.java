/*
 * Builds a tab page that shows gallery images in a grid, or a grey No Record Found label when
 * Commonutility holds none. It reads the shared gallery JSON array once and collects each object's
 * Img string into a list. It then hands that list to GridViewAdapter with the row_grid cell
 * layout. The list is built only when the view is created, so later changes to the shared array
 * are not reflected until the view is rebuilt.
 */
package com.melrotix.tabsfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.adapter.GridViewAdapter;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.lazyloading.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment {

	GridView gridView;
	ImageLoader imgloader;
	ImageView expanded_image;
	ViewGroup mRootView;

	ArrayList<String> arr_list_Str;

	/**
	 * The system needs a public no-argument constructor so it can recreate the fragment.
	 */
	public GalleryFragment() {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = (ViewGroup) inflater.inflate(R.layout.galleryfragment,
				container, false);

		gridView = (GridView) mRootView.findViewById(R.id.gridView);

		imgloader = new ImageLoader(getActivity());

		expanded_image = (ImageView) mRootView
				.findViewById(R.id.expanded_image);

		// Held in a local, so the empty check and the loop all work on the same array.
		JSONArray jarraygalleryimage = Commonutility
				.getJarrayGallery_Images();

		// An empty array chooses the label instead of an empty grid.
		if (jarraygalleryimage.length() == 0) {
			RelativeLayout rl = (RelativeLayout) mRootView
					.findViewById(R.id.mainl);
			TextView textDynamic = new TextView(getActivity());
			textDynamic.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			textDynamic.setText("No Record Found");
			textDynamic.setTextColor(Color.parseColor("#A4A4A4"));
			// Glyphs are drawn at double width, and 20 is a size in scaled pixels.
			textDynamic.setTextScaleX(2);
			textDynamic.setTextSize(20);
			textDynamic.setPadding(10, 10, 10, 10);
			// With no layout rules, the label lands at the top-left of mainl.
			rl.addView(textDynamic);
		}

		else {

			arr_list_Str = new ArrayList<String>();
			for (int i = 0; i < jarraygalleryimage.length(); i++) {
				try {
					JSONObject jobject = (JSONObject) jarraygalleryimage
							.get(i);
					// Img is kept as the raw string for the adapter. A missing Img throws
					// JSONException, which is logged, and that image is skipped, so grid positions
					// can differ from array positions.
					arr_list_Str.add(jobject.getString("Img"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				GridViewAdapter adapter = new GridViewAdapter(getActivity(),
						R.layout.row_grid, arr_list_Str);
				gridView.setAdapter(adapter);
			}
		}

		return mRootView;

	}

}
