/*
 * Ties a ComplainFragment's complain related spinner to its complain type spinner. The spinners,
 * the list, the adapter and the loader are all reached through the fragment's static accessors.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dordato.ss.fragment.ComplainFragment;
import com.dordato.ss.vo.ComplainRelatedToVo;

import java.util.ArrayList;

/**
 * Complain related → its complain types.
 */
public class ComplainRelatedPostAction extends ChildListPostAction {
	private final ComplainFragment fragment;

	public ComplainRelatedPostAction(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Spinner getParentSpinner() {
		return ComplainFragment.getComplainRelatedSpinner(fragment);
	}

	@Override
	protected ArrayList<String> loadChildNames(int position) {
		// The position indexes the fragment's complain related list directly, so the spinner must
		// list it in the same order. For example, position 2 loads the types for the third entry's
		// server id.
		ComplainRelatedToVo related = ComplainFragment
				.getComplainRelatedList(fragment).get(position);
		return ComplainFragment.loadComplainTypes(fragment,
				related.getComplainRelatedToServerId());
	}

	@Override
	protected ArrayAdapter<String> getChildAdapter() {
		return ComplainFragment.getComplainTypeAdapter(fragment);
	}

	@Override
	protected View getChildLayout() {
		return ComplainFragment.getComplainTypeLayout(fragment);
	}
}
