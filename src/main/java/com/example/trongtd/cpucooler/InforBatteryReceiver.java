/*
 * Receiver that turns battery-changed broadcasts into a level percentage and a charging flag for
 * its callback; it ignores other actions.
 */
package com.example.trongtd.cpucooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class InforBatteryReceiver extends BroadcastReceiver {

	public interface BatteryReceiverCallback {
		void onInfoBattery(int level, boolean isCharging);
	}

	private final BatteryReceiverCallback callback;

	public InforBatteryReceiver(BatteryReceiverCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			// Same scaling as BatteryMonitor: level 60 of scale 100 gives 60.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
					/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
			// Only STATUS_CHARGING counts as charging; full and discharging both report false.
			callback.onInfoBattery(level, status == BatteryManager.BATTERY_STATUS_CHARGING);
		}
	}
}
