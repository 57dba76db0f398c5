/*
 * Start-up hook that primes CpuUsage's stored totals; the percentage it returns is thrown away.
 */
package com.duapps.coolermaster.cpucooler;

import android.content.Context;

import com.duapps.coolermaster.cpucooler.utils.CpuUsage;

public class Bootstrap {
	/** Takes the first CPU sample, so that the first usage refresh covers the time since start-up. */
	public static void init(Context context) {
		CpuUsage.current();
	}
}
