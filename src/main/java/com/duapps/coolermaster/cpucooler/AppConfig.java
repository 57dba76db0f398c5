/*
 * Static settings shared across the app: load() needs PhoneCoolerApp.instance to be set, and
 * CpuProcessor reads both the threshold and the started flag.
 */
package com.duapps.coolermaster.cpucooler;

import com.booster.master.cooler.R;

public class AppConfig {
	public static final String APP_KEY = "booster_cooler";
	public static int overheatThreshold;
	public static boolean cpuMonitorStarted;

	public static void load() {
		overheatThreshold = PhoneCoolerApp.instance.getResources().getInteger(R.integer.overheat_threshold);
	}

	public static void startCpuMonitor() {
		cpuMonitorStarted = true;
	}
}
