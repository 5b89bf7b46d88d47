/*
 * Supplies ChildListPostAction with the parts for taluka to village. The taluka spinner is the
 * parent, the fragment's village adapter is the list to refill, and the taluka layout is the view
 * the base class manages.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dordato.ss.fragment.ComplainFragment;
import com.dordato.ss.vo.TalukaVo;

import java.util.ArrayList;

/**
 * Taluka → its villages.
 */
public class TalukaPostAction extends ChildListPostAction {
	private final ComplainFragment fragment;

	public TalukaPostAction(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Spinner getParentSpinner() {
		return ComplainFragment.getTalukaSpinner(fragment);
	}

	@Override
	protected ArrayList<String> loadChildNames(int position) {
		// The position given here indexes getTalukaList directly. The villages are then loaded by
		// that taluka's server id, not by its position.
		TalukaVo taluka = ComplainFragment.getTalukaList(fragment)
				.get(position);
		return ComplainFragment.loadVillages(fragment,
				taluka.getTalukaServerId());
	}

	@Override
	protected ArrayAdapter<String> getChildAdapter() {
		return ComplainFragment.getVillageAdapter(fragment);
	}

	@Override
	protected View getChildLayout() {
		return ComplainFragment.getTalukaLayout(fragment);
	}
}
