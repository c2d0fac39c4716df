/*
 * Shows the subcategories of the category whose id is held in Commonutility, along with a gallery
 * of featured places and a slide-up panel for picking a city. onCreate wires the views, fills the
 * gallery from the cached Commonutility.arr_featuredataobject and, when online, starts
 * AsyncSubCategories with this activity as context and listener; the results arrive in
 * SubcategoryInterface, which fills the list. Picking a city rewrites the city fields in
 * Commonutility and AppSession, then starts AsyncGetFeature, whose results arrive in
 * FeatureInterface and rebuild the gallery. All cross-screen state lives in Commonutility statics,
 * and onRestart compares its previous and current city ids to decide whether to refresh.
 */
package com.example.xploremycit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.adapter.FeaturedAdapter;
import com.melrotix.adapter.SubCategoryAdapter;
import com.melrotix.asynctask.AsyncGetFeature;
import com.melrotix.asynctask.AsyncSubCategories;
import com.melrotix.commonclasses.AppSession;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ConnectionDetector;
import com.melrotix.content.ContentMainActivity;
import com.melrotix.customcontrol.CustomDialog;
import com.melrotix.customcontrol.CustomGallery;
import com.melrotix.dataobject.FeatureDataobject;
import com.melrotix.dataobject.SubCategoryDataobject;
import com.melrotix.interfaces.FeatureInterface;
import com.melrotix.interfaces.SubcategoryInterface;

import java.util.ArrayList;

// class used for displaying all subcategories

