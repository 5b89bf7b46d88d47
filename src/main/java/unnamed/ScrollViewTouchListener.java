package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dordato.ss.fragment.ComplainFragment;
import com.dordato.ss.util.CommonUtil;

/**
 * A touch on the form's scroll view hides the keyboard and leaves the touch to scrolling.
 */
public class ScrollViewTouchListener implements View.OnTouchListener {

	public ScrollViewTouchListener(ComplainFragment fragment) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		CommonUtil.hideKeyboard(v);
		// Returning false leaves the event unconsumed, so the scroll view still scrolls. The
		// keyboard is hidden on every event of the gesture, not only the first.
		return false;
	}
}
