/*
 * Callback contract that delivers a whole list of place objects in one call.
 */
package com.melrotix.interfaces;

import com.melrotix.dataobject.FeatureDataobject;

import java.util.ArrayList;

public interface FeatureInterface {
	public void FeatureInterface(
			ArrayList<FeatureDataobject> arr_FeatureDataObject);
}
