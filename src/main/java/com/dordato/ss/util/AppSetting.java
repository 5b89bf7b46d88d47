/*
 * Static access to one private SharedPreferences file, looked up by name from the Context on every
 * call, so any Context of the app sees the same values. Setters use commit, which writes to
 * storage before returning.
 */
package com.dordato.ss.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (mobile number, verification code, verified flag), kept in one
 * SharedPreferences file.
 */
public class AppSetting {

	private static final String PREFERENCE_NAME = "SSPreferences";

	private static SharedPreferences getSharedPref(Context p_context) {
		return p_context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static String getStringSharedPref(Context p_context, String p_key, String p_defaultValue) {
		return getSharedPref(p_context).getString(p_key, p_defaultValue);
	}

	/**
	 * A null value removes the key, so the getter gives its default again.
	 */
	public static void setStringSharedPref(Context p_context, String p_key, String p_value) {
		// Each setter opens its own editor, so each value is written separately.
		getSharedPref(p_context).edit().putString(p_key, p_value).commit();
	}

	public static boolean getBooleanSharedPref(Context p_context, String p_key, boolean p_defaultValue) {
		return getSharedPref(p_context).getBoolean(p_key, p_defaultValue);
	}

	public static void setBooleanSharedPref(Context p_context, String p_key, boolean p_value) {
		getSharedPref(p_context).edit().putBoolean(p_key, p_value).commit();
	}
}
