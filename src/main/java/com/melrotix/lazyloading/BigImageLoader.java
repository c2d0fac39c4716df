/*
 * Adds nothing of its own, but its distinct class name gives it separate cache entries.
 */
package com.melrotix.lazyloading;

import android.content.Context;

public class BigImageLoader extends ImageLoader {

	public BigImageLoader(Context context) {
		super(context);
	}
}
