/*
 * Home screen that lets the user pick a city, then shows that city's featured places in a gallery
 * and the place categories in a grid. City names and ids, categories and featured places live in
 * static lists on Commonutility. A list that is already filled is shown at once, and only empty
 * ones are fetched: cities by the inner AsyncGetCityList, the others by AsyncGetCategory and
 * AsyncGetFeature. Those two tasks return their results through the CategoryInterface and
 * FeatureInterface callbacks. A picked city is stored in AppSession, and features are refetched
 * only when the city id changed.
 */
package com.example.xploremycit;

import android.content.Intent;
import android.location.Address;
import android.os.AsyncTask;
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.adapter.CategoryAdapter;
import com.melrotix.adapter.FeaturedAdapter;
import com.melrotix.asynctask.AsyncGetCategory;
import com.melrotix.asynctask.AsyncGetFeature;
import com.melrotix.cityguide.CityGuide;
import com.melrotix.commonclasses.AppSession;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ConnectionDetector;
import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.content.ContentMainActivity;
import com.melrotix.customcontrol.CustomDialog;
import com.melrotix.customcontrol.CustomGallery;
import com.melrotix.dataobject.CategoryDataObject;
import com.melrotix.dataobject.FeatureDataobject;
import com.melrotix.interfaces.CategoryInterface;
import com.melrotix.interfaces.FeatureInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ActionBarActivity implements View.OnClickListener,CategoryInterface,FeatureInterface
{
	// Variable Decalration section
	ActionBar actionbar;
	/**
	 * linear_main is the sliding city picker panel; while it is VISIBLE, the city guide and search
	 * rows ignore taps.
	 */
	LinearLayout linear_cityguide, linear_serach, linear_main;
	CustomGallery Gallery_view;
	TextView txt_cityname2, txt_cityname, txt_changecity2;
	ImageButton imagebtn_selectcity, btn_back;
	GridView gridview_categories;
	ListView list_citylist;
	ImageView imgbtnmenu_option,ivSearch;
	EditText etSearch;
	/**
	 * Collects every category list delivered to CategoryInterface; the grid itself is built from
	 * the list passed to that callback.
	 */
	ArrayList<CategoryDataObject> arr_categoryDataobject = new ArrayList<CategoryDataObject>();
	AppSession session;
	CustomDialog dialog;
	ConnectionDetector connectiondetector;
	List<Address> addresses;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		intialize_viewelement();
		dialog = new CustomDialog(MainActivity.this);
		connectiondetector = new ConnectionDetector(MainActivity.this);
		session = new AppSession(this);
		// check if place is selected
		if (!session.isPlace())
		{
			// if place not selected show select place screen
			Animation bottom_up = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_up);
			// With no saved place the picker slides up at once, and txt_changecity2 will not close
			// it until a city name is set.
			linear_main.startAnimation(bottom_up);
			linear_main.setVisibility(View.VISIBLE);
		} else
		{
			// if place selected set selected place name to text view
			Commonutility.setCity_Name(session.getUserPlace());
			// A saved place also seeds Commonutility's city name so the picker can be closed; the
			// city id is set later, when AsyncGetCityList finds the matching name.
			txt_cityname.setText(session.getUserPlace());
			txt_cityname2.setText(session.getUserPlace());
		}
		// --ACTION BAR SHOWING CUSTOM BAR CUSTOM
		actionbar = getSupportActionBar();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.mainactionbar, null);
		etSearch = (EditText) mCustomView.findViewById(R.id.etSearch);
		ivSearch = (ImageView) mCustomView.findViewById(R.id.ivSearch);
		ivSearch.setOnClickListener(this);
		etSearch.setOnClickListener(this);
		btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		imgbtnmenu_option = (ImageView) mCustomView.findViewById(R.id.ivOption);
		imgbtnmenu_option.setOnClickListener(this);
		actionbar.setCustomView(mCustomView);
		actionbar.setDisplayShowCustomEnabled(true);
		// --------CUSTOM ACTIONBAR HAS BEEN ADDED COMPLETE--------------//
		// ---------SUBCATEGORIES PAGE CALLED FROM HERE----------------//
		gridview_categories.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes Commonutility.arr_catdataobjects, so the grid's rows must be in
				// that list's order; the chosen id and title are stored in Commonutility before
				// SubCategories starts.
				Commonutility.setCat_ID(Commonutility.arr_catdataobjects.get(position).getCat_ID());
				Commonutility.setSub_CatName(Commonutility.arr_catdataobjects.get(position).getCat_Title());
				Intent intent = new Intent(MainActivity.this, SubCategories.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		// ----END OF SUBCATEGORIES PAGE CLICK LISTENER------//
		// --CLICK LISTENER CALLED WHEN PLACE WILL SELECTED FROM LOCATION
		// MENU--------//
		list_citylist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// remember the current city before switching to the selected one
				if (!Commonutility.getCity_Name().equals(""))
				{
					Commonutility.setPrevious_City_ID(Commonutility.getCity_ID());
				}
				// arrlist_CityName and arrlist_CityId are parallel lists, so one position gives
				// both a city's name and its id.
				Commonutility.setCity_Name(Commonutility.arrlist_CityName.get(position));
				Commonutility.setCity_ID(Commonutility.arrlist_CityId.get(position));
				Log.e("iddddd", Commonutility.getCity_ID());
				session.SetUser_Place(Commonutility.getCity_Name());
				txt_cityname.setText(session.getUserPlace());
				txt_cityname2.setText(session.getUserPlace());
				Animation bottom_down = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_down);
				linear_main.startAnimation(bottom_down);
				linear_main.setVisibility(View.GONE);
				// Features are refetched only when the id really changed. For example, if the
				// current id is "7" and the user picks the city with id "7" again, previous and
				// current are both "7" and no request is made. Picking id "9" makes them differ
				// and starts AsyncGetFeature.
				if(!Commonutility.getPrevious_City_ID().equals(Commonutility.getCity_ID()))
				{
					AsyncGetFeature getfeature = new AsyncGetFeature(MainActivity.this, MainActivity.this,	Commonutility.getCity_ID(), "Feature");
					getfeature.execute();
				}
				
			}
		});
		// --END OF Place selction from menu click listener-------//
		// -------CLICK LISTENER IF FEATURED PLACE CLICKED FROM MAIN
		// PAGE--------//
		Gallery_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(MainActivity.this, PlaceDetailActivity.class);
				// position indexes Commonutility.arr_featuredataobject, which must match the
				// gallery's rows; the place id is sent as "Post_Id".
				intent.putExtra("Post_Id", Commonutility.arr_featuredataobject.get(position).getPlace_Id());
				startActivity(intent);

			}
		});
		// --END OF CLICK LISTENER FOR FEATURED PALCE ----------//
		if (connectiondetector.isConnectingToInternet()) {
			fillcitylist();
			fillcategorylist();
		} else {
			dialog.showCustomAlert("No internet","Please connect to Internet");
		}
		// Featured places already held are shown immediately, using the same gallery offset as
		// FeatureInterface.
		if (Commonutility.arr_featuredataobject.size() > 0)
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			setGalleryPos(Gallery_view, metrics);
			FeaturedAdapter adapter = new FeaturedAdapter(MainActivity.this,Commonutility.arr_featuredataobject);
			Gallery_view.setAdapter(adapter);

		}
		if (Commonutility.arrlist_CityName.size() > 0)
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,Commonutility.arrlist_CityName);
			list_citylist.setAdapter(adapter);
		}
	}

	private void fillcategorylist()
	{
		// Categories are requested only while the shared list is empty; otherwise the grid is
		// built from it directly.
		if (Commonutility.arr_catdataobjects.size() == 0)
		{
			AsyncGetCategory getcategory = new AsyncGetCategory(this, MainActivity.this);
			getcategory.execute();
		} else
		{
			CategoryAdapter adapter = new CategoryAdapter(this,Commonutility.arr_catdataobjects);
			gridview_categories.setAdapter(adapter);
		}

	}

	private void fillcitylist()
	{
		
		// Cities are requested only while the shared name list is empty; otherwise the list view
		// is filled from it without a network call.
		if (Commonutility.arrlist_CityName.size() == 0)
		{
			AsyncGetCityList getcitylist = new AsyncGetCityList();
			getcitylist.execute();

		} 
		else
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
					Commonutility.arrlist_CityName);
			list_citylist.setAdapter(adapter);

		}
	}

	// --FUNCTION TO INITIALIZE ALL CONTROLS----//
	private void intialize_viewelement()
	{
		Gallery_view = (CustomGallery) findViewById(R.id.Gallery_view);
		linear_cityguide = (LinearLayout) findViewById(R.id.linear_cityguide);
		linear_cityguide.setOnClickListener(this);
		linear_main = (LinearLayout) findViewById(R.id.linear_main);
		list_citylist = (ListView) findViewById(R.id.list_citylist);
		txt_cityname = (TextView) findViewById(R.id.txt_cityname);
		txt_cityname2 = (TextView) findViewById(R.id.txt_cityname2);
		txt_changecity2 = (TextView) findViewById(R.id.txt_changecity2);
		linear_serach = (LinearLayout) findViewById(R.id.linear_serach);
		linear_serach.setOnClickListener(this);
		imagebtn_selectcity = (ImageButton) findViewById(R.id.imagebtn_selectcity);
		gridview_categories = (GridView) findViewById(R.id.gridview_categories);
		imagebtn_selectcity.setOnClickListener(this);
		txt_changecity2.setOnClickListener(this);
	}

	// --END OF INTIALIZATION-----//
	/** NOW WRITTEN ALL LISTENERS CALLED FOR ITEMS **/
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// CLOSE LOCATION DISPLAYING LAYOUT
		case R.id.txt_changecity2:
			// The picker cannot be closed until a city name is set, either from a saved place or
			// from a tap in the list.
			if (Commonutility.getCity_Name().equals(""))
			{
				dialog.showCustomAlert("Select city","Please select city to countinue");
			} else
			{
				Animation bottom_down = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_down);
				linear_main.startAnimation(bottom_down);
				linear_main.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		// TAKE YOU TO CONTENT PAGE
		case R.id.ivOption:
			Intent intent = new Intent(MainActivity.this, ContentMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			break;
		// TAKE YOU TO CITY GUIDE FROM HERE
		case R.id.linear_cityguide:
			// Ignored while the picker panel is open, so the city guide cannot open before a city
			// is chosen.
			if (linear_main.getVisibility() != View.VISIBLE)
			{
				Intent intent_cityguide = new Intent(MainActivity.this, CityGuide.class);
				startActivity(intent_cityguide);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
			}
			break;
		// OPENS CITY SELECTION LAYOUT
		case R.id.linear_serach:
			// Opens the picker only when it is not already showing, so the slide-up animation is
			// not replayed.
			if (linear_main.getVisibility() != View.VISIBLE)
			{
				Animation bottom_up = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_up);
				linear_main.startAnimation(bottom_up);
				linear_main.setVisibility(View.VISIBLE);

			}
			break;
		// calls location page manually
		case R.id.imagebtn_selectcity:
			// Unlike the search row, this button slides the picker up even if it is already
			// visible.
			Animation bottom_up = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_up);
			linear_main.startAnimation(bottom_up);
			linear_main.setVisibility(View.VISIBLE);
			break;
			
			
			//CALLED WHEN activity_MainActivity serach bar clicked
			
		case R.id.etSearch :
			// Tapping the search field opens SearchActivity, just as the search icon below does.
			Intent intent_search = new Intent(MainActivity.this, SearchActivity.class);
			startActivity(intent_search);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			break;
			
		case R.id.ivSearch :
			Intent intent_Search = new Intent(MainActivity.this, SearchActivity.class);
			startActivity(intent_Search);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			break;
		default:
			break;
		}

	}

	/** END OF LISTENER SECTION OF ALL ITEMS */
	/** CLASS TO FETCH CITY NAMES AND IDS FROM SERVER **/
	public class AsyncGetCityList extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			// Runs on the UI thread before the request; loading_dialog is called again in
			// onPostExecute.
			dialog.loading_dialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// background thread called here
			ServiceHandler servicehandler = new ServiceHandler();
			// The city service answers with one JSON object whose keys are city ids and whose
			// values are city names. Each pair is appended to the two parallel lists at the same
			// index. For example, {"4":"Pune"} adds "Pune" to arrlist_CityName and "4" to
			// arrlist_CityId.
			String ss = servicehandler.makeServiceCall(Commonutility.City_Url, ServiceHandler.POST);
			try {
				JSONObject jobject = new JSONObject(ss);
				Iterator<String> itr = jobject.keys();
				while (itr.hasNext()) {
					String key = itr.next();
					String values = jobject.getString(key);
					Commonutility.arrlist_CityName.add(values);
					Commonutility.arrlist_CityId.add(key);
					Log.e(">>>>>", "DATA IS " + key + " --- "+ values);
				}
			}
			catch (JSONException e)
			{
				// On a parse error the lists keep the pairs added before it, and onPostExecute
				// still runs with them.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			dialog.loading_dialog();
			// WHEN LAYOUT IS INTIALLY LOADED CHECK IF PLACE IS SELECTED OPEN ACCORDING
			if (session.isPlace())
			{
				// ----IF PLACE IS ALREADY SELECTED CLOSE PLACE SELECTING LAYOUT
				for (int i = 0; i < Commonutility.arrlist_CityName.size(); i++)
				{
					// The saved place is matched against the fetched names ignoring case. On a
					// match its id becomes the current city, the picker slides down and the loop
					// stops. Names checked before a match slide the picker up, so with no match
					// the picker ends visible.
					if (session.getUserPlace().equalsIgnoreCase(Commonutility.arrlist_CityName.get(i)))
					{
						Commonutility.setCity_ID(Commonutility.arrlist_CityId.get(i));
						Animation bottom_down = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_down);
						linear_main.startAnimation(bottom_down);
						linear_main.setVisibility(View.GONE);
						break;
					} 
					else
					{
						Animation bottom_up = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_up);
						linear_main.startAnimation(bottom_up);
						linear_main.setVisibility(View.VISIBLE);
					}
				}
			}
			// -----SHOW CITYNAME LIST TO USER-----//
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this,	android.R.layout.simple_list_item_1,Commonutility.arrlist_CityName);
			// Set after the loop so the cities are listed whether or not the saved place matched.
			list_citylist.setAdapter(adapter);
			// ------DONE----------//
			// --- NOW CITYNAME IS FETCHED CALL FEATURED LIST------
			if (!Commonutility.getCity_ID().equals("")) 
			{
				// Features are requested only once a city id is known, for example after the saved
				// place matched a fetched name above.
				AsyncGetFeature getfeature = new AsyncGetFeature(MainActivity.this, MainActivity.this,Commonutility.getCity_ID(), "Feature");
				getfeature.execute();
			}

		}
	}
	@Override
	public void CategoryInterface(ArrayList<CategoryDataObject> arr_categorydataobject)
	{
		// Called with the fetched categories; the grid is rebuilt from this call's list each time.
		arr_categoryDataobject.addAll(arr_categorydataobject);
		CategoryAdapter adapter = new CategoryAdapter(MainActivity.this,arr_categorydataobject);
		gridview_categories.setAdapter(adapter);
	}
	@Override
	public void FeatureInterface(ArrayList<FeatureDataobject> arr_featuredataobject)
	{
		// Measures the screen so the gallery gets the same left offset as in onCreate before the
		// new adapter is set.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setGalleryPos(Gallery_view, metrics);
		FeaturedAdapter adapter = new FeaturedAdapter(MainActivity.this,arr_featuredataobject);
		Gallery_view.setAdapter(adapter);

	}
	public static void setGalleryPos(Gallery gallery1, DisplayMetrics metrics)
	{
		// Shifts the gallery left by half the screen width plus 50 pixels and keeps its other
		// margins. For example, a 1080-pixel-wide screen gives scrWidth 540 and a left margin of
		// -590.
		ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) gallery1.getLayoutParams();
		int scrWidth = metrics.widthPixels / 2;
		mlp1.setMargins(-(scrWidth + 50), mlp1.topMargin, mlp1.rightMargin,
				mlp1.bottomMargin);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// When the city id differs from the previous one on returning to this screen, both labels
		// and the gallery are refreshed from the shared Commonutility data; no new fetch is made
		// here.
		if(!Commonutility.getPrevious_City_ID().equals(Commonutility.getCity_ID()))
		{
			txt_cityname.setText(Commonutility.getCity_Name());
			txt_cityname2.setText(Commonutility.getCity_Name());
			FeaturedAdapter adapter = new FeaturedAdapter(MainActivity.this,Commonutility.arr_featuredataobject);
			Gallery_view.setAdapter(adapter);
		}
	}
}
