/*
 * Keeps a sliding window of at most MAX_COUNT recent temperatures and tells the single registered
 * RealTimeCurveView after each one.
 */
package com.duapps.coolermaster.cpucooler.cpuguard;

import com.duapps.coolermaster.cpucooler.cpuguard.ui.RealTimeCurveView;

import java.util.ArrayList;
import java.util.List;

public class CpuTempRecorder {
	public static final int MAX_COUNT = 30;
	private static final CpuTempRecorder sInstance = new CpuTempRecorder();
	private final List<Integer> temperatures = new ArrayList<Integer>();
	private RealTimeCurveView curveView;

	public static CpuTempRecorder getInstance() {
		return sInstance;
	}

	public void record(int temperature) {
		temperatures.add(temperature);
		if (temperatures.size() > MAX_COUNT) {
			// Drops the oldest entry so the window holds the latest 30; the 31st record removes
			// the first.
			temperatures.remove(0);
		}
		if (curveView != null) {
			curveView.onTemperatureRecorded(temperature);
		}
	}

	public List<Integer> getTemperatures() {
		// Returns the live list, not a copy; the curve view reads it directly in onDraw.
		return temperatures;
	}

	public void setCurveView(RealTimeCurveView view) {
		curveView = view;
	}
}
