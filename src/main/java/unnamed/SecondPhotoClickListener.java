/*
 * A PhotoClickListener with the slot fixed at 2; it adds no other behaviour.
 */
package unnamed;

import com.dordato.ss.fragment.ComplainFragment;

public class SecondPhotoClickListener extends PhotoClickListener {

	public SecondPhotoClickListener(ComplainFragment fragment) {
		super(fragment, 2);
	}
}
