/*
 * Loads images for ImageViews in three stages. DisplayImage first checks a memory cache shared by
 * all loaders. On a miss it shows the placeholder and queues a download on a pool of three
 * threads. The finished bitmap then passes through shape() and into the cache before a main-thread
 * post sets it.
 */
package com.melrotix.lazyloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the loader drawable, downloads the image off the UI thread, keeps it in a memory cache and
 * sets it on the UI thread if the view still wants that URL.
 */
public class ImageLoader {

	/**
	 * Shared by every loader instance and subclass, and keyed by class name plus URL.
	 */
	static Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	static ExecutorService executor = Executors.newFixedThreadPool(3);
	static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Weak keys keep this map from holding views alive; each value is the URL most recently
	 * requested for that view.
	 */
	Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, int loader, final ImageView imageView) {
		// Recorded before the cache check, so a pending download for an older URL can see that the
		// view has moved on.
		imageViews.put(imageView, url);
		// Cached as shaped, so each kind of loader keeps its own copy.
		final String key = getClass().getName() + url;
		Bitmap bitmap = cache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(loader);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap downloaded = download(url);
				// A failed download leaves the placeholder in place and caches nothing, so the
				// next DisplayImage for that URL tries again.
				if (downloaded == null) {
					return;
				}
				final Bitmap shaped = shape(downloaded);
				cache.put(key, shaped);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Compares against the view's latest URL at delivery time. If the row was
						// rebound to another URL meanwhile, this bitmap stays cached but is not
						// shown.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(shaped);
						}
					}
				});
			}
		});
	}

	/**
	 * Subclasses override this to transform the bitmap before it is cached; it runs on the worker
	 * thread, and the base version returns the bitmap unchanged.
	 */
	Bitmap shape(Bitmap bitmap) {
		return bitmap;
	}

	private Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
