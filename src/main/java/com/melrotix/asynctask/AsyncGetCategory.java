/*
 * Loads the category list from Commonutility.Category_Url in the background and maps each entry's
 * Id, Title and Img into a CategoryDataObject. Then, on the UI thread, it calls loading_dialog,
 * hands the list to the CategoryInterface callback and appends it to the shared
 * Commonutility.arr_catdataobjects.
 */
package com.melrotix.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.customcontrol.CustomDialog;
import com.melrotix.dataobject.CategoryDataObject;
import com.melrotix.interfaces.CategoryInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncGetCategory extends AsyncTask<Void, Void, Void>{
	
	
	Context context;
	CustomDialog dialog;
	CategoryInterface interfacecategory;
	ArrayList<CategoryDataObject> arr_listcatecategorydataobjects;
	public AsyncGetCategory(Context context, CategoryInterface interfacecategory) {
		this.context=context;
		dialog=new CustomDialog(context);
		this.interfacecategory=interfacecategory;
	}
	
	@Override
	protected void onPreExecute() {
		dialog.loading_dialog();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		// The list is allocated first, so the callback gets an empty list rather than null when
		// the request or parsing fails.
		arr_listcatecategorydataobjects=new ArrayList<CategoryDataObject>();
		ServiceHandler servicehandler=new ServiceHandler();
		String ss=servicehandler.makeServiceCall(Commonutility.Category_Url, ServiceHandler.POST);
		JSONArray jarray;
		
		// One try covers both the parse and the loop. A missing Id, Title or Img makes getString
		// throw, which stops the loop and keeps the entries read so far.
		try {
			jarray=new JSONArray(ss);
			for(int i=0; i<jarray.length(); i++){
				JSONObject jobject=(JSONObject) jarray.get(i);
				
				CategoryDataObject categorydataobject=new CategoryDataObject();
				
				categorydataobject.setCat_ID(jobject.getString("Id"));
				categorydataobject.setCat_Title(jobject.getString("Title"));
				categorydataobject.setCat_Image(jobject.getString("Img"));
				
				arr_listcatecategorydataobjects.add(categorydataobject);
			}
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		dialog.loading_dialog();
		interfacecategory.CategoryInterface(arr_listcatecategorydataobjects);
		// This appends without clearing, so each run adds its categories after any left from
		// earlier runs. It happens after the callback has already been invoked.
		Commonutility.arr_catdataobjects.addAll(arr_listcatecategorydataobjects);
	}

}
