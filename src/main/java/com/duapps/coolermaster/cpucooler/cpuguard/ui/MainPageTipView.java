/*
 * Text view whose state picks one string from the main_page_tips array, with refresh() choosing
 * the state.
 */
package com.duapps.coolermaster.cpucooler.cpuguard.ui;

import android.content.Context;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.booster.master.cooler.R;
import com.duapps.coolermaster.cpucooler.BatteryMonitor;

/** Tip states: 1 charging, 2 charging lock screen off, 3 not charging. */
public class MainPageTipView extends TextView {
	private int state;

	public MainPageTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
		// States are 1-based, so state 3 shows array entry 2; a state outside 1 to the array
		// length throws.
		setText(getResources().getStringArray(R.array.main_page_tips)[state - 1]);
	}

	public void refresh() {
		// When d.a(context).c() is false the state is 2 whatever the battery does; otherwise the
		// last BatteryMonitor status chooses between 1 and 3.
		if (!com.dianxinos.lockscreen.d.a(getContext()).c()) {
			setState(2);
		} else {
			setState(BatteryMonitor.getInstance().getState().status == BatteryManager.BATTERY_STATUS_CHARGING ? 1 : 3);
		}
	}
}
