/*
 * PhotoClickListener built with the fragment and 1, for the first photo's view.
 */
package unnamed;

import com.dordato.ss.fragment.ComplainFragment;

public class FirstPhotoClickListener extends PhotoClickListener {

	public FirstPhotoClickListener(ComplainFragment fragment) {
		super(fragment, 1);
	}
}
