/*
 * Spinner adapter with nothing of its own, so its rows look exactly like ListSpinnerAdapter's.
 */
package unnamed;

import android.content.Context;

import com.dordato.ss.fragment.ComplainFragment;

import java.util.ArrayList;

public class ComplainRelatedAdapter extends ListSpinnerAdapter {

	public ComplainRelatedAdapter(ComplainFragment fragment, Context context,
			ArrayList<String> names) {
		super(fragment, context, names);
	}
}
