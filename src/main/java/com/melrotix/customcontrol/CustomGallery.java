/*
 * A Gallery with only the XML-inflation constructor, so it can be declared in layouts; all
 * scrolling and selection come from Gallery itself.
 */
package com.melrotix.customcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The featured-place gallery of the main and subcategory screens.
 */
public class CustomGallery extends Gallery {

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
