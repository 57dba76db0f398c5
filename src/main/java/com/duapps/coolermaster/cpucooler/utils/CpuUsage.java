/*
 * Computes the CPU busy percentage between calls by diffing the aggregate counters in /proc/stat.
 * The previous totals are static and shared, hence the method is synchronized.
 */
package com.duapps.coolermaster.cpucooler.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CpuUsage {
	private static long lastTotal;
	private static long lastIdle;

	/** Percent of CPU time busy since the previous call, from the first line of /proc/stat. */
	public static synchronized int current() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
			String[] fields = reader.readLine().trim().split("\\s+");
			// user nice system idle iowait irq softirq steal
			long total = 0;
			for (int i = 1; i <= 8 && i < fields.length; i++) {
				total += Long.parseLong(fields[i]);
			}
			// Idle plus iowait count as not busy.
			long idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
			long totalDiff = total - lastTotal;
			long idleDiff = idle - lastIdle;
			lastTotal = total;
			lastIdle = idle;
			// Example: total rising by 200 while idle rises by 150 gives (200 - 150) * 100 / 200 =
			// 25. No increase returns 0 instead of dividing by zero.
			return totalDiff <= 0 ? 0 : (int) ((totalDiff - idleDiff) * 100 / totalDiff);
		} catch (IOException e) {
			return 0;
		}
	}
}
