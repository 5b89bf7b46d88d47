/*
 * Thin static wrappers over android.util.Log; all errors share one fixed tag and carry their stack
 * trace.
 */
package com.dordato.ss.log;

import android.util.Log;

/**
 * Writes the app's debug and error messages to the Android log.
 */
public class CustomLogHandler {

	private static final String TAG = "SS";

	public static void printDebuglog(String p_tag, String p_message) {
		// String.valueOf turns a null message into "null" text before it reaches Log.d.
		Log.d(p_tag, String.valueOf(p_message));
	}

	public static void printErrorlog(Throwable p_throwable) {
		Log.e(TAG, String.valueOf(p_throwable), p_throwable);
	}
}
