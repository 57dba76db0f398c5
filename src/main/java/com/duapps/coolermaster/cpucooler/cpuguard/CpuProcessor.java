/*
 * Singleton that stores the most recent temperature and decides when to post the overheat
 * notification; CpuGuardManager reads the same field. Tapping the notification opens MainActivity
 * with the extra "mfk" set to "fls".
 */
package com.duapps.coolermaster.cpucooler.cpuguard;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.booster.master.cooler.R;
import com.duapps.coolermaster.cpucooler.AppConfig;
import com.duapps.coolermaster.cpucooler.MainActivity;
import com.duapps.coolermaster.cpucooler.PhoneCoolerApp;

/**
 * Keeps the latest temperature; with the CPU monitor started, a reading that reaches the overheat
 * threshold from below posts the overheat notice.
 */
public class CpuProcessor {

	public interface PowerListener {
		void onPowerStateChanged(boolean isOn);
	}

	private static final CpuProcessor sInstance = new CpuProcessor();
	/**
	 * Package-private and null until the first reading, which CpuGuardManager and the crossing
	 * check below both rely on.
	 */
	Integer temperature;

	public static CpuProcessor getInstance() {
		return sInstance;
	}

	public void onTemperatureChanged(int newTemperature) {
		Integer last = temperature;
		temperature = newTemperature;
		int threshold = AppConfig.overheatThreshold;
		// Fires only on an upward crossing: with a threshold of 45, readings of 30 then 47 notify,
		// but 47 then 48 do not, and the very first reading never does because last is null.
		if (AppConfig.cpuMonitorStarted && newTemperature >= threshold && last != null && last < threshold) {
			notifyOverheat(PhoneCoolerApp.instance);
		}
	}

	private void notifyOverheat(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		// Needed because the intent is started from a PendingIntent built on the application
		// context, outside any activity task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("mfk", "fls");
		// The notice auto-cancels when tapped and is posted with the fixed id 1, so a new overheat
		// notice replaces an earlier one instead of stacking.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_notify)
				.setContentTitle(context.getString(R.string.overheat_title))
				.setContentText(context.getString(R.string.overheat_text))
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
