/*
 * Wraps LocationManager. setContext must run first, since every other method uses the manager it
 * fetches. startTrackingLocation registers this object with each enabled provider,
 * onLocationChanged turns each fix into text for the app's own listener, and
 * disableLocationListeners unregisters it from all providers at once.
 */
package com.dordato.ss.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Tracks the device location through LocationManager (GPS and network providers, whichever are
 * on) and hands each fix to the LocationListener as latitude and longitude text.
 */
public class UserLocation implements android.location.LocationListener {
	private LocationManager locationManager;
	private LocationListener locationListener;

	public void setContext(Context context) {
		// Until this runs the manager is null and the other methods fail.
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * True when at least one of the GPS and network providers is on.
	 */
	public boolean checkLocationSetting() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public void setLocationListener(LocationListener locationListener) {
		this.locationListener = locationListener;
	}

	/**
	 * Updates arrive on the calling thread's looper until disableLocationListeners is called.
	 */
	public void startTrackingLocation() {
		String[] providers = { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER };
		// Providers are checked once here; one switched on later gets no registration until this
		// is called again.
		for (String provider : providers) {
			if (locationManager.isProviderEnabled(provider)) {
				// Zero minimum time and distance ask for every update the provider produces.
				locationManager.requestLocationUpdates(provider, 0, 0, this);
			}
		}
	}

	public void disableLocationListeners() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Fixes arriving before setLocationListener, or after it is given null, are dropped.
		if (locationListener != null) {
			locationListener.onLocationUpdated(
					String.valueOf(location.getLatitude()),
					String.valueOf(location.getLongitude()));
		}
	}
}
