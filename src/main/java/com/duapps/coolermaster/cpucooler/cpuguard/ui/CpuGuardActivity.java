/*
 * Pop-up screen that shows the current temperature with a normal or overheated message. Its
 * cool-down button asks the system to kill the background processes of every other installed app,
 * records the cool-down start time, logs the click and returns to MainActivity.
 */
package com.duapps.coolermaster.cpucooler.cpuguard.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.booster.master.cooler.R;
import com.duapps.coolermaster.cpucooler.AppPrefs;
import com.duapps.coolermaster.cpucooler.MainActivity;
import com.duapps.coolermaster.cpucooler.Stats;
import com.duapps.coolermaster.cpucooler.cpuguard.CpuGuardManager;
import com.duapps.coolermaster.cpucooler.utils.TempFormatter;

public class CpuGuardActivity extends DXPowerPopupActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cpu_guard);
		CpuGuardManager guard = CpuGuardManager.getInstance();
		// Degrees are multiplied by ten because TempFormatter takes tenths: 38.0 becomes 380 and
		// is shown as "38.0" plus the unit.
		String[] temp = TempFormatter.format(this, (int) (guard.getCpuTemp() * 10));
		((TextView) findViewById(R.id.cpu_temp_value)).setText(temp[0] + temp[1]);
		((TextView) findViewById(R.id.cpu_status_des)).setText(guard.getMode() == 2 ?
				R.string.cpu_main_unnormal_des : R.string.cpu_main_normal_des);
		findViewById(R.id.btn_cool_down).setOnClickListener(this);
	}

	@Override
	protected String getPageKey() {
		// Key that the base class logs as a page click during onCreate.
		return "cgp";
	}

	@Override
	public void onClick(View view) {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
			// Skips this app's own package.
			if (!info.packageName.equals(getPackageName())) {
				am.killBackgroundProcesses(info.packageName);
			}
		}
		// Saved in AppPrefs, where getCoolDownStart() reads it back.
		AppPrefs.setCoolDownStart(System.currentTimeMillis());
		Stats.logClick("cgc", "cool_down", 1);
		startActivity(new Intent(this, MainActivity.class));
		// Finishing closes the pop-up, so pressing back from MainActivity does not return to it.
		finish();
	}
}
