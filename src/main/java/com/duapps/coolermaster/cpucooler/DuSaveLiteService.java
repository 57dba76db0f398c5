/*
 * Service that, on releases before JELLY_BEAN_MR2, moves itself to the foreground with an empty
 * notification under id 101. On later releases it stays an ordinary started service.
 */
package com.duapps.coolermaster.cpucooler;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class DuSaveLiteService extends Service {

	private static final int sdkInt = Build.VERSION.SDK_INT;

	@Override
	public void onCreate() {
		super.onCreate();
		if (!isJellyBeanMr2OrLater()) {
			startForeground(101, new Notification());
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; returning null makes bind attempts get no interface.
		return null;
	}

	private boolean isJellyBeanMr2OrLater() {
		return sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

}
