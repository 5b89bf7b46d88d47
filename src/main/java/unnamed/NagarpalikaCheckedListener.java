/*
 * Works as a pair with TalukaCheckedListener: each clears the other radio when its own is checked,
 * and both ask the fragment to recompute which section shows.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dordato.ss.fragment.ComplainFragment;

/**
 * Checking the nagar palika radio unchecks the taluka one; either way the sections follow the radios.
 */
public class NagarpalikaCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final ComplainFragment fragment;

	public NagarpalikaCheckedListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Clearing the taluka radio fires TalukaCheckedListener with isChecked false, which only
		// refreshes, so the two listeners do not loop.
		if (isChecked) {
			ComplainFragment.getTalukaRadio(fragment).setChecked(false);
		}
		// Runs on both check and uncheck, so visibility is refreshed for every radio that changes.
		ComplainFragment.refreshSectionVisibility(fragment);
	}
}
