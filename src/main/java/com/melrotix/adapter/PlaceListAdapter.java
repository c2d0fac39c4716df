/*
 * Fills a list of places whose rows show a title, services, timings, a round image, a row of stars
 * from the rating and a phone icon that opens the dialer. getView reuses recycled rows through a
 * holder stored as the view's tag and repaints each row's background by whether its position is
 * even or odd. The title filter always searches the list given to the constructor. On publish it
 * swaps the list the rows read from and copies that list into
 * Commonutility.arr_clickfeatureDataobject, so the shared list matches the visible rows after each
 * filter run.
 */
package com.melrotix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braririx.melrotix.R;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.dataobject.FeatureDataobject;
import com.melrotix.lazyloading.RoundImageLoader;

import java.util.ArrayList;

public class PlaceListAdapter extends BaseAdapter implements Filterable{

	Context mContext;
	RoundImageLoader imgLoader;

	/**
	 * The list that getCount, getItem and getView read from. It starts as the constructor's list
	 * and is replaced by each filter result.
	 */
	ArrayList<FeatureDataobject> arrlist_featuredataobject;
	/**
	 * The list the filter always searches, so an empty constraint brings back every item. It is
	 * the same list object the constructor received.
	 */
	private ArrayList<FeatureDataobject> mStringFilterList;
	private ValueFilter valueFilter;
	int loader;

	Typeface tf;

	LayoutInflater inflater;

	/**
	 * Set on each phone tap from the tapped row, then reused by the code that builds the dialer
	 * intent.
	 */
	private String phone_number;
	private String removed_space;
	/**
	 * Comma-separated numbers from the most recent phone tap; the chooser dialog's listener reads
	 * this field when an entry is picked.
	 */
	String numbers[] ;

	public PlaceListAdapter(Context context,
			ArrayList<FeatureDataobject> arlist) {
		super();
		this.mContext = context;
		// The font is loaded from the app assets once per adapter, and detail applies it to every
		// text view.
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/OPENSANS.ttf");

		this.arrlist_featuredataobject = arlist;
		this.mStringFilterList=arlist;
		inflater = LayoutInflater.from(mContext);
		loader = R.drawable.loader_image;
		imgLoader = new RoundImageLoader(context);
	}

	public int getCount() {
		return arrlist_featuredataobject.size();
	}

	public Object getItem(int position) {
		return arrlist_featuredataobject.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder mViewHolder;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.customplacelist, null);
			
