/*
 * Every stats call becomes a debug log line under the tag "Stats", and the tests search those
 * lines for text such as "session start".
 */
package com.duapps.coolermaster.cpucooler;

import android.content.Context;

/** Writes each stats record to the log, the analytics server being out of reach. */
public class Stats {
	private static final String TAG = "Stats";

	public static void setMode(int mode) {
		Logger.log(TAG, "mode %d", mode);
	}

	public static void startSession() {
		Logger.log(TAG, "session start");
	}

	public static void logEvent(int level, String event) {
		Logger.log(TAG, "event %d %s", level, event);
	}

	public static void logClick(String category, String key, int count) {
		Logger.log(TAG, "click %s %s %d", category, key, count);
	}

	public static void reportBattery() {
		// Reads whatever State BatteryMonitor last stored; before any update, that is status
		// unknown and level 0.
		BatteryMonitor.State state = BatteryMonitor.getInstance().getState();
		Logger.log(TAG, "battery level %d status %d", state.level, state.status);
	}

	public static void logPrompt(Context context) {
		// Counts first so the logged number includes this prompt: the first prompt logs "prompt
		// 1".
		AppPrefs.countPrompt();
		Logger.log(TAG, "prompt %d", AppPrefs.getPromptCount());
	}
}
