package com.dianxinos.dxservice.stat;

import android.content.Context;

/** Stand-in for the analytics SDK's config; it sends nothing (no network). */
public class h {
	public static h a(Context context) {
		return new h();
	}

	public void a() {
	}

	public void a(boolean enabled, String packages) {
	}
}
