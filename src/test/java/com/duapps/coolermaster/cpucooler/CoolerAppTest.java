/*
 * Robolectric tests that drive the app through its real start-up, fake battery broadcasts and
 * activity lifecycles, then check logs, views, alarms, notifications and receivers. Battery
 * changes arrive as sticky broadcasts delivered by idling the main looper, which is how
 * temperature, level and status reach the app. Log-based checks rely on Stats and MainActivity
 * writing plain debug lines, matched by substring.
 */
package com.duapps.coolermaster.cpucooler;

import static android.os.BatteryManager.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.booster.master.cooler.R;
import com.duapps.coolermaster.cpucooler.cpuguard.CpuGuardManager;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.CpuGuardActivity;
import com.duapps.coolermaster.cpucooler.cpuguard.ui.MainPageTipView;
import com.duapps.coolermaster.cpucooler.lockscreen.LockScreenManager;
import com.duapps.coolermaster.cpucooler.lockscreen.LockScreenSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoolerAppTest {

	@After
	public void tearDown() {
		// The next test's app must run its own set-up.
		PhoneCoolerApp.instance = null;
	}

	/**
	 * The application Robolectric created for this test; its start-up has already run, as
	 * startSetsUpTheApp checks.
	 */
	private static PhoneCoolerApp app() {
		return (PhoneCoolerApp) RuntimeEnvironment.getApplication();
	}

	/**
	 * Temperature is in tenths of a degree and level uses scale 100, so battery(382, 50, ...)
	 * means 38.2 degrees and 50 percent. Idling the main looper delivers the broadcast before the
	 * caller asserts.
	 */
	private static void battery(int tenths, int level, int status) {
		app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_TEMPERATURE, tenths)
				.putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100).putExtra(EXTRA_STATUS, status));
		shadowOf(getMainLooper()).idle();
	}

	private static boolean logged(String message) {
		// Substring match over every log line captured so far, whatever its tag.
		return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(message));
	}

	private static TextView view(Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	private static String text(Activity activity, int id) {
		return view(activity, id).getText().toString();
	}

	private static String started(Activity activity) {
		// Consumes the next started activity from the shadow's queue, so a second call sees the
		// one after it.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static AlarmManager alarms() {
		return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
	}

	@Test
	public void startSetsUpTheApp() {
		assertSame(app(), PhoneCoolerApp.instance);
		// Start-up is expected to launch DuSaveLiteService, set exactly one alarm, register a
		// ScreenOnReceiver, start the CPU monitor, stamp the first launch time and log a session
		// start.
		assertEquals(DuSaveLiteService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
		assertTrue(shadowOf(app()).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof ScreenOnReceiver));
		assertTrue(AppConfig.cpuMonitorStarted && AppPrefs.getFirstLaunchTime() > 0 && logged("session start"));
		battery(382, 50, BATTERY_STATUS_CHARGING);
		// 382 tenths reads back as 38.0, not 38.2, because the stored temperature is a whole
		// number of degrees.
		assertEquals(38.0, CpuGuardManager.getInstance().getCpuTemp(), 0);
		assertTrue(logged("battery level 50 status 2"));
		// Ad networks are cached per id: the same id yields the same object, and different ids
		// yield different objects.
		assertSame(PhoneCoolerApp.getAdNetwork(1), PhoneCoolerApp.getAdNetwork(1));
		assertNotSame(PhoneCoolerApp.getAdNetwork(1), PhoneCoolerApp.getAdNetwork(2));
	}

	@Test
	public void restartPromptsOnceADayAndKeepsOneAlarm() {
		long firstLaunch = AppPrefs.getFirstLaunchTime();
		battery(350, 50, BATTERY_STATUS_CHARGING);
		// Two restarts within one day: only the first prompts, and re-creating must neither reset
		// the first launch time nor add a second alarm.
		for (int i = 0; i < 2; i++) {
			// Cleared first so that onCreate runs its full set-up, as on a fresh process.
			PhoneCoolerApp.instance = null;
			app().onCreate();
		}
		assertEquals(1, AppPrefs.getPromptCount());
		assertEquals(firstLaunch, AppPrefs.getFirstLaunchTime());
		assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
	}

	@Test
	public void mainScreenShowsTemperatureAndFollowsTheCurve() {
		battery(470, 50, BATTERY_STATUS_DISCHARGING);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// 47.0 degrees is at or above the threshold, so the warning text and red colour are
		// expected.
		assertEquals("47.0°C", text(activity, R.id.cpu_temp_value) + text(activity, R.id.cpu_temp_unit_value));
		assertEquals(activity.getString(R.string.cpu_main_unnormal_des), text(activity, R.id.cpu_status_des));
		assertEquals(activity.getString(R.string.cpu_guard_dialog_right_btn), text(activity, R.id.btn_detect_overheating));
		assertEquals(activity.getColor(R.color.main_page_warning_red), view(activity, R.id.cpu_status_des).getCurrentTextColor());
		// Dropping to 44 switches back to the normal text in white, updating the live activity
		// without recreating it.
		battery(440, 50, BATTERY_STATUS_DISCHARGING);
		assertEquals("44.0", text(activity, R.id.cpu_temp_value));
		assertEquals(activity.getString(R.string.cpu_main_normal_des), text(activity, R.id.cpu_status_des));
		assertEquals(activity.getColor(R.color.white), view(activity, R.id.cpu_status_des).getCurrentTextColor());
		battery(450, 50, BATTERY_STATUS_DISCHARGING);
		// 45 gives mode 2, so the threshold itself counts as overheated.
		assertEquals(2, CpuGuardManager.getInstance().getMode());
	}

	@Test
	public void ramGaugeFollowsTheCpuGauge() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Two seconds of main-looper time lets the 800 ms gauge animations run out before the
		// texts are read.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		String cpu = ((TextView) ((ViewGroup) activity.findViewById(R.id.cpu_usage_npv)).getChildAt(0)).getText().toString();
		String ram = ((TextView) ((ViewGroup) activity.findViewById(R.id.ram_usage_npv)).getChildAt(0)).getText().toString();
		// A cpu text of "37%" becomes "cpu usage 37, ram usage " and a ram text of "60%" adds
		// "60", which must equal the first MainActivity log line.
		assertEquals(ShadowLog.getLogsForTag("MainActivity").get(0).msg,
				"cpu usage " + cpu.replace("%", ", ram usage ") + ram.replace("%", ""));
	}

	@Test
	public void coolDownKillsOtherAppsAndShowsProtectedText() {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.app";
		// A second installed package gives the cool-down something other than this app to kill.
		shadowOf(app().getPackageManager()).installPackage(other);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btn_detect_overheating).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The main screen is expected to open the guard with the extra "fr" set to "fm".
		assertEquals("fm", intent.getStringExtra("fr"));
		CpuGuardActivity guard = Robolectric.buildActivity(CpuGuardActivity.class, intent).setup().get();
		assertEquals(guard.getString(R.string.cpu_guard_dialog_right_btn), text(guard, R.id.btn_cool_down));
		guard.findViewById(R.id.btn_cool_down).performClick();
		// getBackgroundPackage() reports the package last passed to killBackgroundProcesses; since
		// the app skips its own package, only the other one can appear.
		assertEquals("com.other.app", shadowOf((ActivityManager) guard.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
		assertTrue(guard.isFinishing());
		MainActivity back = Robolectric.buildActivity(MainActivity.class, shadowOf(guard).getNextStartedActivity()).setup().get();
		// After a cool-down, the main screen is expected to show the protected text in white.
		assertEquals(back.getString(R.string.cpu_main_protect_des), text(back, R.id.cpu_status_des));
		assertEquals(back.getColor(R.color.white), view(back, R.id.cpu_status_des).getCurrentTextColor());
	}

	@Test
	public void tipOpensLockScreenSettingAndFollowsCharging() {
		battery(350, 50, BATTERY_STATUS_CHARGING);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MainPageTipView tip = (MainPageTipView) main.get().findViewById(R.id.main_page_tip);
		// State 2 although charging, because d.a(...).c() starts out false.
		assertEquals(2, tip.getState());
		tip.performClick();
		Intent setting = shadowOf(main.get()).getNextStartedActivity();
		View lockScreenSwitch = ((ViewGroup) Robolectric.buildActivity(LockScreenSettingActivity.class, setting)
				.setup().get().findViewById(android.R.id.content)).getChildAt(0);
		// The toggle flips d.a(...).c(); pausing and resuming makes the main screen refresh the
		// tip, which is now 1 because the battery is charging.
		lockScreenSwitch.performClick();
		main.pause().resume();
		assertEquals(1, tip.getState());
		// A discharging broadcast moves the tip to 3 while resumed, showing the third array entry.
		battery(350, 50, BATTERY_STATUS_DISCHARGING);
		assertEquals(3, tip.getState());
		assertEquals(tip.getResources().getStringArray(R.array.main_page_tips)[2], tip.getText().toString());
		// Toggling back turns d.a(...).c() false again.
		lockScreenSwitch.performClick();
		assertFalse(com.dianxinos.lockscreen.d.a(app()).c());
	}

	@Test
	public void infoButtonShowsSettingMenu() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.setting_menu);
		View info = ((ViewGroup) activity.findViewById(R.id.main_title)).getChildAt(1);
		// The title's second child is the Info button, which reveals the setting menu.
		info.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Back while the menu is open must not finish the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		menu.performClick();
		assertEquals(View.GONE, menu.getVisibility());
		info.performClick();
		// Tapping the entry both hides the menu and starts LockScreenSettingActivity.
		menu.getChildAt(0).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(LockScreenSettingActivity.class.getName(), started(activity));
	}

	@Test
	public void backTwiceExits() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The first back only shows the tap-again toast; the second one finishes.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void batteryLevelTextWhileResumed() {
		battery(350, 45, BATTERY_STATUS_DISCHARGING);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("45%", text(main.get(), R.id.battery_level));
		// While paused, the level text stays at 45% even though the battery reports 60, whereas
		// batteryLevel() reads the current value directly.
		main.pause();
		battery(350, 60, BATTERY_STATUS_DISCHARGING);
		assertEquals("45%", text(main.get(), R.id.battery_level));
		assertEquals("60%", MainActivity.batteryLevel(app()));
	}

	@Test
	public void overheatNoticeOpensMainScreen() {
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// A reading below the threshold comes first so that 47 is an upward crossing; a first
		// reading alone would never notify.
		battery(300, 50, BATTERY_STATUS_DISCHARGING);
		battery(470, 50, BATTERY_STATUS_DISCHARGING);
		assertEquals(1, shadowOf(notifications).size());
		Intent intent = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
		notifications.cancelAll();
		// With the notices cleared, 48 after 47 stays above the threshold and posts nothing.
		battery(480, 50, BATTERY_STATUS_DISCHARGING);
		assertEquals(0, shadowOf(notifications).size());
		Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Opening MainActivity from the notice's saved intent is expected to log an event with
		// level 2.
		assertTrue(logged("event 2"));
	}

	@Test
	public void receiversRearmAlarmAndReportPackages() {
		// Firing the alarm should schedule the next one twelve hours ahead, give or take a second.
		shadowOf(alarms()).fireAlarm(shadowOf(alarms()).peekNextScheduledAlarm());
		shadowOf(getMainLooper()).idle();
		assertEquals(System.currentTimeMillis() + 12 * 3600 * 1000L, shadowOf(alarms()).peekNextScheduledAlarm().triggerAtTime, 1000);
		// Robolectric drops the manifest filter's data scheme, so package events are handed in directly.
		OnPackageChangeReceiver packages = new OnPackageChangeReceiver();
		packages.onReceive(app(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.x")));
		// A removal marked as replacing is one step of an update, so com.y never reaches the log.
		packages.onReceive(app(), new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.y")).putExtra(Intent.EXTRA_REPLACING, true));
		assertTrue(logged("click install com.x 1"));
		assertFalse(logged("com.y"));
		// stop() must unregister the receiver that start-up registered.
		LockScreenManager.instance().stop();
		assertFalse(shadowOf(app()).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof ScreenOnReceiver));
	}
}
