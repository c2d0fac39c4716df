/*
 * Shows image paths passed in the launching Intent as full-screen pages the user can swipe,
 * opening on the page the caller chose. The Intent must carry the string list under "arraypath"
 * and may carry "position". The adapter turns the paths into pages, and the custom action bar
 * offers only a close control.
 */
package com.example.xploremycit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braririx.melrotix.R;
import com.melrotix.adapter.FullScreenImageAdapter;

import java.util.ArrayList;

public class FullScreenViewActivity extends ActionBarActivity{
	
	ActionBar actionBar;
	ArrayList<String>arr_list_Str=new ArrayList<String >();
	
	
	 private FullScreenImageAdapter adapter;
	 private ViewPager viewPager;
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState ) {
	        super.onCreate(savedInstanceState );
	        setContentView(R.layout.activity_fullscreen_view);
	 
	        viewPager = (ViewPager) findViewById(R.id.pager);
	 
	        Intent i = getIntent();
	        arr_list_Str=getIntent().getExtras().getStringArrayList("arraypath");
	        // Without a "position" extra the pager opens on the first image, index 0.
	        int position = i.getIntExtra("position", 0);
	 
	        adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,arr_list_Str);
	 
	        // The adapter must be set before setCurrentItem, because the pager has no pages to
	        // select until then.
	        viewPager.setAdapter(adapter);
	 
	        // displaying selected image first
	        viewPager.setCurrentItem(position);
	        
	        
	        
	        
	        actionBar = getSupportActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			View mCustomView = LayoutInflater.from(this).inflate(R.layout.placedetailacionbar, null);
			    
			    
			LinearLayout search_lay=(LinearLayout) mCustomView.findViewById(R.id.llSearch);
	        // The shared action-bar layout is reused here, and its search area is hidden so only
	        // the close control shows.
	        search_lay.setVisibility(View.GONE);
	        ImageView imgbtnmenu_option=(ImageView) mCustomView.findViewById(R.id.ivOption);
	        imgbtnmenu_option.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
	        imgbtnmenu_option.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FullScreenViewActivity.this.finish();
				}
			});
	        
	        ImageButton btn_back = (ImageButton) mCustomView.findViewById(R.id.btn_back);
	        // INVISIBLE rather than GONE keeps the back button's space in the bar, so the other
	        // controls stay in place.
	        btn_back.setVisibility(View.INVISIBLE);
			actionBar.setCustomView(mCustomView);
			actionBar.setDisplayShowCustomEnabled(true);

	    }

	

}
