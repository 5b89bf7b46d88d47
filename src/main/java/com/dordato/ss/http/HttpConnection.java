/*
 * Asks ConnectivityManager for the active network; no active network, or one still connecting,
 * counts as offline.
 */
package com.dordato.ss.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class HttpConnection {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean isNetConnected(Context p_context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) p_context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
