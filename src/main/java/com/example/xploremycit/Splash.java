/*
 * Shows a splash image for about one second, then opens MainActivity and closes itself.
 */
package com.example.xploremycit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.braririx.melrotix.R;

public class Splash extends Activity {
	ImageView im;
	String cityName;
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);
		mContext = this;
		im = (ImageView) findViewById(R.id.iv);

		// Thread to display splash
		Thread timer = new Thread() {

			public void run() {
				try {
					// Sleeping on a separate thread keeps the UI thread free while the splash is
					// shown.
					sleep(1000);
				} catch (Exception e) {
					System.out.println(e.toString());
				} finally {
					// In finally, so MainActivity still opens if the sleep is interrupted;
					// finishing first keeps the splash off the back stack.
					finish();
					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				}

			}
		};
		timer.start();

	}
}
