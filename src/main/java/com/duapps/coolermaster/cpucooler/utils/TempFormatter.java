/*
 * Splits a temperature into a display number and a unit string; Locale.US keeps the decimal
 * separator a dot in every locale.
 */
package com.duapps.coolermaster.cpucooler.utils;

import android.content.Context;

import com.booster.master.cooler.R;

import java.util.Locale;

public class TempFormatter {
	/** Tenths of a degree to {value, unit}: 355 gives {"35.5", "°C"}. */
	public static String[] format(Context context, int tenths) {
		return new String[]{String.format(Locale.US, "%.1f", tenths / 10f), context.getString(R.string.temp_unit)};
	}
}
