/*
 * Base for cascading spinner pairs. Subclasses name the parent spinner, the child adapter, the
 * child layout and how to load the child names for a parent position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Posted after ComplainFragment binds a parent spinner: from then on each selection in it reloads
 * the child spinner's adapter with the child names of the chosen row, and the child's layout shows
 * only when there are any.
 */
public abstract class ChildListPostAction implements Runnable,
		AdapterView.OnItemSelectedListener {

	protected abstract Spinner getParentSpinner();

	protected abstract ArrayList<String> loadChildNames(int position);

	protected abstract ArrayAdapter<String> getChildAdapter();

	protected abstract View getChildLayout();

	@Override
	public void run() {
		// The listener is attached only when this runs, so selections before that change no child
		// list.
		getParentSpinner().setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// If the chosen row yields no names, the adapter ends empty and the child layout is GONE.
		// With three names, the spinner shows them and the layout is VISIBLE.
		ArrayList<String> names = loadChildNames(position);
		ArrayAdapter<String> adapter = getChildAdapter();
		// Clearing first stops the earlier parent's names from staying in the list.
		adapter.clear();
		adapter.addAll(names);
		getChildLayout().setVisibility(
				names.size() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
