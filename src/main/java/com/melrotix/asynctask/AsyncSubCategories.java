/*
 * Loads subcategories or nested subcategories for one parent id, chosen by Str_Type, and returns
 * them as SubCategoryDataobject items through a SubcategoryInterface callback. loading_dialog is
 * called before the background request and again afterwards, just before the callback runs on the
 * UI thread.
 */
package com.melrotix.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.melrotix.commonclasses.Commonutility;
import com.melrotix.commonclasses.ServiceHandler;
import com.melrotix.customcontrol.CustomDialog;
import com.melrotix.dataobject.SubCategoryDataobject;
import com.melrotix.interfaces.SubcategoryInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncSubCategories extends AsyncTask<Void, Void, Void> {

	/**
	 * Cat_ID holds the parent id that is appended to the URL, and Subcategory holds the raw
	 * response on the subcategory branch.
	 */
	String Cat_ID,Subcategory,Str_Type;
	CustomDialog dialog;
	Context context;
	SubcategoryInterface interfacesucategory;
	ArrayList<SubCategoryDataobject> arr_listSubCategoryDataobject;
	JSONArray jarray;

	public AsyncSubCategories(Context context,
			SubcategoryInterface interfacesucategory, String strtype,String cat_id) {
		this.context = context;
		dialog = new CustomDialog(context);
		this.Cat_ID = cat_id;
		this.interfacesucategory = interfacesucategory;
		this.Str_Type=strtype;
	}

	@Override
	protected void onPreExecute() {
		dialog.loading_dialog();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {

		// The list is allocated before the request, so the callback always gets a list, which is
		// empty if nothing parsed.
		arr_listSubCategoryDataobject = new ArrayList<SubCategoryDataobject>();

		ServiceHandler servicehandler = new ServiceHandler();
		// The match ignores case: "Subcategory" selects Url_Subcategories and anything else
		// selects Url_NestSubcategories. Both get Cat_ID appended, so Cat_ID "5" gives the base
		// URL followed by "5".
		if(Str_Type.equalsIgnoreCase("Subcategory")){
			Subcategory = servicehandler.makeServiceCall(Commonutility.Url_Subcategories+Cat_ID, ServiceHandler.POST);

			try {
				jarray = new JSONArray(Subcategory);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			String nestsubcategory = servicehandler.makeServiceCall(Commonutility.Url_NestSubcategories+Cat_ID, ServiceHandler.POST);

			try {
				jarray = new JSONArray(nestsubcategory);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// jarray is left null when the response is not a JSON array, and parsing is then skipped.
		if (jarray != null) {
			try {
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jobject = (JSONObject) jarray.get(i);

					SubCategoryDataobject subcategorydataobject = new SubCategoryDataobject();
					// Id and Title are both required. getString throws on a missing key, which
					// ends the loop with earlier items kept.
					subcategorydataobject.setCat_ID(jobject.getString("Id"));
					subcategorydataobject.setCat_Title(jobject
							.getString("Title"));
					arr_listSubCategoryDataobject.add(subcategorydataobject);

					// The whole list so far is logged on every pass, not just the new entry.
					Log.e("feature listtt", arr_listSubCategoryDataobject
							.toString());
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
		interfacesucategory.SubcategoryInterface(arr_listSubCategoryDataobject);

	}

}
