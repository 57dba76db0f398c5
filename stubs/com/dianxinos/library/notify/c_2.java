package com.dianxinos.library.notify;

import android.content.Context;

/** Stand-in for the push-notice SDK's set-up; it receives no notices (no network). */
public class c_2 {
	public static void a(d config) {
	}

	public static class d {
		public Context a;
		public boolean b;
		public String d;
		public String e;
	}
}
