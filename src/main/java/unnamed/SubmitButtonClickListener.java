/*
 * Routes the fragment's submit click to the host ComplainActivity, which is looked up through the
 * fragment on each click rather than held here.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.fragment.ComplainFragment;

/**
 * Sends the form to the server (ComplainActivity.syncFormOnServer).
 */
public class SubmitButtonClickListener implements View.OnClickListener {
	private final ComplainFragment fragment;

	public SubmitButtonClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ComplainFragment.getComplainActivity(fragment).syncFormOnServer();
	}
}
