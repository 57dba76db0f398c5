/*
 * Application object that sets up the app once per process. onCreate stores the static instance
 * and, only when it was still null, starts the SDKs and libraries, the CPU monitor, a twelve-hour
 * keep-alive alarm, a battery receiver and the first-launch record. It owns a Handler on the
 * thread that creates it, which activities use through postTask, postTaskDelayed and cancelTask.
 * It also keeps a per-type cache of ad network objects built with this instance. Each battery
 * broadcast becomes a whole-degree temperature that is passed to the CPU processor, the
 * temperature recorder and the battery monitor.
 */
package com.duapps.coolermaster.cpucooler;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.resultcard.b_2;
import com.dianxinos.library.notify.c_2;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.coolermaster.cpucooler.cpuguard.CpuProcessor;
import com.duapps.coolermaster.cpucooler.cpuguard.CpuTempRecorder;
import com.duapps.coolermaster.cpucooler.lockscreen.BatteryLockScreen;
import com.duapps.coolermaster.cpucooler.lockscreen.CoolerLockScreen;
import com.duapps.coolermaster.cpucooler.lockscreen.LockScreenHandler;
import com.duapps.coolermaster.cpucooler.lockscreen.LockScreenManager;
import com.duapps.coolermaster.cpucooler.lockscreen.TempLockScreen;
import com.duapps.coolermaster.cpucooler.utils.AdConfig;
import com.duapps.coolermaster.cpucooler.utils.DeviceChecks;
import com.duapps.coolermaster.cpucooler.utils.Prefetch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneCoolerApp extends Application {

    /**
     * Set in onCreate. Static users such as getAdNetwork and MainActivity read it, so they need
     * onCreate to have run first.
     */
    public static PhoneCoolerApp instance;
    /**
     * One object per type key, created on first request by getAdNetwork and never removed.
     */
    private static HashMap<Integer, com.duapps.ad.base.a_2> adNetworkCache = new HashMap<Integer, com.duapps.ad.base.a_2>();
    /**
     * Bound to the looper of the thread that constructs the application, so posted tasks run on
     * that thread.
     */
    private final Handler handler = new Handler();

    public void postTask(Runnable task) {
        handler.post(task);
    }

    public void postTaskDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    /**
     * Removes every pending post of that exact Runnable object, so callers must pass the same
     * instance they posted.
     */
    public void cancelTask(Runnable task) {
        handler.removeCallbacks(task);
    }

    @Override
    public void onCreate() {
        // Before HONEYCOMB, loading AsyncTask here makes its static initialisation happen on this
        // thread. A missing class is ignored.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            try{
                Class.forName("android.os.AsyncTask");
            }catch (ClassNotFoundException e){
            }
        }

        super.onCreate();
        // This guard makes the setup below run only once per process.
        if (instance == null) {
            instance = this;
            // The preference is read before any SDK starts, and initCpuMonitor uses the value to
            // decide whether monitoring starts.
            boolean monitorCpu = AppPrefs.isCpuMonitorEnabled();
            initSdks();
            initLibraries();
            initCpuMonitor(monitorCpu);
            registerAliveAlarm();
            registerBatteryReceiver();
            maybeShowPrompt();
            // A stored time of zero or less means no first launch was recorded yet, so it is
            // recorded once.
            if (AppPrefs.getFirstLaunchTime() <= 0) {
                AppPrefs.markFirstLaunch();
            }
        }
    }

    /**
     * Starts the stats session and Bootstrap, then starts DuSaveLiteService, which goes to the
     * foreground only on older releases.
     */
    void initSdks() {
        com.dianxinos.dxservice.core.d.a("prod");
        com.dianxinos.dxservice.stat.h statConfig = com.dianxinos.dxservice.stat.h.a(instance);
        statConfig.a();
        statConfig.a(true, "com.duapps.*");
        Stats.setMode(0);
        Stats.startSession();
        Bootstrap.init(this);
        startService(new Intent(this, DuSaveLiteService.class));
    }

    /**
     * Sets up several libraries for the "prod" environment with their keys and creates the ad
     * network with AdConfig's key. It then registers three lock-screen items (battery, cooler,
     * temperature, in that order) and starts LockScreenManager, which onTerminate stops.
     */
    void initLibraries() {
        c_2.d notifyConfig = new c_2.d();
        notifyConfig.a = this.getApplicationContext();
        notifyConfig.b = false;
        notifyConfig.e = "others";
        notifyConfig.d = "prod";
        c_2.a(notifyConfig);

        DuAdNetwork.init(this, AdConfig.AD_APP_KEY);
        DuAdNetwork.setEnvironment("prod");
        DuAdNetwork.a(true);

        b_2.a(this.getApplicationContext(), AppConfig.APP_KEY);
        b_2.a_2 resultCardConfig =
                new b_2.a_2(this, false);
        resultCardConfig.f = "prod";
        resultCardConfig.e = AdConfig.RESULT_CARD_KEY;
        b_2.a(resultCardConfig);

        Prefetch.isReady();

        com.dianxinos.lockscreen.d.a(false);
        com.dianxinos.lockscreen.d.a(this).a(new LockScreenHandler());
        List<com.dianxinos.lockscreen.a.a_2> items = new ArrayList<com.dianxinos.lockscreen.a.a_2>();
        items.add(new BatteryLockScreen(this));
        items.add(new CoolerLockScreen(this));
        items.add(new TempLockScreen(this));
        com.dianxinos.lockscreen.d.a(this).a(items);
        LockScreenManager.instance().start();

    }

    void initCpuMonitor(boolean monitorCpu) {
        // The config is loaded whether or not monitoring is on; only starting the monitor depends
        // on the flag.
        AppConfig.load();
        if (monitorCpu) {
            AppConfig.startCpuMonitor();
        }
    }

    private void registerAliveAlarm() {

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        AliveBroadcastReceiver alarmReceiver = new AliveBroadcastReceiver();
        // This registration only receives broadcasts sent through LocalBroadcastManager with that
        // action.
        localBroadcastManager.registerReceiver(alarmReceiver, new IntentFilter("alarm_receiver"));

        Intent intent = new Intent(getApplicationContext(), AliveBroadcastReceiver.class);
        intent.setAction("alarm_receiver");
        // Only schedule the alarm if none is pending yet
        PendingIntent pintent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_NO_CREATE);
        if(pintent == null){
            // Same request code, action and component as the re-arm in AliveBroadcastReceiver, so
            // both refer to one PendingIntent.
            pintent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	        try {
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	                // 12 h, the same delay as the re-arm.
	                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, pintent);
	            } else {
	                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, pintent);
	            }
	        } catch (SecurityException e) {
	        }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LockScreenManager.instance().stop();
    }

    /**
     * Kept in a field so the same instance stays registered; it only forwards each intent.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    private void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering returns the last broadcast. That
        // broadcast is handled at once to seed the state without waiting for the next change.
        Intent batteryStatus = this.registerReceiver(batteryReceiver, filter);
        onBatteryChanged(batteryStatus);
    }

    private void onBatteryChanged(Intent batteryIntent) {

        // Skips null, which registering returns when no sticky value exists, and skips any other
        // action.
        if (batteryIntent == null || !Intent.ACTION_BATTERY_CHANGED.equals(batteryIntent.getAction())) {
            return;
        }
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division keeps whole
        // degrees: 356 becomes 35, and a missing extra gives 0.
        int temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
        CpuProcessor.getInstance().onTemperatureChanged(temperature);
        CpuTempRecorder.getInstance().record(temperature);
        BatteryMonitor.getInstance().update(batteryIntent);

        Stats.reportBattery();
    }

    /**
     * Creates one object per type on first use and caches it, so repeated calls with the same type
     * return the same object.
     */
    public static com.duapps.ad.base.a_2 getAdNetwork(int type) {
        com.duapps.ad.base.a_2 networkAd = adNetworkCache.get(type);
        if (networkAd == null) {
            networkAd = new com.duapps.ad.base.a_2(instance, type);
            adNetworkCache.put(type, networkAd);
        }
        return networkAd;
    }

    /**
     * Acts only when prompting is allowed and the device passes the support check. A count below 3
     * prefetches and logs, exactly 3 only logs, and a higher count does nothing; for example,
     * count 2 prefetches and count 4 skips.
     */
    private void maybeShowPrompt() {
        if (AppPrefs.shouldPrompt()) {
            int promptCount = AppPrefs.getPromptCount();
            boolean shouldShow = DeviceChecks.isSupported(this);
            if (promptCount < 3 && shouldShow) {
                Prefetch.isReady();
                Stats.logPrompt(instance);
            } else if (promptCount == 3 && shouldShow) {
                Stats.logPrompt(instance);
            }
        }
    }




}
