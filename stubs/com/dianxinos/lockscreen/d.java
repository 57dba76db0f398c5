package com.dianxinos.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dianxinos.lockscreen.a.a_2;

import java.util.List;

/**
 * Stand-in for the lock-screen library: keeps the charging lock-screen switch (default off) in its
 * own SharedPreferences. It draws no lock screen, so the debug flag, handler and items go unused.
 */
public class d {
	private final SharedPreferences prefs;

	private d(Context context) {
		prefs = context.getSharedPreferences("lockscreen", Context.MODE_PRIVATE);
	}

	public static void a(boolean debug) {
	}

	public static d a(Context context) {
		return new d(context);
	}

	public void a(Handler handler) {
	}

	public void a(List<a_2> items) {
	}

	public boolean c() {
		return prefs.getBoolean("enabled", false);
	}

	public void b(boolean enabled) {
		prefs.edit().putBoolean("enabled", enabled).apply();
	}
}