			// Even positions are white and odd ones light grey; for example, position 3 gets
			// #F2F2F2.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
			}
			
			
			mViewHolder = new MyViewHolder();
			convertView.setTag(mViewHolder);

		} else {
			
			
			// A recycled view may last have shown a row of the other parity, so its background is
			// set again here.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
			}
			
			
			mViewHolder = (MyViewHolder) convertView.getTag();

		}
		
		mViewHolder.tvHeading = detail(convertView, R.id.tittleFOrChild,
				arrlist_featuredataobject.get(position).getPlace_Title());
		
		Log.e("urlllllllllllll", arrlist_featuredataobject.get(position).getPlace_Img());

		mViewHolder.tvServices = detail(convertView,
				R.id.tittleFOrChildService, arrlist_featuredataobject.get(position)
						.getServices());
		mViewHolder.tvTiming = detail(convertView, R.id.tittleFOrChildTiming,
				arrlist_featuredataobject.get(position).getTimings());	
		mViewHolder.image = detailImage(convertView,R.id.ivForChild,arrlist_featuredataobject.get(position).getPlace_Img());
		
		// A rating that is not an integer, such as the parsers' "N/A" for a missing one, counts as
		// 0. Values 0 to 5 light that many stars and blank the rest. Any other value matches no
		// case and leaves the stars of whatever row this view last showed.
		int rating;
		try {
			rating = Integer.parseInt(arrlist_featuredataobject.get(position)
					.getRating());
		} catch (NumberFormatException e) {
			rating = 0;
		}
		switch (rating) {
		case 0:
			mViewHolder.star1 = setWhiteStarts(convertView,
					R.id.ivForChildStarsOne);
			mViewHolder.star2 = setWhiteStarts(convertView,
					R.id.ivForChildStarsTwo);
			mViewHolder.star3 = setWhiteStarts(convertView,
					R.id.ivForChildStarsThree);
			mViewHolder.star4 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFour);
			mViewHolder.star5 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFive);
			break;
		case 1:
			mViewHolder.star1 = setStarts(convertView, R.id.ivForChildStarsOne);
			mViewHolder.star2 = setWhiteStarts(convertView,
					R.id.ivForChildStarsTwo);
			mViewHolder.star3 = setWhiteStarts(convertView,
					R.id.ivForChildStarsThree);
			mViewHolder.star4 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFour);
			mViewHolder.star5 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFive);
			break;
		case 2:
			mViewHolder.star1 = setStarts(convertView, R.id.ivForChildStarsOne);
			mViewHolder.star2 = setStarts(convertView, R.id.ivForChildStarsTwo);
			mViewHolder.star3 = setWhiteStarts(convertView,
					R.id.ivForChildStarsThree);
			mViewHolder.star4 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFour);
			mViewHolder.star5 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFive);
			break;
		case 3:
			mViewHolder.star1 = setStarts(convertView, R.id.ivForChildStarsOne);
			mViewHolder.star2 = setStarts(convertView, R.id.ivForChildStarsTwo);
			mViewHolder.star3 = setStarts(convertView,
					R.id.ivForChildStarsThree);
			mViewHolder.star4 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFour);
			mViewHolder.star5 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFive);
			break;
		case 4:
			mViewHolder.star1 = setStarts(convertView, R.id.ivForChildStarsOne);
			mViewHolder.star2 = setStarts(convertView, R.id.ivForChildStarsTwo);
			mViewHolder.star3 = setStarts(convertView,
					R.id.ivForChildStarsThree);
			mViewHolder.star4 = setStarts(convertView,
					R.id.ivForChildStarsFour);
			mViewHolder.star5 = setWhiteStarts(convertView,
					R.id.ivForChildStarsFive);
			break;
		case 5:
			mViewHolder.star1 = setStarts(convertView, R.id.ivForChildStarsOne);
			mViewHolder.star2 = setStarts(convertView, R.id.ivForChildStarsTwo);
			mViewHolder.star3 = setStarts(convertView,
					R.id.ivForChildStarsThree);
			mViewHolder.star4 = setStarts(convertView,
					R.id.ivForChildStarsFour);
			mViewHolder.star5 = setStarts(convertView,
					R.id.ivForChildStarsFive);
			break;
		default:
			
			
			
			break;
		}
		// The click listener is set again on every bind, so the position it captures is the row
		// this view shows now and not the row it showed before recycling.
		mViewHolder.ivPhone = (ImageView) convertView.findViewById(R.id.ivForChildPhone);

		mViewHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone_number = arrlist_featuredataobject.get(position)
						.getPhone_No();
				// Whitespace is removed before splitting on commas. For example, "98 123, 45 6"
				// becomes "98123,456" and then ["98123","456"], which opens the chooser.
				removed_space = phone_number.replaceAll("\\s+", "");
				numbers= removed_space.split(",");

				// A string made only of commas, such as ",", splits into zero elements, and the
				// tap does nothing.
				if(numbers.length > 1)
                {
        			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        			builder.setTitle("Select Phone No.");
        			builder.setItems(numbers, new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int which) {
        					Intent intent = new Intent(Intent.ACTION_DIAL);
        					intent.setData(Uri.parse("tel:" + numbers[which]));
        					mContext.startActivity(intent);
        					
        				}
        			});		
        			AlertDialog alert = builder.create();
        			alert.show();
                }
				else if(numbers.length == 1)
                {
					// An empty or all-whitespace phone string splits into one empty element, so it
					// reaches this branch and shows the toast instead of dialing.
					if(removed_space.length() == 0)
					{
						Toast.makeText(mContext, "Contact number not given", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent = new Intent(Intent.ACTION_DIAL);
	        			// A single number is dialed from the original string with its spaces kept,
	        			// not from removed_space.
	        			intent.setData(Uri.parse("tel:" + phone_number));
	        			mContext.startActivity(intent);

					}
	               
                }
				
			}
		});
		return convertView;
	}

	/**
	 * Shows the unlit star drawable; setStarts below shows the lit one, and the rating switch
	 * picks one of the two for each of the five stars.
	 */
	private ImageView setWhiteStarts(View convertView, int id) {
		ImageView imageButton = (ImageView) convertView.findViewById(id);
		imageButton.setImageResource(R.drawable.stars_w);
		return imageButton;
	}

	private ImageView setStarts(View covertView, int id) {

		ImageView imageButton = (ImageView) covertView.findViewById(id);
		imageButton.setImageResource(R.drawable.stars);
		return imageButton;
	}

	/**
	 * Applies the shared font and shows "-" when the text is empty, so blank fields still take up
	 * the row.
	 */
	private TextView detail(View v, int id, String text) {
		TextView tv = (TextView) v.findViewById(id);
		tv.setTypeface(tf);
		if (text.length() > 0) {

			tv.setText(text);

		} else {
			tv.setText("-");
		}
		return tv;
	}
	
	/**
	 * Hands the URL and the target view to RoundImageLoader, which loads the image into that view.
	 */
	private ImageView detailImage(View convertView ,int id, String Image_url) {
		ImageView imageButton = (ImageView) convertView.findViewById(id);
		imgLoader.DisplayImage(Image_url, imageButton);

		return imageButton;

	}

	/**
	 * Stored as the view's tag. Its fields are filled again by lookups on every bind.
	 */
	private class MyViewHolder {
		ImageView image;
		TextView tvHeading;
		TextView tvTiming;
		TextView tvServices;
		ImageView star1;
		ImageView star2;
		ImageView star3;
		ImageView star4;
		ImageView star5;
		ImageView ivPhone;
		TextView tvRating;
	}
	
	/**
	 * Created on first request and then reused, so every call returns the same filter instance.
	 */
	public Filter getFilter() {
		if (valueFilter==null) {
			valueFilter=new ValueFilter();
		}
		return valueFilter;
	}

	private class ValueFilter extends Filter {
		/**
		 * Keeps places whose title contains the constraint regardless of case; for example,
		 * "pizza" matches "Joe's PIZZA Hut". Each match is a new FeatureDataobject with only the
		 * fields set below copied from the original.
		 */
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			if (constraint != null && constraint.length() > 0) {
				ArrayList<FeatureDataobject> filterList = new ArrayList<FeatureDataobject>();
				for (int i = 0; i < mStringFilterList.size(); i++) {
					if (mStringFilterList.get(i).getPlace_Title().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {

						FeatureDataobject featuredataobject = new FeatureDataobject();

						featuredataobject.setPlace_Id(mStringFilterList.get(i)
								.getPlace_Id());
						
						
						// If reading the phone number throws, the copy gets "N/A" instead.
						try{
							
							featuredataobject.setPhone_No(mStringFilterList.get(i).getPhone_No());
							
						}
						catch(Exception e)
						{
							
							featuredataobject.setPhone_No("N/A");
						}
						featuredataobject.setPlace_Img(mStringFilterList.get(i)
								.getPlace_Img());
						Log.e("imgurl", featuredataobject.getPlace_Img());
						
						featuredataobject
								.setPlace_Title(mStringFilterList.get(i)
										.getPlace_Title());

						featuredataobject.setRating(mStringFilterList.get(i)
								.getRating());
						featuredataobject.setService_Type(mStringFilterList.get(
								i).getService_Type());
						featuredataobject.setServices(mStringFilterList.get(i)
								.getServices());
						featuredataobject.setTimings(mStringFilterList.get(i)
								.getTimings());

						filterList.add(featuredataobject);

					}
				}
				results.count = filterList.size();
				results.values = filterList;
			} else {
				results.count = mStringFilterList.size();
				results.values = mStringFilterList;
			}
			return results;

		}

		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// The shared list is cleared before it is refilled, so it holds exactly the rows now
			// shown; notifyDataSetChanged then redraws the list.
			Commonutility.arr_clickfeatureDataobject.clear();
			arrlist_featuredataobject = (ArrayList<FeatureDataobject>) results.values;
			Commonutility.arr_clickfeatureDataobject
					.addAll(arrlist_featuredataobject);
			notifyDataSetChanged();
		}

	}

	

}
