/*
 * Static helpers that screens call directly. The only state is one Typeface shared by the two font
 * methods, loaded from the asset on first use and kept for the life of the process. The network
 * and progress helpers delegate to HttpConnection and DialogActivity, so their behaviour follows
 * those classes.
 */
package com.dordato.ss.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dordato.ss.R;
import com.dordato.ss.common.Constants;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.http.HttpConnection;
import com.dordato.ss.log.CustomLogHandler;

import java.util.regex.Pattern;

/**
 * Helpers shared by the screens.
 */
public class CommonUtil {

	private static Typeface gujaratiTypeface = null;

	/**
	 * Any Context works because only its assets are read; the first call fixes the Typeface for
	 * the rest of the process.
	 */
	private static Typeface getGujaratiTypeface(Context p_context) {
		if (gujaratiTypeface == null) {
			gujaratiTypeface = Typeface.createFromAsset(p_context.getAssets(), Constants.FONT_GUJARATI);
		}
		return gujaratiTypeface;
	}

	/**
	 * Labels: the Gujarati font in bold.
	 */
	public static void applyGujaratiFontForKey(TextView p_textView, Context p_context) {
		// With Typeface.BOLD on a font that has no bold face, Android draws a synthetic bold.
		p_textView.setTypeface(getGujaratiTypeface(p_context), Typeface.BOLD);
	}

	/**
	 * Values and inputs: the Gujarati font, normal weight.
	 */
	public static void applyGujaratiFontForValue(TextView p_textView, Context p_context) {
		p_textView.setTypeface(getGujaratiTypeface(p_context), Typeface.NORMAL);
	}

	/**
	 * The versionName of the installed app, or "" when it cannot be read.
	 */
	public static String getAppVersionName(Context p_context) {
		try {
			// Flags 0 ask only for basic package info, which includes versionName.
			return p_context.getPackageManager().getPackageInfo(p_context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			CustomLogHandler.printErrorlog(e);
			return "";
		}
	}

	public static boolean isHoneycombAndHigher() {
		// HONEYCOMB is API level 11.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static void hideKeyboard(View p_view) {
		InputMethodManager inputMethodManager = (InputMethodManager) p_view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view in the window supplies the token; flags 0 hide the keyboard without extra
		// conditions.
		inputMethodManager.hideSoftInputFromWindow(p_view.getWindowToken(), 0);
	}

	/**
	 * Whether a network is connected; with p_display true, no network also shows check_n_w.
	 */
	public static boolean isNetworkAvailableWithDisplay(Context p_context, boolean p_display) {
		boolean isConnected = HttpConnection.isNetConnected(p_context);
		// Example: offline with p_display false returns false silently; with true it also shows
		// check_n_w.
		if (!isConnected && p_display) {
			DialogActivity.showDialog(p_context, p_context.getString(R.string.check_n_w),
					ExceptionConstants.SYSTEM_ERROR_CODE);
		}
		return isConnected;
	}

	/**
	 * Takes away the progress shown over the activity: DialogActivity's progress dialog, the only
	 * one the app shows.
	 */
	public static void hideProgressView(Activity p_activity) {
		// Delegates to the shared progress dialog, whatever activity is passed.
		DialogActivity.dismissProgressDialog();
	}

	/**
	 * The part before the first delimiter: "5 Days" with " " gives "5". A null value gives "".
	 */
	public static String getDigitFromDelimeterSeparatedString(String p_value, String p_delimiter) {
		if (p_value == null) {
			return "";
		}
		// Pattern.quote makes the delimiter literal: "3.5" with "." gives "3" rather than
		// splitting on every character. A string without the delimiter comes back whole and
		// trimmed, and "" gives "".
		return p_value.trim().split(Pattern.quote(p_delimiter))[0];
	}
}
