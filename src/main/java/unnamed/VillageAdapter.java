/*
 * A ListSpinnerAdapter subclass adding nothing; fragment, context and names go straight to the
 * base.
 */
package unnamed;

import android.content.Context;

import com.dordato.ss.fragment.ComplainFragment;

import java.util.ArrayList;

public class VillageAdapter extends ListSpinnerAdapter {

	public VillageAdapter(ComplainFragment fragment, Context context,
			ArrayList<String> names) {
		super(fragment, context, names);
	}
}
