/*
 * Fetches either featured places or posts for one city, chosen by Str_Type, and delivers them as
 * FeatureDataobject items. onPreExecute shows the loading dialog, and doInBackground posts to the
 * chosen URL and maps each JSON array entry. onPostExecute calls loading_dialog again, replaces
 * the matching shared list in Commonutility, then invokes the FeatureInterface callback. Str_Type
 * is read in both the background and UI steps and must not be null, since equalsIgnoreCase is
 * called on it.
 */
package com.melrotix.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.customcontrol.CustomDialog;
import com.melrotix.dataobject.FeatureDataobject;
import com.melrotix.interfaces.FeatureInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncGetFeature extends AsyncTask<Void, Void, Void>{
	
	String City_id,Str_Type,feature;
	CustomDialog dialog;
	Context context;
	FeatureInterface interfacefeature;
	ArrayList<FeatureDataobject> arr_listfeaturedataobjects;
	JSONArray jarray;
	
	public AsyncGetFeature(Context context, FeatureInterface interfacefeature, String cityid,String str_type) {
		this.context=context;
		dialog=new CustomDialog(context);
		this.City_id=cityid;
		this.interfacefeature=interfacefeature;
		this.Str_Type=str_type;
		
	}
	
	
	@Override
	protected void onPreExecute() {
		dialog.loading_dialog();
		super.onPreExecute();
	}
	
	
	@Override
	protected Void doInBackground(Void... params) {
		
		arr_listfeaturedataobjects=new ArrayList<FeatureDataobject>();
		
		ServiceHandler servicehandler=new ServiceHandler();
		
		// The match ignores case, so "feature" or "FEATURE" picks URL_features+City_id. Any other
		// value, such as "post", picks Url_Posts+City_id. In both cases City_id "12" is appended
		// directly to the base URL.
		if(Str_Type.equalsIgnoreCase("Feature")){
			
			feature=servicehandler.makeServiceCall(Commonutility.URL_features+City_id, ServiceHandler.POST);
			
			try {
				jarray=new JSONArray(feature);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			String place=servicehandler.makeServiceCall(Commonutility.Url_Posts+City_id, ServiceHandler.POST);
			try {
				jarray=new JSONArray(place);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// jarray is null when the response was not a JSON array, and the list then stays empty.
		if (jarray != null) {
		try {
			for(int i=0; i<jarray.length(); i++){
				JSONObject jobject=(JSONObject) jarray.get(i);

				FeatureDataobject featuredataobject=new FeatureDataobject();
				// Id, Img and Title are required. A missing key throws JSONException into the
				// outer catch, which ends the loop while keeping earlier items.
				featuredataobject.setPlace_Id(jobject.get("Id").toString());
				try{
					featuredataobject.setPhone_No(jobject.get("Phone_No").toString());
				}catch(Exception phone_no){
					featuredataobject.setPhone_No("N/A");
				}

				featuredataobject.setPlace_Img(jobject.get("Img").toString());
				Log.e("imgurl", featuredataobject.getPlace_Img());
				featuredataobject.setPlace_Title(jobject.get("Title").toString());
				try{
					featuredataobject.setRating(jobject.get("Rating").toString());
				}catch (Exception rating) {
					featuredataobject.setRating("N/A");
				}
				try{
					featuredataobject.setService_Type(jobject.get("Service_Type").toString());
				}catch (Exception servicetype) {
					featuredataobject.setService_Type("N/A");
				}
				try{
					featuredataobject.setServices(jobject.get("Services").toString());
				}catch (Exception services) {
					featuredataobject.setServices("N/A");
				}
				try{
					featuredataobject.setTimings(jobject.get("Timings").toString());
				}catch (Exception timing) {
					featuredataobject.setTimings("N/A");
				}
				arr_listfeaturedataobjects.add(featuredataobject);
				Log.e("feature listtt", arr_listfeaturedataobjects.toString());
			}




		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		dialog.loading_dialog();
		// This is the doInBackground test inverted: non-Feature results go to arr_postdataobject
		// and Feature results go to arr_featuredataobject.
		if(!Str_Type.equalsIgnoreCase("Feature")){
			// Clearing first means the shared list holds only this run's results, even when there
			// are none.
			Commonutility.arr_postdataobject.clear();
			Commonutility.arr_postdataobject.addAll(arr_listfeaturedataobjects);
		}else{
			Commonutility.arr_featuredataobject.clear();
			Commonutility.arr_featuredataobject.addAll(arr_listfeaturedataobjects);
		}
		// The callback is called after the shared list is updated and receives the same list
		// instance.
		interfacefeature.FeatureInterface(arr_listfeaturedataobjects);
		
	}
	

}
