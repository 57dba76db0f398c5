/*
 * Reports whether there is an active, connected network, using the ConnectivityManager of
 * PhoneCoolerApp.instance; no active network gives false.
 */
package com.duapps.coolermaster.cpucooler.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.duapps.coolermaster.cpucooler.PhoneCoolerApp;

public class Prefetch {
	public static boolean isReady() {
		ConnectivityManager manager = (ConnectivityManager) PhoneCoolerApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
