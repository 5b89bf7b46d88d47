/*
 * ArrayAdapter over a list of names that uses the platform's simple_spinner_item layout. Both
 * getView and getDropDownView pass the inflated row through one helper that sets the typeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dordato.ss.common.Constants;
import com.dordato.ss.fragment.ComplainFragment;

import java.util.ArrayList;

/**
 * Spinner rows of ComplainFragment, the shown item and the dropdown rows alike, in the Gujarati
 * font. The other spinner adapters of the form are this one.
 */
public class ListSpinnerAdapter extends ArrayAdapter<String> {

	public ListSpinnerAdapter(ComplainFragment fragment, Context context,
			ArrayList<String> names) {
		// The list goes to ArrayAdapter as its backing list, so clear and addAll in
		// ChildListPostAction change these names.
		super(context, android.R.layout.simple_spinner_item, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return applyGujaratiFont(super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return applyGujaratiFont(super.getDropDownView(position, convertView,
				parent));
	}

	/**
	 * The cast holds because simple_spinner_item's root is a TextView; any other row layout would
	 * throw ClassCastException here.
	 */
	private View applyGujaratiFont(View view) {
		// A Typeface is built from the asset on every call.
		Typeface tpGujarati = Typeface.createFromAsset(getContext()
				.getAssets(), Constants.FONT_GUJARATI);
		((TextView) view).setTypeface(tpGujarati);
		return view;
	}
}
