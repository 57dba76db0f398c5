/*
 * Singleton that registers one ScreenOnReceiver on the application context for screen-on and
 * screen-off broadcasts, and unregisters it in stop().
 */
package com.duapps.coolermaster.cpucooler.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.duapps.coolermaster.cpucooler.PhoneCoolerApp;
import com.duapps.coolermaster.cpucooler.ScreenOnReceiver;

public class LockScreenManager {
	private static final LockScreenManager sInstance = new LockScreenManager();
	private ScreenOnReceiver receiver;
	private Context context;

	public static LockScreenManager instance() {
		return sInstance;
	}

	public void start() {
		receiver = new ScreenOnReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context = PhoneCoolerApp.instance;
		context.registerReceiver(receiver, filter);
	}

	public void stop() {
		// The null check makes stop() do nothing before start() or on a second call.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
