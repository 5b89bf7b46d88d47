/*
 * Static dialog helpers: alert dialogs are shown and left to the user, while the one progress
 * dialog is kept in a static field so any later caller can dismiss it. Callers pair each
 * showProgressDialog with dismissProgressDialog, which CommonUtil.hideProgressView also calls.
 */
package com.dordato.ss.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.dordato.ss.R;

/**
 * The app's message dialogs and its one progress dialog. p_code is the caller's kind of message
 * (ExceptionConstants, or 0 for progress); every kind shows the same dialog.
 */
public class DialogActivity {

	/**
	 * Holds the shown dialog, and through it its Context, until dismissed; null when none is
	 * shown.
	 */
	private static ProgressDialog progressDialog = null;

	/**
	 * A message under the app's name, with an OK button that closes it.
	 */
	public static void showDialog(Context p_context, String p_message, int p_code) {
		new AlertDialog.Builder(p_context).setTitle(R.string.app_name)
				.setMessage(p_message).setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * The forms' validation messages: the same platform dialog as showDialog.
	 */
	public static void showNativeDialog(Context p_context, String p_message, int p_code) {
		showDialog(p_context, p_message, p_code);
	}

	/**
	 * Shows p_message with a spinner until dismissProgressDialog; it replaces one already shown and
	 * the user cannot cancel it.
	 */
	public static void showProgressDialog(Context p_context, String p_message, int p_code) {
		// Dismissing first keeps the field pointing at the only visible dialog; overwriting it
		// would leave the old one on screen with nothing able to close it.
		dismissProgressDialog();
		// No title, an indeterminate spinner and not cancelable, so only dismissProgressDialog
		// closes it.
		progressDialog = ProgressDialog.show(p_context, null, p_message, true, false);
	}

	public static void dismissProgressDialog() {
		// Calling this when nothing is shown does nothing, so it can run on every exit path.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
