/*
 * Each round sleeps 100 ms so network threads can answer, then drains the main looper and checks
 * for a newly started activity. A new activity is built from the intent that started it, and the
 * countdown restarts. The loop therefore ends after about four quiet seconds on the last screen.
 */
package com.braririx.melrotix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xploremycit.Splash;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app as its host would: starts the launcher activity, follows the activity it starts,
 * lets the network and the UI thread work, then prints the screen's texts and writes
 * target/screenshot.png. Started by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void run() throws Exception {
		// setup() runs create, start and resume, so the splash screen's start-up work is already
		// under way before the loop.
		Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
		for (int i = 0; i < 40; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				// The started intent names its target class as a string, which is loaded and
				// narrowed to Activity so Robolectric can build it.
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				screen = Robolectric.buildActivity(type, next).setup().get();
				// Resetting the counter gives every new screen its own full wait; with the loop's
				// increment, that is 39 more rounds.
				i = 0;
			}
		}
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		printTexts(root);
		// The bitmap takes the decor view's laid-out size, and drawing the root paints the whole
		// window into it.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream(new File("target/screenshot.png"))) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}

	private static void printTexts(View view) {
		// Subtrees that are INVISIBLE or GONE are skipped entirely, so texts in hidden panels are
		// not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
