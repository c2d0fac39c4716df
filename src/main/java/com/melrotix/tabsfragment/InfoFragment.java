/*
 * Shows the detail of one listing in a tab. The text fields and a five-star rating are filled from
 * the JSON object held by Commonutility. Taps on the address, website, email and phone rows hand
 * off to the map, browser, mail or dialer apps. A send-enquiry row opens a dialog that takes a
 * mobile number and posts it, with the intent's Post_Id, through AsyncSendEnquiry, which then
 * shows the reply in a toast. onCreateView runs instialize_viewelement before the JSON fill
 * because the fill and the click handlers use the view fields it sets, and onDestroy cancels any
 * enquiry still running.
 */
package com.melrotix.tabsfragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braririx.melrotix.R;
import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.customcontrol.CustomDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoFragment extends Fragment  implements View.OnClickListener{
	
	ViewGroup mRootView;
TextView tvHourData,tvAddressData,tvPhoneData,tvEmailData,tvWebsiteData,tvDetailHeading,tvDetailShortDesc,tvDetailCity;
	/**
	 * Mobile-number field of the current enquiry dialog; the background task reads its text when
	 * it runs.
	 */
	EditText edttext_mobile;
Bundle bundle,extras;
	/**
	 * Listing detail read once in onCreateView; onClick reads its "Lang" and "Long" again for the
	 * map.
	 */
	JSONObject jobjectdetail;
	CustomDialog dialog;
	/**
	 * Last enquiry started, kept so onDestroy can cancel it; null until the first send.
	 */
	AsyncTask<Void, Void, Void> task;
	RelativeLayout fourrr,fourrr2,five2,fourrr22,send_enquiry;
	
	/**
	 * Star count from the detail's "Rating"; only the values 0 to 5 change the star images.
	 */
	int Rating;
	ImageView ivForChildStarsOne,ivForChildStarsTwo,ivForChildStarsThree,ivForChildStarsFour,ivForChildStarsFive;

/**
 * Enquiry dialog, rebuilt on each tap of send_enquiry; the task dismisses whichever one is current
 * when the reply arrives.
 */
Dialog confirm;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mRootView = (ViewGroup) inflater.inflate(R.layout.infofragment, container, false);
		instialize_viewelement();
			
		dialog = new CustomDialog(getActivity());

		 // extras supplies "Post_Id" to the enquiry task.
		 extras = getActivity().getIntent().getExtras();
		bundle = this.getActivity().getIntent().getExtras();
		
		jobjectdetail = Commonutility.getJobjectdetail();

		// Each field gets its own try, so a missing key shows "-" for that field without skipping
		// the others.
		try {
			Commonutility.getJobjectdetail().toString();
			try {
				tvHourData.setText(jobjectdetail.getString("Timings"));
			} catch (Exception e) {
				tvHourData.setText("-");
			}
			try {
				tvAddressData.setText(jobjectdetail.getString("Address"));
			} catch (Exception e) {
				tvAddressData.setText("-");
			}
			try {
				tvPhoneData.setText(jobjectdetail.getString("Phone_No"));
				// An empty phone value hides the enquiry row, as a missing one does in the catch
				// below.
				if(tvPhoneData.getText().toString().equals("")){
					send_enquiry.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				tvPhoneData.setText("-");
				send_enquiry.setVisibility(View.GONE);
			}
			try {
				tvEmailData.setText(jobjectdetail.getString("Email"));
			} catch (Exception e) {
				tvEmailData.setText("-");
			}
			try {
				tvWebsiteData.setText(jobjectdetail.getString("Website"));
			} catch (Exception e) {
				tvWebsiteData.setText("-");
			}
			try {
				tvDetailHeading.setText(jobjectdetail.getString("Title"));
			} catch (Exception e) {
				tvDetailHeading.setText("-");
			}
			try {
				tvDetailShortDesc.setText(jobjectdetail.getString("ShortDesc"));
			} catch (Exception e) {
				tvDetailShortDesc.setText("-");
			}
			try {
				// A missing or non-numeric "Rating" throws JSONException, not the
				// NullPointerException caught here. Control then jumps to the outer catch and
				// Rating keeps its current value, which is 0 on a fresh fragment.
				Rating = jobjectdetail.getInt("Rating");
			} catch(NullPointerException e) {
				Rating = 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Fills the first Rating stars and whitens the rest; for example, Rating 3 fills stars one
		// to three and leaves four and five white. Values outside 0 to 5 match no case and leave
		// the images as the layout has them.
		switch (Rating) {
		case 0:
			ivForChildStarsOne = setWhiteStars(R.id.ivForChildStarsOne);
			ivForChildStarsTwo = setWhiteStars(R.id.ivForChildStarsTwo);
			ivForChildStarsThree = setWhiteStars(R.id.ivForChildStarsThree);
			ivForChildStarsFour = setWhiteStars(R.id.ivForChildStarsFour);
			ivForChildStarsFive = setWhiteStars(R.id.ivForChildStarsFive);
			break;
		case 1:
			ivForChildStarsOne = setStarts(R.id.ivForChildStarsOne);
			ivForChildStarsTwo = setWhiteStars(R.id.ivForChildStarsTwo);
			ivForChildStarsThree = setWhiteStars(R.id.ivForChildStarsThree);
			ivForChildStarsFour = setWhiteStars(R.id.ivForChildStarsFour);
			ivForChildStarsFive = setWhiteStars(R.id.ivForChildStarsFive);
			break;
		case 2:
			ivForChildStarsOne = setStarts(R.id.ivForChildStarsOne);
			ivForChildStarsTwo = setStarts(R.id.ivForChildStarsTwo);
			ivForChildStarsThree = setWhiteStars(R.id.ivForChildStarsThree);
			ivForChildStarsFour = setWhiteStars(R.id.ivForChildStarsFour);
			ivForChildStarsFive = setWhiteStars(R.id.ivForChildStarsFive);
			break;
		case 3:
			ivForChildStarsOne = setStarts(R.id.ivForChildStarsOne);
			ivForChildStarsTwo = setStarts(R.id.ivForChildStarsTwo);
			ivForChildStarsThree = setStarts(R.id.ivForChildStarsThree);
			ivForChildStarsFour = setWhiteStars(R.id.ivForChildStarsFour);
			ivForChildStarsFive = setWhiteStars(R.id.ivForChildStarsFive);
			break;
		case 4:
			ivForChildStarsOne = setStarts(R.id.ivForChildStarsOne);
			ivForChildStarsTwo = setStarts(R.id.ivForChildStarsTwo);
			ivForChildStarsThree = setStarts(R.id.ivForChildStarsThree);
			ivForChildStarsFour = setStarts(R.id.ivForChildStarsFour);
			ivForChildStarsFive = setWhiteStars(R.id.ivForChildStarsFive);
			break;
		case 5:
			ivForChildStarsOne = setStarts(R.id.ivForChildStarsOne);
			ivForChildStarsTwo = setStarts(R.id.ivForChildStarsTwo);
			ivForChildStarsThree = setStarts(R.id.ivForChildStarsThree);
			ivForChildStarsFour = setStarts(R.id.ivForChildStarsFour);
			ivForChildStarsFive = setStarts(R.id.ivForChildStarsFive);
			break;
		}

		return mRootView;
	}

	/**
	 * Must run right after inflating, since everything else reads these fields; it also makes this
	 * fragment the click listener of the five action rows.
	 */
	private void instialize_viewelement() {
		tvHourData = (TextView)mRootView.findViewById(R.id.tvHourData);
		tvAddressData = (TextView)mRootView.findViewById(R.id.tvAddressData);
		tvPhoneData  = (TextView)mRootView.findViewById(R.id.tvPhoneData);
		tvEmailData = (TextView)mRootView.findViewById(R.id.tvEmailData);
		tvWebsiteData = (TextView)mRootView.findViewById(R.id.tvWebsiteData);
		tvDetailHeading   =(TextView)mRootView.findViewById(R.id.tvDetailHeading);
		tvDetailShortDesc = (TextView)mRootView.findViewById(R.id.tvDetailShortDesc);
		tvDetailCity = (TextView)mRootView.findViewById(R.id.tvDetailCity);
		five2 =  (RelativeLayout)mRootView.findViewById(R.id.five2);
		fourrr22 =  (RelativeLayout)mRootView.findViewById(R.id.fourrr22);
		fourrr2 =  (RelativeLayout)mRootView.findViewById(R.id.fourrr2);
		fourrr =  (RelativeLayout)mRootView.findViewById(R.id.fourrr);
		send_enquiry = (RelativeLayout)mRootView.findViewById(R.id.send_enquiry);
		fourrr22.setOnClickListener(this);
		five2.setOnClickListener(this);
		fourrr2.setOnClickListener(this);
		fourrr.setOnClickListener(this);
		send_enquiry.setOnClickListener(this);
		
	
	}

	
	/**
	 * Looks up the star ImageView by id in the inflated root, sets the unfilled star image and
	 * returns the view so the caller can keep it.
	 */
	private ImageView setWhiteStars(int id) {
		ImageView imageButton = (ImageView)mRootView.findViewById(id);
		imageButton.setImageResource(R.drawable.stars_w);
		return imageButton;
		
	}

	/**
	 * Same lookup as setWhiteStars, but with the filled star image.
	 */
	private ImageView setStarts(int id) {
		ImageView imageButton = (ImageView)mRootView.findViewById(id);
		imageButton.setImageResource(R.drawable.stars);
		return imageButton;
		
	}

	/**
	 * Dispatches on the clicked view's id; each branch starts an outside app or opens the enquiry
	 * dialog.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.five2){//address
			try {
				String label = tvDetailHeading.getText().toString();
				// Builds a geo URI from "Lang" and "Long". With label "Cafe", Lang "12.5" and Long
				// "77.25", the result is geo:12.5,77.25?q=12.5%2C77.25(Cafe)&z=16, where the label
				// names the pin and z=16 sets the zoom.
				String uriBegin = "geo:" +Double.parseDouble(jobjectdetail.getString("Lang")) +","+Double.parseDouble(jobjectdetail.getString("Long"));
				String query = Double.parseDouble(jobjectdetail.getString("Lang"))+","+Double.parseDouble(jobjectdetail.getString("Long")) + "(" + label + ")";
				String encodedQuery = Uri.encode(query);
				String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
				Uri uri = Uri.parse(uriString);
				Intent intent = new Intent( Intent.ACTION_VIEW, uri );
				startActivity(intent);
			} 
			catch(NumberFormatException e){
				dialog.showCustomAlert("Alert", "No location found");
				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		else if(id==R.id.fourrr22)//website
		{
			// The length check also skips the "-" placeholder. An address without a scheme, such as
			// a bare domain, gets "http://", since no activity opens a URI without one.
			if(tvWebsiteData.getText().toString().length()>3){
				String url = tvWebsiteData.getText().toString();
				if(Uri.parse(url).getScheme() == null){
					url = "http://" + url;
				}
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		}
	
		else if(id==R.id.fourrr2)//mail
		{
			// Same length test as for the website, so the "-" placeholder opens nothing; subject
			// and body are encoded empty strings, so the mail starts blank.
			if(tvEmailData.getText().toString().length()>3){
				String uriText =
		                "mailto:" + tvEmailData.getText().toString()+
		                "?subject=" + URLEncoder.encode("") +
		                "&body=" + URLEncoder.encode("");
				Uri uri = Uri.parse(uriText);
				// ACTION_SENDTO with mailto data is answered by apps that handle mailto, and the
				// chooser asks which one each time.
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
				sendIntent.setData(uri);
				startActivity(Intent.createChooser(sendIntent, "Send email"));
			}
		}

		else if(id==R.id.fourrr)//phone
		{
			// ACTION_DIAL only fills the dialer with the number, so the user still places the
			// call.
			if(tvPhoneData.getText().toString().length()>3){
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:"+tvPhoneData.getText().toString()));
				startActivity(intent);	
			}
		} else if (id == R.id.send_enquiry) {
			// A new dialog is made on each tap; confirm and edttext_mobile are overwritten, so the
			// task and the close button act on the latest one.
			confirm = new Dialog(getActivity());
			confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
			confirm.setContentView(R.layout.sendsms);
			Button btn_send=(Button)confirm.findViewById(R.id.btn_send);
			
			ImageButton menuclose=(ImageButton)confirm.findViewById(R.id.menuclose);
			edttext_mobile=(EditText)confirm.findViewById(R.id.edittxt_mobile);
			btn_send.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Blank or whitespace-only input starts nothing, but the number sent is the
					// untrimmed text.
					if(edttext_mobile.getText().toString().trim().length()>0)
					 task = new AsyncSendEnquiry().execute();
					
					
				}
			});
			menuclose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					confirm.dismiss();
					
					
				}
			});
			confirm.show();
		             
		}
	}
	
	/**
	 * Destroyed while an enquiry is sending, as on rotation: the task is stopped, so no reply
	 * reaches this detached fragment. CustomDialog closes the loading dialog.
	 */
	@Override
	public void onDestroy() {
		if (task != null) {
			// cancel(false) lets a running doInBackground finish, but onPostExecute is then not
			// called.
			task.cancel(false);
		}
		super.onDestroy();
	}

	/**
	 * Posts the enquiry and reports the reply, using the fragment's dialog, extras, edttext_mobile
	 * and confirm as set before execute.
	 */
	public class AsyncSendEnquiry extends AsyncTask<Void, Void, Void> 
	{
	    /**
	     * Raw reply body, set on the background thread and read in onPostExecute.
	     */
	    String result;
		@Override
		protected void onPreExecute() {
			// loading_dialog is called once here and once in onPostExecute, around the request.
			dialog.loading_dialog();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler servicehandler = new ServiceHandler();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Post_Id comes from the launching intent's extras, and the number is read from the
			// EditText on this background thread.
			nameValuePairs.add(new BasicNameValuePair("postid", extras.getString("Post_Id")));
			nameValuePairs.add(new BasicNameValuePair("number", edttext_mobile.getText().toString()));
				result=servicehandler.makeServiceCall(Commonutility.SMS_Url, ServiceHandler.POST, nameValuePairs);
				Log.e("result sms",result);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.loading_dialog();
			confirm.dismiss();
					
				try {
					// this.result is the reply text; the parameter named result is always null,
					// since doInBackground returns null.
					JSONObject jobObject=new JSONObject(this.result);
					// A reply that is not JSON, or has no "success" field, is only logged.
					Toast.makeText(getActivity(), jobObject.get("success").toString(), Toast.LENGTH_LONG).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}


}
