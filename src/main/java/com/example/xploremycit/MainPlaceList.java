/*
 * Lists the places for the city, category, subcategory and nested subcategory ids held in
 * Commonutility, with a text box that filters the list as the user types. loadPlaces starts
 * AsyncFilterPlace, whose result arrives through FeatureInterface. That result either fills the
 * list or, when it is empty, shows an alert that closes the screen. A tap on a row opens
 * PlaceDetailActivity with that place's id as "Post_Id".
 */
package com.example.xploremycit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.braririx.melrotix.R;
import com.melrotix.adapter.PlaceListAdapter;
import com.melrotix.asynctask.AsyncFilterPlace;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ConnectionDetector;
import com.melrotix.customcontrol.CustomDialog;
import com.melrotix.dataobject.FeatureDataobject;
import com.melrotix.interfaces.FeatureInterface;

import java.util.ArrayList;

public class MainPlaceList extends ActionBarActivity implements FeatureInterface
{
	EditText edt_filter;
	TextView txt_cancel;
	ImageButton btn_back;
	ConnectionDetector connectiondetector;
	CustomDialog dialog;
	ListView search_list;
	PlaceListAdapter adapter;
	ActionBar actionbar;
	/**
	 * Accumulates every result delivered to FeatureInterface; taps use it when Commonutility holds
	 * no rows of its own.
	 */
	ArrayList<FeatureDataobject>arr_featureDataobject=new ArrayList<FeatureDataobject>();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlist);
		dialog=new CustomDialog(MainPlaceList.this);
		connectiondetector=new ConnectionDetector(MainPlaceList.this);
		
		search_list=(ListView)findViewById(R.id.search_list);
		
		
		
		search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id)
			{
				Intent intent=new Intent(MainPlaceList.this,PlaceDetailActivity.class);
				// When Commonutility.arr_clickfeatureDataobject has rows they are used instead of
				// the local list, so position must index whichever list matches the rows currently
				// shown.
				if(Commonutility.arr_clickfeatureDataobject.size()==0)
				{
					intent.putExtra("Post_Id",arr_featureDataobject.get(position).getPlace_Id());
				}
				else
				{
					intent.putExtra("Post_Id",Commonutility.arr_clickfeatureDataobject.get(position).getPlace_Id());	
				}
				
				startActivity(intent);
				
				
			}
			
		});
		
		
		
		actionbar = getSupportActionBar();
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.actionbar_search, null);
		    
		    
	edt_filter=(EditText)mCustomView.findViewById(R.id.edt_filter);
	txt_cancel=(TextView)mCustomView.findViewById(R.id.txt_cancel);
		    
		    
	btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
	btn_back.setOnClickListener(new View.OnClickListener() {
					
		@Override
		public void onClick(View v) {
			finish();
		}
	});
		    
	actionbar.setCustomView(mCustomView);
	actionbar.setDisplayShowCustomEnabled(true);
		    
		    
		    
		 txt_cancel.setOnClickListener(new View.OnClickListener() {
				
						
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						// Hides the keyboard, clears the text and resets the filter to an empty
						// query. adapter is null until a non-empty result arrives, so the check
						// skips the reset before then.
						imm.hideSoftInputFromWindow(txt_cancel.getWindowToken(), 0);
						edt_filter.setText("");
						if (adapter != null) {
							adapter.getFilter().filter("");
						}
				}
		   });
		
		
		if(connectiondetector.isConnectingToInternet())
		{
			// Without a connection no request is made and the list stays empty.
			loadPlaces();
		}
		else
		{
			dialog.showCustomAlert("No internet", "Please connect to Internet ");
		}
		
		
		edt_filter.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (adapter != null) {
					// Each change refilters the list; before places arrive adapter is null and
					// typing has no effect.
					adapter.getFilter().filter(s);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{

			}
		});
	}
	// The places of the chosen city, category, subcategory and nested subcategory
	void loadPlaces()
	{
		// All four ids are read from Commonutility when this runs, so they must be set before this
		// screen starts.
		AsyncFilterPlace filterplace=new AsyncFilterPlace(MainPlaceList.this, MainPlaceList.this, Commonutility.getCity_ID(),
				Commonutility.getCat_ID(),Commonutility.getSub_Cat_ID(),Commonutility.getNest_Sub_Cat_ID());
		filterplace.execute();
	}
	@Override
	public void FeatureInterface(ArrayList<FeatureDataobject> arr_featuredataobject) {
		// A new list starts from its own rows, not from another list's filtered ones.
		Commonutility.arr_clickfeatureDataobject.clear();
		if(!arr_featuredataobject.isEmpty())
		{
			// The adapter shows this call's list, and the local list keeps the same rows so taps
			// can look up place ids.
			arr_featureDataobject.addAll(arr_featuredataobject);
			 adapter=new PlaceListAdapter(MainPlaceList.this, arr_featuredataobject);
			 search_list.setAdapter(adapter);
		}
		else
		{
			//ALERT BOX CALLED: when no places are available for the selected category

			final Dialog alert =new Dialog(MainPlaceList.this);
			// The title bar is removed so the custom alert layout fills the whole dialog.
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.setContentView(R.layout.alert_layout);
			alert.show();
			
			Button btn_ok=(Button)alert.findViewById(R.id.btn_ok);
			TextView txt_title=(TextView)alert.findViewById(R.id.txt_title);
			txt_title.setText("Information");

			TextView txt_message=(TextView)alert.findViewById(R.id.txt_message);
			txt_message.setText("No items under this category");
			btn_ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// OK closes the whole screen, not just the dialog, since there is nothing to
					// list.
					finish();
				}
			});
			alert.show();
		}
		
	}
	
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    // Plays the slide-right pair on leaving, the reverse of the slide-left transitions used
	    // when screens are opened.
	    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}


}
