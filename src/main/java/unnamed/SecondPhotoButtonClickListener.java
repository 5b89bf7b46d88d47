/*
 * A PhotoClickListener fixed to slot 2, so its captures fill the second photo.
 */
package unnamed;

import com.dordato.ss.fragment.ComplainFragment;

public class SecondPhotoButtonClickListener extends PhotoClickListener {

	public SecondPhotoButtonClickListener(ComplainFragment fragment) {
		super(fragment, 2);
	}
}
