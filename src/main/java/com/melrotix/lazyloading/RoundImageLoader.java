/*
 * Crops each downloaded image to a circle before it is cached and shown, and adds a shorthand
 * DisplayImage that always uses the standard loader drawable.
 */
package com.melrotix.lazyloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.braririx.melrotix.R;

/**
 * The image loader for list rows: shows the image cut to a circle.
 */
public class RoundImageLoader extends ImageLoader {

	public RoundImageLoader(Context context) {
		super(context);
	}

	public void DisplayImage(String url, ImageView imageView) {
		DisplayImage(url, R.drawable.loader_image, imageView);
	}

	@Override
	Bitmap shape(Bitmap bitmap) {
		// The diameter is the shorter side and the shader is anchored at the top-left. A 200×100
		// image therefore gives a 100×100 bitmap whose circle shows the image's left 100×100
		// square.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return round;
	}
}
