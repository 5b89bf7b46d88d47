/*
 * Keeps the UserLocation in the fragment so that the fragment can reach it later. The button stays
 * disabled while tracking runs.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dordato.ss.R;
import com.dordato.ss.common.UserLocation;
import com.dordato.ss.fragment.ComplainFragment;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.CommonUtil;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * The complaint form's location button, as JanBhagidariFragment's: with the network on, tracks
 * the location into the form; with location off, asks (request code 1) whether to open the
 * location settings, which ComplainFragment.onPositiveButtonClicked does.
 */
public class LocationButtonClickListener implements View.OnClickListener {
	private final ComplainFragment fragment;

	public LocationButtonClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		try {
			// With no network, the click does nothing more.
			if (CommonUtil.isNetworkAvailableWithDisplay(activity, false)) {
				UserLocation userLocation = new UserLocation();
				// Stored before the settings check so that the fragment holds the tracker that
				// will report.
				ComplainFragment.setUserLocation(fragment, userLocation);
				userLocation.setContext(activity);
				// When location is off, the stored tracker is set back to null, and the dialog is
				// built with the fragment as its target.
				if (!userLocation.checkLocationSetting()) {
					ComplainFragment.setUserLocation(fragment, null);
					SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment
							.createBuilder(fragment, activity,
									activity.getSupportFragmentManager(), 1);
					builder.setTitle(activity.getString(R.string.location_alert_title));
					builder.setMessage(activity.getString(R.string.location_on_msg));
					builder.setPositiveButtonText(activity.getString(R.string.yes));
					builder.setNegativeButtonText(activity.getString(R.string.no));
					// Repeats the 1 given to createBuilder; the positive button handler matches on
					// it.
					builder.setRequestCode(1).setTag("custom-tag");
					builder.show();
				} else {
					// onLocationUpdated enables the button and hides the progress bar again.
					ComplainFragment.getLocationButton(fragment).setEnabled(false);
					ComplainFragment.getLocationProgressBar(fragment).setVisibility(
							View.VISIBLE);
					// The fragment is the listener, so updates arrive in its onLocationUpdated.
					userLocation.setLocationListener(fragment);
					userLocation.startTrackingLocation();
				}
			}
		} catch (Throwable exception) {
			// Any error hides the progress view and is only logged, so the click ends without a
			// message.
			CommonUtil.hideProgressView(activity);
			CustomLogHandler.printErrorlog(exception);
		}
	}
}
