package com.duapps.ad.base;

import android.content.Context;

/** Stand-in for the ad SDK's set-up; it loads no ads (no network). */
public class DuAdNetwork {
	public static void init(Context context, String appKey) {
	}

	public static void setEnvironment(String environment) {
	}

	public static void a(boolean debug) {
	}
}
