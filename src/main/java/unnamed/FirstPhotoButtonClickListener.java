/*
 * PhotoClickListener built with the fragment and 1, for the first photo's button.
 */
package unnamed;

import com.dordato.ss.fragment.ComplainFragment;

public class FirstPhotoButtonClickListener extends PhotoClickListener {

	public FirstPhotoButtonClickListener(ComplainFragment fragment) {
		super(fragment, 1);
	}
}
