/*
 * Adds nothing of its own, but its distinct class name gives it separate cache entries.
 */
package com.melrotix.lazyloading;

import android.content.Context;

public class CategoryImageLoader extends ImageLoader {

	public CategoryImageLoader(Context context) {
		super(context);
	}
}
