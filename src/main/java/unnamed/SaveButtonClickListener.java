/*
 * Routes the fragment's save click to the host ComplainActivity, which is looked up through the
 * fragment on each click rather than held here.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.fragment.ComplainFragment;

/**
 * Saves the form locally (ComplainActivity.saveRecordInDatabase).
 */
public class SaveButtonClickListener implements View.OnClickListener {
	private final ComplainFragment fragment;

	public SaveButtonClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ComplainFragment.getComplainActivity(fragment).saveRecordInDatabase();
	}
}
