/*
 * Subclass of a_2 that only passes the context to its constructor.
 */
package com.duapps.coolermaster.cpucooler.lockscreen;

import android.content.Context;

import com.dianxinos.lockscreen.a.a_2;

public class TempLockScreen extends a_2 {
	public TempLockScreen(Context context) {
		super(context);
	}
}
