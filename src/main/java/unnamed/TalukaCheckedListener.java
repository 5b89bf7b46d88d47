/*
 * Mirror of NagarpalikaCheckedListener: each clears the other radio on a check, and both refresh
 * section visibility.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dordato.ss.fragment.ComplainFragment;

/**
 * Checking the taluka radio unchecks the nagar palika one; either way the sections follow the radios.
 */
public class TalukaCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final ComplainFragment fragment;

	public TalukaCheckedListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Clearing the nagar palika radio fires its listener with isChecked false, which only
		// refreshes, so the pair does not loop.
		if (isChecked) {
			ComplainFragment.getNagarpalikaRadio(fragment).setChecked(false);
		}
		// Runs on both check and uncheck, so every radio change refreshes the sections.
		ComplainFragment.refreshSectionVisibility(fragment);
	}
}
