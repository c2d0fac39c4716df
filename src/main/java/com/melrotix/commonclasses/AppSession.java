/*
 * Stores a single string, the user's place, in the private "pref" preferences file; getUserPlace
 * returns null until it is set, which is what isPlace checks.
 */
package com.melrotix.commonclasses;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSession {

	SharedPreferences prefs;

	public AppSession(Context cntx) {
		prefs = cntx.getSharedPreferences("pref", Context.MODE_PRIVATE);
	}
	public void SetUser_Place(String Stringdata){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userplace", Stringdata);
		editor.commit();
	}
	
	public String getUserPlace() {
		return prefs.getString("userplace", null);
	}
	public boolean isPlace(){
		return prefs.getString("userplace", null) != null;
		
	}

}
