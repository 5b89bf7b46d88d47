/*
 * Callback with one method receiving each fix as decimal text made by String.valueOf.
 */
package com.dordato.ss.common;

/**
 * Receives the fix that UserLocation tracks, as text.
 */
public interface LocationListener {
	void onLocationUpdated(String latitude, String longitude);
}
