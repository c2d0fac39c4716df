/*
 * Fetches places matching a city and category filter from a remote endpoint on a background thread
 * and hands them to a FeatureInterface callback. The constructor builds the request URL once.
 * onPreExecute shows the loading dialog, and doInBackground posts to the URL and turns each JSON
 * array entry into a FeatureDataobject. onPostExecute, back on the UI thread, calls loading_dialog
 * again and delivers the list. The list field is the state carried from the background step to the
 * UI step.
 */
package com.melrotix.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.customcontrol.CustomDialog;
import com.melrotix.dataobject.FeatureDataobject;
import com.melrotix.interfaces.FeatureInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncFilterPlace extends AsyncTask<Void, Void, Void>{
	
	String City_id,Url,Str_Type,feature;
	CustomDialog dialog;
	Context context;
	FeatureInterface interfacefeature;
	ArrayList<FeatureDataobject> arr_listfeaturedataobjects;
	JSONArray jarray;
	
	public AsyncFilterPlace(Context context, FeatureInterface interfacefeature, String cityid, String categoryid,
			String subcategoryid,String nestedsubcategoryid) {
		this.context=context;
		dialog=new CustomDialog(context);
		this.City_id=cityid;
		this.interfacefeature=interfacefeature;
		
		// Values are concatenated as given, so categoryid "3", subcategoryid "7", cityid "1" and
		// nestedsubcategoryid "0" give the query
		// "categoryid=3&subcategoryid=7&cityid=1&nestedsubcategoryid=0".
		Url="http://api.placefinder.example/app/posts.php?categoryid="+categoryid+"&subcategoryid="+subcategoryid+"&cityid="+cityid+"&nestedsubcategoryid="+nestedsubcategoryid;
	}
	
	
	@Override
	protected void onPreExecute() {
		dialog.loading_dialog();
		super.onPreExecute();
	}
	
	
	@Override
	protected Void doInBackground(Void... params) {
		
		// The list is created before the request, so the callback receives an empty list rather
		// than null when the response cannot be parsed.
		arr_listfeaturedataobjects=new ArrayList<FeatureDataobject>();
		
		ServiceHandler servicehandler=new ServiceHandler();
		feature=servicehandler.makeServiceCall(Url, ServiceHandler.POST);
			
		try {
			jarray=new JSONArray(feature);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// jarray is still null when parsing failed, and then no items are built.
		if (jarray != null) {
		try {
			for(int i=0; i<jarray.length(); i++){
				JSONObject jobject=(JSONObject) jarray.get(i);
				
				FeatureDataobject featuredataobject=new FeatureDataobject();
				// Id, Img and Title are read with a bare get, which throws JSONException when the
				// key is missing. That lands in the outer catch, which ends the loop but keeps the
				// items already added.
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
		// The callback gets the same list instance that doInBackground built.
		interfacefeature.FeatureInterface(arr_listfeaturedataobjects);
	}
	

}
