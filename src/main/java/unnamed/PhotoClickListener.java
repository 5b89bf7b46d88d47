/*
 * Shared click handler for the photo buttons; subclasses fix the slot number that each button
 * passes on.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.fragment.ComplainFragment;

/**
 * Records which photo slot (1 or 2) the next capture fills, then opens the camera.
 */
public class PhotoClickListener implements View.OnClickListener {
	private final ComplainFragment fragment;
	private final int photoFor;

	public PhotoClickListener(ComplainFragment fragment, int photoFor) {
		this.fragment = fragment;
		this.photoFor = photoFor;
	}

	@Override
	public void onClick(View v) {
		// The slot is stored before the capture starts, so the fragment knows which photo the
		// camera result fills when it comes back.
		ComplainFragment.setPhotoFor(fragment, photoFor);
		fragment.captureImage();
	}
}
