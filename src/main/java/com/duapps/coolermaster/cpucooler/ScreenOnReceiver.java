/*
 * Receiver that logs each broadcast and stores the application instance. Its power-state callback
 * looks up the power service through that stored instance, so the callback needs onReceive to have
 * run first.
 */
package com.duapps.coolermaster.cpucooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.duapps.coolermaster.cpucooler.cpuguard.CpuProcessor;

public class ScreenOnReceiver extends BroadcastReceiver implements CpuProcessor.PowerListener {

	private PhoneCoolerApp app;

	@Override
	public void onReceive(Context context, Intent intent) {


		app = PhoneCoolerApp.instance;
		Logger.log("ScreenOnReceiver", "onReceive()");
		intent.getAction();

	}


    @Override
    public void onPowerStateChanged(boolean isOn) {
        PowerManager powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
    }

}
