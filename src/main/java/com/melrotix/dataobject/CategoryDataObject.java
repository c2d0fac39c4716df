/*
 * Mutable holder for one category's ID, title and image, each a String with a plain getter and
 * setter, no checks, and null until set.
 */
package com.melrotix.dataobject;

public class CategoryDataObject {
	private String Cat_ID;
	private String Cat_Title;
	private String Cat_Image;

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

	public String getCat_Image() {
		return Cat_Image;
	}

	public void setCat_Image(String cat_Image) {
		Cat_Image = cat_Image;
	}
}