public class SubCategories extends ActionBarActivity implements
		SubcategoryInterface, View.OnClickListener, FeatureInterface {

	ListView list_subcategorylist, list_citylist;
	ArrayList<SubCategoryDataobject> arr_subcategoryDataobject;
	TextView txt_cityname, Change_City, Subcat_Name;
	LinearLayout linear_changecity, linear_selectcity;
	CustomGallery Gallery_view;
	ActionBar actionbar;
	AppSession session;
	CustomDialog dialog;
	ConnectionDetector connectiondetector;

	EditText etSearch;
	ImageButton btn_back, imgbtn_close;

	ImageView ivSearch, imgbtnmenu_option;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcategories);
		session = new AppSession(SubCategories.this);

		list_subcategorylist = (ListView) findViewById(R.id.list_subcategorylist);

		linear_changecity = (LinearLayout) findViewById(R.id.linear_changecity);
		linear_selectcity = (LinearLayout) findViewById(R.id.linear_selectcity);
		list_citylist = (ListView) findViewById(R.id.list_citylist);
		imgbtn_close = (ImageButton) findViewById(R.id.imgbtn_close);
		// to set city name
		txt_cityname = (TextView) findViewById(R.id.txt_cityname);
		Subcat_Name = (TextView) findViewById(R.id.Subcat_Name);
		Change_City = (TextView) findViewById(R.id.Change_City);

		// Commonutility must already hold a city name before this activity starts, since
		// toString() is called on it here and a null value would throw.
		Change_City.setText(Commonutility.getCity_Name().toString());

		Subcat_Name.setText(Commonutility.getSub_CatName());

		// Click on Imagebutton for hiding city layout
		imgbtn_close.setOnClickListener(this);
		// Click on Linearlayout for Visible city layout
		linear_changecity.setOnClickListener(this);
		// onClick has no case for R.id.linear_selectcity, so a tap on the panel itself runs no
		// branch.
		linear_selectcity.setOnClickListener(this);

		/*
		 * Code for gallery and its adapter
		 */
		Gallery_view = (CustomGallery) findViewById(R.id.Gallery_view);
		// Screen width must be measured first because setGalleryPos derives the gallery's left
		// margin from it.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setGalleryPos(Gallery_view, metrics);

		// setting image fetched into adapter for adding into gallery
		FeaturedAdapter adapter = new FeaturedAdapter(SubCategories.this,
				Commonutility.arr_featuredataobject);
		Gallery_view.setAdapter(adapter);

		connectiondetector = new ConnectionDetector(SubCategories.this);
		dialog = new CustomDialog(SubCategories.this);

		// calling onitemclicklistener for getting sub-category id on clicking
		// list view
		list_subcategorylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes arr_subcategoryDataobject, which is set only in
				// SubcategoryInterface.
				Commonutility
						.setSub_Cat_ID(arr_subcategoryDataobject.get(position)
								.getCat_ID());
				// The id and title are stored in Commonutility for the next screen to read, so
				// they must be set before startActivity.
				Commonutility.setNestSub_CatName(arr_subcategoryDataobject
						.get(position).getCat_Title());

				Intent intent = new Intent(SubCategories.this,
						NestSubCategory.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});

		// onitemclicklistener for selecting city
		list_citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                // The old id is saved before being overwritten so that the comparison in onRestart
                // can detect a city change.
                Commonutility.setPrevious_City_ID(Commonutility.getCity_ID());
				// setting cityanme and city id of selected city
                Commonutility.setCity_Name(Commonutility.arrlist_CityName
						.get(position));
				Commonutility.setCity_ID(Commonutility.arrlist_CityId
						.get(position));
				Change_City.setText(Commonutility.getCity_Name());
				
                Log.e("iddddd", Commonutility.getCity_ID());
                session.SetUser_Place(Commonutility.getCity_Name());
				linear_selectcity.setVisibility(View.INVISIBLE);

				// When offline, the label already shows the new city but the gallery keeps the
				// previous city's features.
				if (connectiondetector.isConnectingToInternet()) {

					new AsyncGetFeature(SubCategories.this,
							SubCategories.this, Commonutility.getCity_ID(),
							"Feature").execute();
				} else {
					dialog.showCustomAlert("No internet",
							"Please connect to Internet ");
				}
			}
		});
		// onitemclicklistener for moving to place detailed view
		Gallery_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(SubCategories.this,
						PlaceDetailActivity.class);
				// The tapped position is looked up in Commonutility.arr_featuredataobject, so that
				// list must match the one the gallery adapter is showing.
				intent.putExtra("Post_Id", Commonutility.arr_featuredataobject
						.get(position).getPlace_Id());
				startActivity(intent);
			}
		});

		if (connectiondetector.isConnectingToInternet()) {

			// The fetch runs for the category id left in Commonutility by the previous screen.
			new AsyncSubCategories(SubCategories.this, SubCategories.this,
					"Subcategory", Commonutility.getCat_ID()).execute();
		} else {
			dialog.showCustomAlert("No internet", "Please connect to Internet ");

		}

		// ************ActionBar************

		actionbar = getSupportActionBar();

		// The home icon and title are hidden so the inflated custom view takes up the whole action
		// bar; its search, option and back controls all route to onClick.
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.mainactionbar, null);
		etSearch = (EditText) mCustomView.findViewById(R.id.etSearch);
		ivSearch = (ImageView) mCustomView.findViewById(R.id.ivSearch);
		ivSearch.setOnClickListener(this);
		etSearch.setOnClickListener(this);
		imgbtnmenu_option = (ImageView) mCustomView.findViewById(R.id.ivOption);
		imgbtnmenu_option.setOnClickListener(this);
		btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		actionbar.setCustomView(mCustomView);
		actionbar.setDisplayShowCustomEnabled(true);
	}

	// passing data received from subcategory asynctask
	@Override
	public void SubcategoryInterface(
			ArrayList<SubCategoryDataobject> arr_subcategorydataobject) {
		// A fresh list is built on each callback, so a repeated delivery replaces the earlier
		// items instead of appending to them.
		arr_subcategoryDataobject = new ArrayList<SubCategoryDataobject>();
		arr_subcategoryDataobject.addAll(arr_subcategorydataobject);
		Log.e("ddddd", arr_subcategoryDataobject.toString());

		SubCategoryAdapter adapter = new SubCategoryAdapter(
				SubCategories.this, arr_subcategorydataobject);
		list_subcategorylist.setAdapter(adapter);

	}

	/**
	 * Pulls the gallery left by half the screen width plus 50 px; for example, a width of 1080
	 * gives a left margin of -590, and 1081 also gives -590 because of integer division. The
	 * gallery's layout params must be MarginLayoutParams, or the cast throws.
	 */
	public static void setGalleryPos(Gallery gallery1, DisplayMetrics metrics) {

		ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) gallery1
				.getLayoutParams();
		mlp1.setMargins(-(metrics.widthPixels / 2 + 50), mlp1.topMargin,
				mlp1.rightMargin, mlp1.bottomMargin);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The search field and the search icon share the same branch.
		case R.id.etSearch:
		case R.id.ivSearch:
			Intent intent = new Intent(SubCategories.this, SearchActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.ivOption:
			// The intent variable was declared in the search case; switch cases share one scope,
			// so it is reused here.
			intent = new Intent(SubCategories.this, ContentMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
			break;

		case R.id.linear_changecity:
			// The city list adapter is rebuilt from Commonutility each time the panel opens, so it
			// reflects the current list.
			txt_cityname.setText(Commonutility.getCity_Name());

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					SubCategories.this, android.R.layout.simple_list_item_1,
					Commonutility.arrlist_CityName);
			list_citylist.setAdapter(adapter);

			Animation bottom_up = AnimationUtils.loadAnimation(
					SubCategories.this, R.anim.bottom_up);
			linear_selectcity.startAnimation(bottom_up);
			linear_selectcity.setVisibility(View.VISIBLE);

			break;

		case R.id.imgbtn_close:
			Animation bottom_down = AnimationUtils.loadAnimation(
					SubCategories.this, R.anim.bottom_down);
			linear_selectcity.startAnimation(bottom_down);
			// INVISIBLE hides the panel but keeps the space it takes in the layout.
			linear_selectcity.setVisibility(View.INVISIBLE);

			break;

		}

	}

	// passing arraylist after asynctask completion
	@Override
	public void FeatureInterface(
			ArrayList<FeatureDataobject> arr_featuredataobject) {

		// The margin is reapplied before the new adapter is set, in the same order as in onCreate.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setGalleryPos(Gallery_view, metrics);
		FeaturedAdapter adapter = new FeaturedAdapter(SubCategories.this,
				arr_featuredataobject);
		Gallery_view.setAdapter(adapter);

	}
	
	// To animate view slide out left to right
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// The right-hand slide animations reverse the left-hand ones used when moving forward.
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
		}

	// Reload the featured gallery when the city changed while away
	@Override
	protected void onRestart() {
		super.onRestart();
		// getPrevious_City_ID must be non-null here, or the equals call throws. A refresh happens
		// only when the city was changed on another screen.
		if(!Commonutility.getPrevious_City_ID().equals(Commonutility.getCity_ID())){
		Change_City.setText(Commonutility.getCity_Name());
		FeaturedAdapter adapter = new FeaturedAdapter(SubCategories.this,Commonutility.arr_featuredataobject);
		Gallery_view.setAdapter(adapter);
		}
	}

}
