/*
 * Screen with a single switch: it starts from d.a(this).c(), and each toggle passes the new state
 * to d.a(this).b(...).
 */
package com.duapps.coolermaster.cpucooler.lockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.booster.master.cooler.R;

public class LockScreenSettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Switch lockScreenSwitch = new Switch(this);
		lockScreenSwitch.setText(R.string.lock_screen_setting);
		lockScreenSwitch.setChecked(com.dianxinos.lockscreen.d.a(this).c());
		// The listener is set after setChecked, so the initial value is not written back.
		lockScreenSwitch.setOnCheckedChangeListener(this);
		setContentView(lockScreenSwitch);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		com.dianxinos.lockscreen.d.a(this).b(isChecked);
	}
}
