package com.appuntils.untils;

import android.app.Activity;

/** Stand-in for an outside start-up SDK; it does nothing here (no network). */
public class Start {
	public static void run(Activity activity, String key) {
	}
}
