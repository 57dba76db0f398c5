/*
 * Base activity that logs one "page" click under the subclass's getPageKey() on each create. That
 * call runs inside super.onCreate, before the subclass's own set-up, so the key must not depend on
 * it.
 */
package com.duapps.coolermaster.cpucooler.cpuguard.ui;

import android.app.Activity;
import android.os.Bundle;

import com.duapps.coolermaster.cpucooler.Stats;

public abstract class DXPowerPopupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Stats.logClick("page", getPageKey(), 1);
	}

	protected abstract String getPageKey();
}
