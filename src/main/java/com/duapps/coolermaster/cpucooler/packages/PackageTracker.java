/*
 * Turns package events into Stats click records, using the package name as key and a count of 1.
 * An add during an update is logged as "update" and a fresh install as "install".
 */
package com.duapps.coolermaster.cpucooler.packages;

import com.duapps.coolermaster.cpucooler.Stats;

public class PackageTracker {

	public static void onAdded(String packageName, boolean isReplacing) {
		Stats.logClick(isReplacing ? "update" : "install", packageName, 1);
	}

	/** The removal that comes before an update's add is not reported. */
	public static void onRemoved(String packageName, boolean isReplacing) {
		if (!isReplacing) {
			Stats.logClick("remove", packageName, 1);
		}
	}

	public static void onRestarted(String packageName) {
		Stats.logClick("restart", packageName, 1);
	}

	public static void onDataCleared(String packageName) {
		Stats.logClick("clear", packageName, 1);
	}
}
