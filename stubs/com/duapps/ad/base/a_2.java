package com.duapps.ad.base;

import android.content.Context;

/** Stand-in for the ad SDK's ad object of one type; it loads no ads (no network). */
public class a_2 {
	public a_2(Context context, int type) {
	}
}
