package com.dianxinos.lockscreen.a;

import android.content.Context;

/** Stand-in for the lock-screen library's item base. */
public class a_2 {
	public a_2(Context context) {
	}
}
