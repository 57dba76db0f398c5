/*
 * Returns one shared instance whatever context is passed; getTypeface() asks the system for
 * sans-serif-light on every call.
 */
package com.duapps.coolermaster.cpucooler.utils;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {
	private static final Fonts sInstance = new Fonts();

	public static Fonts of(Context context) {
		return sInstance;
	}

	public Typeface getTypeface() {
		return Typeface.create("sans-serif-light", Typeface.NORMAL);
	}
}
