/*
 * Item click listener for the report list. It forwards the tapped position unchanged to
 * ViewComplainsActivity.showActionDialog; the row view and id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dordato.ss.activity.ViewComplainsActivity;

/**
 * A tap on a listed report opens its action dialog.
 */
public class ComplainItemClickListener implements AdapterView.OnItemClickListener {

	private final ViewComplainsActivity activity;

	public ComplainItemClickListener(ViewComplainsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showActionDialog(position);
	}

}
