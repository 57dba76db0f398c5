/*
 * Wraps the private "app_prefs" SharedPreferences holding the first launch time, the cool-down
 * start and a daily prompt counter. Every call fetches the preferences again through
 * PhoneCoolerApp.instance, so none of them work before that is set. Writes use apply(), so new
 * values are readable at once and reach disk later.
 */
package com.duapps.coolermaster.cpucooler;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	private static final long DAY = 24 * 3600 * 1000L;

	private static SharedPreferences prefs() {
		return PhoneCoolerApp.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	}

	public static boolean isCpuMonitorEnabled() {
		// Defaults to on when nothing has been saved.
		return prefs().getBoolean("cpu_monitor", true);
	}

	public static long getFirstLaunchTime() {
		return prefs().getLong("first_launch", 0);
	}

	public static void markFirstLaunch() {
		prefs().edit().putLong("first_launch", System.currentTimeMillis()).apply();
	}

	public static long getCoolDownStart() {
		return prefs().getLong("cool_down_start", 0);
	}

	public static void setCoolDownStart(long time) {
		prefs().edit().putLong("cool_down_start", time).apply();
	}

	/** True once a day has passed since the last prompt. */
	public static boolean shouldPrompt() {
		// With no stored prompt time the default 0 makes the difference huge, so the first check
		// is always true.
		return System.currentTimeMillis() - prefs().getLong("prompt_time", 0) >= DAY;
	}

	public static int getPromptCount() {
		return prefs().getInt("prompt_count", 0);
	}

	static void countPrompt() {
		// Bumps the count and stamps the time in one edit, which restarts shouldPrompt()'s one-day
		// window.
		prefs().edit().putInt("prompt_count", getPromptCount() + 1)
				.putLong("prompt_time", System.currentTimeMillis()).apply();
	}
}
