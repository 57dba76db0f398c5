/*
 * Formats the message with String.format and writes it at debug level under the given tag.
 */
package com.duapps.coolermaster.cpucooler;

import android.util.Log;

public class Logger {
	public static void log(String tag, String format, Object... args) {
		Log.d(tag, String.format(format, args));
	}
}
