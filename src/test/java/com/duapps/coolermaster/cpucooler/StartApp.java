/*
 * Feeds the app a fake battery state, starts MainActivity under Robolectric with native graphics,
 * prints each visible TextView's text and colour, and saves the decor view as a PNG under target.
 */
package com.duapps.coolermaster.cpucooler;

import static android.os.BatteryManager.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app and prints and saves the main screen; run as the README says. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Sticky, so a receiver registered later still gets it; the -Dtemp, -Dlevel and -Dcharging
		// properties override 355, 45 and discharging, and 45 of scale 100 means 45%.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(EXTRA_TEMPERATURE, Integer.getInteger("temp", 355)).putExtra(EXTRA_LEVEL, Integer.getInteger("level", 45))
				.putExtra(EXTRA_SCALE, 100).putExtra(EXTRA_STATUS, Boolean.getBoolean("charging") ? BATTERY_STATUS_CHARGING : BATTERY_STATUS_DISCHARGING));
		// Delivers the broadcast before the activity is created.
		shadowOf(getMainLooper()).idle();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Runs tasks posted within the next two seconds of the paused clock.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// Size comes from layout in setupActivity; a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Resolved against the working directory; a missing target folder fails with
		// FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/main_screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// Invisible or gone views are skipped with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// The mask drops alpha, so 0xFF33B5E5 prints as #33B5E5.
			System.out.printf("%s  (#%06X)%n", text.getText(), text.getCurrentTextColor() & 0xFFFFFF);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
