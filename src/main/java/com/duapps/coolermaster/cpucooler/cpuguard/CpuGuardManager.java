/*
 * Read-only view over CpuProcessor's latest temperature, giving the degrees and a mode found by
 * comparing against AppConfig.overheatThreshold.
 */
package com.duapps.coolermaster.cpucooler.cpuguard;

import com.duapps.coolermaster.cpucooler.AppConfig;

public class CpuGuardManager {
	private static final CpuGuardManager sInstance = new CpuGuardManager();

	public static CpuGuardManager getInstance() {
		return sInstance;
	}

	public double getCpuTemp() {
		Integer temperature = CpuProcessor.getInstance().temperature;
		// A missing reading is reported as 0 degrees rather than null.
		return temperature == null ? 0 : temperature;
	}

	/** 1: no reading yet, 2: at or above the overheat threshold, 3: below it. */
	public int getMode() {
		Integer temperature = CpuProcessor.getInstance().temperature;
		if (temperature == null) {
			return 1;
		}
		return temperature >= AppConfig.overheatThreshold ? 2 : 3;
	}
}
