package com.baidu.resultcard;

import android.content.Context;

/** Stand-in for the result-card ad SDK's set-up; it shows no cards (no network). */
public class b_2 {
	public static void a(Context context, String appKey) {
	}

	public static void a(a_2 config) {
	}

	public static class a_2 {
		public String e;
		public String f;

		public a_2(Context context, boolean debug) {
		}
	}
}
