/*
 * Reads the sticky battery broadcast by registering a null receiver, and reports the device as
 * supported only when that broadcast carries a temperature extra.
 */
package com.duapps.coolermaster.cpucooler.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class DeviceChecks {
	public static boolean isSupported(Context context) {
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return intent != null && intent.hasExtra(BatteryManager.EXTRA_TEMPERATURE);
	}
}
