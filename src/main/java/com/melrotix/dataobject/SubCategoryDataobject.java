/*
 * Mutable holder for one subcategory's ID and title, both Strings with plain getters and setters
 * and no checks.
 */
package com.melrotix.dataobject;

public class SubCategoryDataobject {
	private String Cat_ID;
	private String Cat_Title;

	public String getCat_ID() {
		return Cat_ID;
	}

	public void setCat_ID(String cat_ID) {
		Cat_ID = cat_ID;
	}

	public String getCat_Title() {
		return Cat_Title;
	}

	public void setCat_Title(String cat_Title) {
		Cat_Title = cat_Title;
	}

}
