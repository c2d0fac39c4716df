/*
 * Callback contract that delivers a whole list of category objects in one call.
 */
package com.melrotix.interfaces;

import com.melrotix.dataobject.CategoryDataObject;

import java.util.ArrayList;

public interface CategoryInterface {
	public void CategoryInterface(
			ArrayList<CategoryDataObject> arr_CategoryDataObject);
}
