/*
 * Scans /proc/meminfo for two lines and converts their kB values to MB by integer division.
 */
package com.duapps.coolermaster.cpucooler.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class RamInfo {
	/** {free, total} in MB from /proc/meminfo; free is what is available to new apps. */
	public static int[] memory() {
		// Total defaults to 1, not 0, so a failed read still leaves a nonzero divisor; free stays
		// 0.
		int[] memory = {0, 1};
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
			for (String line; (line = reader.readLine()) != null; ) {
				String[] fields = line.split("\\s+");
				if ("MemAvailable:".equals(fields[0])) {
					// For example, 2048000 kB becomes 2000 MB.
					memory[0] = Integer.parseInt(fields[1]) / 1024;
				} else if ("MemTotal:".equals(fields[0])) {
					memory[1] = Integer.parseInt(fields[1]) / 1024;
				}
			}
		} catch (IOException e) {
		}
		return memory;
	}
}
