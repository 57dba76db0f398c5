/*
 * Main screen showing CPU temperature, CPU and RAM usage gauges, a live curve and the battery
 * level. onResume starts a loop on the application's handler that samples usage every 5 s and
 * animates the CPU gauge. When that animation ends, its listener animates the RAM gauge with the
 * value the same sample stored. onPause stops the loop, detaches the curve and battery listeners
 * and schedules the curve to hide after 1 s, which the next onResume cancels. Temperature updates
 * arrive through the curve view's callback and are drawn by updateCpuTemp, whose colours depend on
 * a recent cool-down and on the guard mode.
 */
package com.duapps.coolermaster.cpucooler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appuntils.untils.Start;
import com.booster.master.cooler.R;
import com.duapps.coolermaster.cpucooler.cpuguard.CpuGuardManager;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.CommonRippleButton;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.CpuGuardActivity;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.DXPowerPopupActivity;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.MainPageTipView;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.MainTitle;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.NumProgressView;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.RealTimeCurveView;
import com.duapps.coolermaster.cpucooler.lockscreen.LockScreenSettingActivity;
import com.duapps.coolermaster.cpucooler.setting.SettingMenuView;
import com.duapps.coolermaster.cpucooler.utils.CpuUsage;
import com.duapps.coolermaster.cpucooler.utils.Fonts;
import com.duapps.coolermaster.cpucooler.utils.RamInfo;
import com.duapps.coolermaster.cpucooler.utils.TempFormatter;
import com.duapps.coolermaster.cpucooler.utils.Toaster;
import com.example.trongtd.cpucooler.InforBatteryReceiver;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class MainActivity extends DXPowerPopupActivity implements View.OnClickListener, BatteryMonitor.Listener,
		RealTimeCurveView.CpuStatusChangeListener{

	private SettingMenuView settingMenuView;
	private RealTimeCurveView curveView;
	private MainPageTipView tipView;
	private TextView cpuTempValue;
	private TextView cpuTempUnit;
	private TextView cpuStatusDes;
	private CommonRippleButton detectButton;
	private NumProgressView cpuUsageView;
	private NumProgressView ramUsageView;

	/**
	 * Time of the back press that showed the exit toast. A second press within 2000 ms of it
	 * leaves the screen.
	 */
	private long lastBackPressTime;
	/**
	 * Set in onPause. onResume resets the curve only when more than 500 ms have passed since then.
	 */
	private long pauseTime;
	/**
	 * Percent of RAM in use. refreshUsageTask writes it, and usageAnimatorListener reads it once
	 * the CPU gauge finishes animating.
	 */
	private int ramUsage;
	
	/**
	 * Last battery state seen. Each new state is compared with it, so the tip view changes only
	 * when the status field differs.
	 */
	private BatteryMonitor.State batteryState;
	InforBatteryReceiver mInforBatteryReceiver;

	/**
	 * Assigned in onResume, so both tasks and onPause depend on onResume having run first.
	 */
	private PhoneCoolerApp app;
	private CpuGuardManager guard;

	/**
	 * Posted 1 s after onPause and cancelled at the start of onResume, so returning quickly keeps
	 * the curve visible.
	 */
	private Runnable hideCurveTask = new Runnable() {
		@Override
		public void run() {
			curveView.hideCurve();
		}
	};

	private Runnable refreshUsageTask = new Runnable() {
		@Override
		public void run() {
			final int cpuUsage = CpuUsage.current();
			final int[] ramInfo = RamInfo.memory();
			// RamInfo.memory returns free memory first and total second. For example, 1500 free of
			// 4000 gives 150000 / 4000 = 37 in integer math, so usage is 100 - 37 = 63.
			final int ramFree = ramInfo[0];
			final int ramTotal = ramInfo[1];
			ramUsage = 100 - ramFree * 100 / ramTotal;
			Logger.log("MainActivity", "cpu usage %d, ram usage %d", cpuUsage, ramUsage);
			if (cpuUsageView != null) {
				// Only the CPU gauge is animated here; the RAM gauge follows when this animation
				// ends.
				cpuUsageView.animateTo(cpuUsage);
			}
			// Re-posts itself every 5000 ms. onResume cancels before posting and onPause cancels,
			// so one loop runs while the screen is shown.
			app.postTaskDelayed(refreshUsageTask, 5000);
		}
	};

	// Animates the RAM gauge once the CPU gauge animation reports back
	private AnimatorListenerAdapter usageAnimatorListener = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(Animator animator) {
			if (ramUsageView != null) {
				ramUsageView.animateTo(ramUsage);
			}
		}
	};

	/**
	 * Reads the sticky battery broadcast without a receiver and scales the level to a percent; for
	 * example, level 45 on scale 50 gives 90%. Missing extras default to level 0 and scale 100.
	 */
	public static String batteryLevel(Context c) {
		Intent intent = c.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		int percentage = (level * 100) / scale;
		return String.valueOf(percentage) + "%";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that getPageKey, which reads it, works if it is called
		// during the superclass's creation.
		guard = CpuGuardManager.getInstance();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		Start.run(this,"booster_Cooler");
		// Baseline that onBatteryStateChanged compares against to detect a change in status.
		batteryState = BatteryMonitor.getInstance().getState();
		initViews();

	}




	@Override
	protected void onResume() {
		super.onResume();
		app = PhoneCoolerApp.instance;
		app.cancelTask(hideCurveTask);
		// A pause shorter than 500 ms keeps the existing curve instead of starting it over.
		if (System.currentTimeMillis() - pauseTime > 500) {
			curveView.resetCurve();
		}
		curveView.setCpuStatusChangeListener(this);
		// Shows the current temperature at once instead of waiting for the curve's next callback.
		updateCpuTemp(guard.getCpuTemp());
		// Cancelling first keeps a single refresh loop if an earlier post is still queued.
		// postTask then runs the first sample without delay.
		app.cancelTask(refreshUsageTask);
		app.postTask(refreshUsageTask);

		BatteryMonitor.getInstance().addListener(this);
		tipView.refresh();
		// Must stay paired with the unregister in onPause, because each resume registers the same
		// receiver again.
		registerReceiver(mInforBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		Intent intent = getIntent();
		if(null != intent){
			String mfk = intent.getStringExtra("mfk");
			// An "mfk" extra equal to "fls" logs level-2 activity; any other launch intent logs
			// level 1.
			if(null != mfk && "fls".equals(mfk)){
				Stats.logEvent(2, "通知栏进入报2级活跃");
			}else{
				Stats.logEvent(1, "icon进入报1级活跃");
			}
		}
		// State 2 is the tip state whose click opens the lock-screen settings, so showing it is
		// logged here.
		if(tipView.getState() == 2){
			Stats.logClick("mpsstc", "mpsstd", 1);
		}
	}

	@Override
	protected String getPageKey() {
		// Mode 2 is the one updateCpuTemp draws as the red warning state, and it selects a
		// separate page key.
		return guard.getMode() == 2 ? "mpda" : "mpdn";
	}

	private void initViews() {
		MainTitle titleBar = (MainTitle) findViewById(R.id.main_title);
		titleBar.setRightButtonIcon(R.drawable.title_bar_button_info);
		titleBar.setRightButtonOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSettingMenuClicked();
			}
		});
		titleBar.setTitleTextNoleft(R.string.app_name);
		settingMenuView = (SettingMenuView) findViewById(R.id.setting_menu);

		curveView = (RealTimeCurveView) findViewById(R.id.real_time_curve);
		tipView = (MainPageTipView) findViewById(R.id.main_page_tip);
		cpuTempValue = (TextView) findViewById(R.id.cpu_temp_value);
		cpuTempUnit = (TextView) findViewById(R.id.cpu_temp_unit_value);
		cpuStatusDes = (TextView) findViewById(R.id.cpu_status_des);
		detectButton = (CommonRippleButton) findViewById(R.id.btn_detect_overheating);
		Typeface typeface = Fonts.of(this).getTypeface();
		detectButton.setTypeface(typeface);
		cpuUsageView = (NumProgressView) findViewById(R.id.cpu_usage_npv);
		cpuUsageView.setDescriptionText(R.string.main_page_cpu_usage_desc);
		cpuUsageView.setAnimatorListener(usageAnimatorListener);
		ramUsageView = (NumProgressView) findViewById(R.id.ram_usage_npv);
		ramUsageView.setDescriptionText(R.string.main_page_ram_usage_desc);
		// Whenever the receiver registered in onResume reports, the callback writes the battery
		// percent into the battery_level view.
		mInforBatteryReceiver = new InforBatteryReceiver(new BatteryTextCallback(this, (TextView) findViewById(R.id.battery_level)));
		curveView.setOnClickListener(this);
		tipView.setOnClickListener(this);
		detectButton.setOnClickListener(this);

		cpuUsageView.setOnClickListener(this);
		ramUsageView.setOnClickListener(this);

	}

	private void onSettingMenuClicked() {
		settingMenuView.setVisibility(View.VISIBLE);
		Stats.logClick("setc", "smsh", 1);
	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored while the setting menu is visible
		if (settingMenuView.getVisibility() == View.VISIBLE) {
			return;
		}
		// Double-press exit. A press more than 2000 ms after the last recorded one only shows a
		// toast and records its time. Presses at 0 and 1500 ms exit, while presses at 0 and 2500
		// ms just show the toast twice.
		long currentTime = System.currentTimeMillis();

		if (currentTime - lastBackPressTime > 2000) {
			lastBackPressTime = currentTime;
			Toaster.show(this, R.string.tap_again_to_exit);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == detectButton) {
			Intent i = new Intent(this, CpuGuardActivity.class);
			// NEW_TASK with CLEAR_TASK clears any existing task the guard screen would join, so it
			// starts as that task's root.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.putExtra("fr", "fm");
			startActivity(i);
			// The click label depends only on whether the guard mode is 3.
			Stats.logClick("mpcc", guard.getMode() == 3 ?
					"mpccbn" : "mpccba", 1);
		} else if (view == tipView) {
			Logger.log("MainActivity", "mTipView clicked: state=%d", tipView.getState());
			// Only state 2 opens a screen; other states are just logged.
			if (tipView.getState() == 2) {
				startActivity(new Intent(this, LockScreenSettingActivity.class));
				Stats.logClick("mpsstc", "mpsstcl", 1);
			}
		}else if(view == curveView){
			Stats.logClick("mpcc", "mpccc", 1);
		}else if(view == cpuUsageView){
			Stats.logClick("mpcc", "mpccuc", 1);
		}else if(view == ramUsageView){
			Stats.logClick("mpcc", "mpcruc", 1);
		}
	}

	@Override
	public void onCpuTempChanged(double currentTemp) {
		updateCpuTemp(currentTemp);
	}

	private void updateCpuTemp(double currentTemp) {
		// The formatter takes tenths of a degree (41.37 becomes 413) and returns the value text
		// and the unit text.
		String[] temp = TempFormatter.format(this, (int) (currentTemp * 10));
		cpuTempValue.setText(temp[0]);
		cpuTempUnit.setText(temp[1]);

		int mode = guard.getMode();
		long coolDownStart = AppPrefs.getCoolDownStart();
		long duration = System.currentTimeMillis() - coolDownStart;
		// The screen counts as cooling when the stored start lies 0 to 45000 ms in the past. A
		// start 30 s ago shows the white protected state. A start 50 s ago, or in the future
		// (duration not above 0), falls through to the mode check.
		boolean isInCooling = duration <= 45000;
		if (duration > 0 && isInCooling) {
			cpuTempValue.setTextColor(getResources().getColor(R.color.white));
			cpuTempUnit.setTextColor(getResources().getColor(R.color.white));
			cpuStatusDes.setTextColor(getResources().getColor(R.color.white));
			cpuStatusDes.setText(getResources().getString(R.string.cpu_main_protect_des));
			detectButton.setText(R.string.main_page_detect_overheating_btn);
			detectButton.setTextColor(getResources().getColor(R.color.main_page_detect_overheating_btn_text_color_blue));

		} else {
			// Outside cooling, mode 2 turns the reading and the button red with the abnormal text,
			// and every other mode shows the normal white text.
			if (2 == mode) {
				cpuTempValue.setTextColor(getResources().getColor(R.color.main_page_warning_red));
				cpuTempUnit.setTextColor(getResources().getColor(R.color.main_page_warning_red));
				cpuStatusDes.setTextColor(getResources().getColor(R.color.main_page_warning_red));
				cpuStatusDes.setText(getResources().getString(R.string.cpu_main_unnormal_des));
				detectButton.setText(R.string.cpu_guard_dialog_right_btn);
				detectButton.setTextColor(getResources().getColor(R.color.main_page_warning_red));
			} else {
				cpuTempValue.setTextColor(getResources().getColor(R.color.white));
				cpuTempUnit.setTextColor(getResources().getColor(R.color.white));
				cpuStatusDes.setTextColor(getResources().getColor(R.color.white));
				cpuStatusDes.setText(getResources().getString(R.string.cpu_main_normal_des));
				detectButton.setText(R.string.main_page_detect_overheating_btn);
				detectButton.setTextColor(getResources().getColor(R.color.main_page_detect_overheating_btn_text_color_blue));
			}
		}
	}

	@Override
	public void onBatteryStateChanged(BatteryMonitor.State state) {
		// Only a change in status, such as charging to discharging, updates the tip, and only when
		// the next line's condition holds. Charging sets state 1; any other status sets state 3.
		if (batteryState.status != state.status) {
            Logger.log("MainActivity", "battery state changed: %d -> %d", batteryState.status, state.status);
			if (com.dianxinos.lockscreen.d.a(this).c()) {
				if (state.status == BatteryManager.BATTERY_STATUS_CHARGING) {
					tipView.setState(1);
				} else {
					tipView.setState(3);
				}
			}
		}
		// Stored on every call, so the next comparison uses the newest state even when the status
		// was unchanged.
		batteryState = state;
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseTime = System.currentTimeMillis();
		app.postTaskDelayed(hideCurveTask, 1000);
		// Stops temperature callbacks while paused; onResume attaches the listener again.
		curveView.setCpuStatusChangeListener(null);
		app.cancelTask(refreshUsageTask);
		BatteryMonitor.getInstance().removeListener(this);
		// Pairs with the registration in onResume; unregistering a receiver that is not registered
		// throws.
		unregisterReceiver(mInforBatteryReceiver);
	}

}
