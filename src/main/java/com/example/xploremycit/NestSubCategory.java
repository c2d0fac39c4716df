/*
 * Shows the nested subcategories of the subcategory whose id is held in Commonutility, along with
 * a gallery of featured places and a slide-up city picker. onCreate binds the views and fills the
 * gallery from Commonutility.arr_featuredataobject. When online, it starts AsyncSubCategories,
 * whose list comes back through SubcategoryInterface. Picking a city updates Commonutility and the
 * session, then starts AsyncGetFeature, whose result returns through FeatureInterface to rebuild
 * the gallery. Tapping a subcategory opens MainPlaceList, and tapping a featured item opens
 * PlaceDetailActivity. Both pass their choice through Commonutility statics or an intent extra.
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
import android.widget.FrameLayout;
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

public class NestSubCategory extends ActionBarActivity implements SubcategoryInterface,View.OnClickListener,FeatureInterface{
	
	
	/**
	 * Holds a copy of the last non-empty subcategory list so that list-item positions can be
	 * turned back into category ids on click.
	 */
	ArrayList<SubCategoryDataobject> arr_subcategoryDataobject;
	ListView list_subcategorylist;
	ListView list_citylist;
	
	EditText etSearch;
	ImageView ivSearch;
	ImageButton imgbtn_close;
	TextView txt_cityname;
	ImageView imgbtnmenu_option;
	ImageButton btn_back;
	
	LinearLayout linear_changecity;
	LinearLayout linear_selectcity;
	FrameLayout frame_content;
	
	ConnectionDetector connectiondetector;
	AppSession session;
	CustomDialog dialog;
	
	ActionBar actionbar;
	
	TextView Change_City;
	TextView Subcat_Name;

	CustomGallery Gallery_view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcategories);
		
		session=new AppSession(this);
		frame_content=(FrameLayout) findViewById(R.id.frame_content);
		// Kept hidden until a non-empty subcategory list arrives, so nothing shows if the screen
		// closes itself on an empty result.
		frame_content.setVisibility(View.GONE);
		list_subcategorylist=(ListView) findViewById(R.id.list_subcategorylist);
		linear_changecity=(LinearLayout) findViewById(R.id.linear_changecity);
		linear_selectcity=(LinearLayout) findViewById(R.id.linear_selectcity);
		Change_City=(TextView) findViewById(R.id.Change_City);
		Change_City.setText(Commonutility.getCity_Name().toString());
		list_citylist=(ListView) findViewById(R.id.list_citylist);
		imgbtn_close=(ImageButton) findViewById(R.id.imgbtn_close);
		txt_cityname=(TextView) findViewById(R.id.txt_cityname);
		Subcat_Name=(TextView) findViewById(R.id.Subcat_Name);
		Subcat_Name.setText(Commonutility.getSub_CatName());
		
		imgbtn_close.setOnClickListener(this);
		linear_changecity.setOnClickListener(this);
		linear_selectcity.setOnClickListener(this);
		
		Gallery_view = (CustomGallery)findViewById(R.id.Gallery_view);
		
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setGalleryPos(Gallery_view, metrics);
		// The first gallery fill uses whatever featured list Commonutility already holds, before
		// any city change triggers a new fetch.
		FeaturedAdapter adapter = new FeaturedAdapter(this,Commonutility.arr_featuredataobject);
		Gallery_view.setAdapter(adapter);
		
		
		connectiondetector=new ConnectionDetector(this);
		dialog=new CustomDialog(this);
		

		list_subcategorylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions map directly into arr_subcategoryDataobject because it holds the same
				// items, in the same order, as the list given to the adapter.
				Commonutility.setNest_Sub_Cat_ID(arr_subcategoryDataobject.get(position).getCat_ID());
				Intent intent=new Intent(NestSubCategory.this,MainPlaceList.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		list_citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The outgoing city id is saved before it is overwritten, so Commonutility keeps
				// both the old and the new id.
				Commonutility.setPrevious_City_ID(Commonutility.getCity_ID());
				// arrlist_CityName and arrlist_CityId are read as parallel lists at the same
				// index; the picker's adapter is built from arrlist_CityName, so the clicked
				// position selects the matching id.
				Commonutility.setCity_Name(Commonutility.arrlist_CityName.get(position));
				Commonutility.setCity_ID(Commonutility.arrlist_CityId.get(position));
				Change_City.setText(Commonutility.getCity_Name());
				Log.e("iddddd", Commonutility.getCity_ID());
				
				session.SetUser_Place(Commonutility.getCity_Name());
				
				// Hides the panel at once, without the slide-down animation the close button uses.
				linear_selectcity.setVisibility(View.INVISIBLE);
				
				// Only the featured gallery is reloaded for the new city; the subcategory list on
				// screen is not fetched again.
				if (connectiondetector.isConnectingToInternet()) {
					new AsyncGetFeature(NestSubCategory.this, NestSubCategory.this,Commonutility.getCity_ID(), "Feature").execute();
				} else {
					dialog.showCustomAlert("No internet", "Please connect to Internet ");
				}
			}
		});
		Gallery_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(NestSubCategory.this,PlaceDetailActivity.class);
				// The place is looked up by position in Commonutility.arr_featuredataobject and
				// its id is sent as the "Post_Id" extra that PlaceDetailActivity reads.
				intent.putExtra("Post_Id",Commonutility.arr_featuredataobject.get(position).getPlace_Id());
				startActivity(intent);
			}
		});
		
		if (connectiondetector.isConnectingToInternet()) {
			// Subcategories are fetched only here, once per creation. With no connection the list
			// stays empty and frame_content stays hidden.
			new AsyncSubCategories(this,this,"NestSubcategory",Commonutility.getSub_Cat_ID()).execute();
		} else {
			dialog.showCustomAlert("No internet","Please connect to Internet ");
		}
		
		// The default home icon and title are switched off and replaced with a custom bar whose
		// search, option and back views all route to onClick.
		actionbar=getSupportActionBar();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		View mCustomView = inflater.inflate(R.layout.mainactionbar, null);
		
		etSearch=(EditText)mCustomView.findViewById(R.id.etSearch);
		ivSearch=(ImageView)mCustomView.findViewById(R.id.ivSearch);
		ivSearch.setOnClickListener(this);
		etSearch.setOnClickListener(this);
		
		imgbtnmenu_option=(ImageView)mCustomView.findViewById(R.id.ivOption);
		imgbtnmenu_option.setOnClickListener(this);
		
		btn_back=(ImageButton)mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		actionbar.setCustomView(mCustomView);    
		actionbar.setDisplayShowCustomEnabled(true);

}

	
	/**
	 * Receives the fetched subcategory list; this activity is passed to AsyncSubCategories as the
	 * callback.
	 */
	@Override
	public void SubcategoryInterface(
			ArrayList<SubCategoryDataobject> arr_subcategorydataobject) {
		// With no subcategories this screen is skipped: it closes and opens MainPlaceList
		// directly, with no nested subcategory id.
		if(arr_subcategorydataobject.size()==0){
		Commonutility.setNest_Sub_Cat_ID("");
		// finish() runs before MainPlaceList starts, so pressing back from that screen skips this
		// empty one.
		finish();
		Intent intent=new Intent(NestSubCategory.this,MainPlaceList.class);
		startActivity(intent);
		
		}else{
			frame_content.setVisibility(View.VISIBLE);
			// A fresh list is made on each call, so results from an earlier call never mix into
			// the lookup used by the item click handler.
			arr_subcategoryDataobject=new ArrayList<SubCategoryDataobject>();
			arr_subcategoryDataobject.addAll(arr_subcategorydataobject);
			Log.e("ddddd", arr_subcategoryDataobject.toString());
			SubCategoryAdapter adapter=new SubCategoryAdapter(this, arr_subcategorydataobject);
			list_subcategorylist.setAdapter(adapter);
		}
	}
	
	
	
	// Pulls the gallery left by half the screen width plus 50px
	public static void setGalleryPos(Gallery gallery1, DisplayMetrics metrics) {
	    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery1.getLayoutParams();
	    // For example, on a screen 1080 pixels wide the left margin becomes -(540 + 50) = -590;
	    // the other three margins are left as they were.
	    mlp.setMargins(-(metrics.widthPixels / 2 + 50), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
	}
	
	/**
	 * Dispatches clicks by view id for both the layout's views and the custom action bar's views.
	 * Ids not listed fall to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// The search field acts as a button here, opening SearchActivity just as the search icon
		// does.
		case R.id.etSearch:
			Intent intentSearch=new Intent(NestSubCategory.this,SearchActivity.class);
			startActivity(intentSearch);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			break;
		case R.id.btn_back:
			finish();
			break;
			
			case R.id.ivOption:
				Intent intentsettings=new Intent(NestSubCategory.this,ContentMainActivity.class);
				startActivity(intentsettings);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
				
			case R.id.ivSearch:
				Intent intentsearch=new Intent(NestSubCategory.this,SearchActivity.class);
				startActivity(intentsearch);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
				
			case R.id.linear_changecity:
				// The city adapter is rebuilt each time the panel opens, so it shows the current
				// contents of Commonutility.arrlist_CityName.
				txt_cityname.setText(Commonutility.getCity_Name());
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Commonutility.arrlist_CityName);
				list_citylist.setAdapter(adapter);
				Animation bottom_up = AnimationUtils.loadAnimation(this,
						R.anim.bottom_up);
				linear_selectcity.startAnimation(bottom_up);
				// The panel is made visible after its animation starts, so it slides up into view.
				linear_selectcity.setVisibility(View.VISIBLE);
				
				break;
				
			case R.id.imgbtn_close:
				Animation bottom_down = AnimationUtils.loadAnimation(this,
						R.anim.bottom_down);
				linear_selectcity.startAnimation(bottom_down);
				// INVISIBLE rather than GONE, so the panel keeps its layout space while hidden.
				linear_selectcity.setVisibility(View.INVISIBLE);
				break;
				
			default:
				break;
			}
	}


	/**
	 * Called back by AsyncGetFeature with the new city's featured places. It reapplies the gallery
	 * offset and swaps in an adapter over the new list.
	 */
	@Override
	public void FeatureInterface(ArrayList<FeatureDataobject> arr_featuredataobject) {
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setGalleryPos(Gallery_view, metrics);
		FeaturedAdapter adapter = new FeaturedAdapter(this,arr_featuredataobject);
		Gallery_view.setAdapter(adapter);
		
		
	}

	@Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides out to the right, the reverse of the slide-in-left used when screens are opened
        // from here.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
