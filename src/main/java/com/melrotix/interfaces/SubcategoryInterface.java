/*
 * Callback contract that delivers a whole list of subcategory objects in one call.
 */
package com.melrotix.interfaces;

import com.melrotix.dataobject.SubCategoryDataobject;

import java.util.ArrayList;

public interface SubcategoryInterface {
	public void SubcategoryInterface(
			ArrayList<SubCategoryDataobject> arr_SubCategoryDataobject);
}
