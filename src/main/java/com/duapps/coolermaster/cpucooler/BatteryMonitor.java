/*
 * Single shared holder of the latest battery status and level. update() parses a battery broadcast
 * into a fresh State, swaps it in, then tells every listener. The listener list is copy-on-write,
 * so a listener may add or remove listeners during a callback without breaking the loop.
 */
package com.duapps.coolermaster.cpucooler;

import android.content.Intent;
import android.os.BatteryManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BatteryMonitor {

	public interface Listener {
		void onBatteryStateChanged(State state);
	}

	public static class State {
		public int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
		public int level;
	}

	private static final BatteryMonitor sInstance = new BatteryMonitor();
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private State state = new State();

	public static BatteryMonitor getInstance() {
		return sInstance;
	}

	public State getState() {
		return state;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public void update(Intent intent) {
		// A new State each time rather than mutating the old one, so anyone holding an earlier
		// State never sees it change underneath them.
		State newState = new State();
		newState.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, newState.status);
		// Converts the level to a percent of the scale: level 45 of scale 100 gives 45, and level
		// 3 of scale 4 gives 75.
		newState.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
				/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		state = newState;
		for (Listener listener : listeners) {
			listener.onBatteryStateChanged(newState);
		}
	}
}
