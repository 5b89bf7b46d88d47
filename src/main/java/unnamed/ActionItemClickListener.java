/*
 * Handles the choice made in a listed report's action dialog. The row index is fixed when the
 * listener is built.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dordato.ss.R;
import com.dordato.ss.activity.ViewComplainsActivity;
import com.dordato.ss.vo.UploadVo;

/**
 * The action dialog of a listed report: item 0 opens the report's form read-only, item 1 asks to
 * delete it (request code 10, handled by onPositiveButtonClicked).
 */
public class ActionItemClickListener implements DialogInterface.OnClickListener {

	private final ViewComplainsActivity activity;
	/**
	 * Position in ViewComplainsActivity's upload list, looked up only at click time, so the list
	 * must still hold that row when the user chooses.
	 */
	private final int index;

	public ActionItemClickListener(ViewComplainsActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {

		if (item == 0) {

			UploadVo uploadVo = ViewComplainsActivity.getUploads(activity).get(index);
			Intent intent = new Intent(activity, activity.getFormActivity());
			// Passes the row's UploadId with IsEdit set to true to whichever form activity the
			// screen returns.
			intent.putExtra("IsEdit", true);
			intent.putExtra("UploadId", uploadVo.getUploadId());
			// Request code 1: a saved edit reloads the list in onActivityResult.
			activity.startActivityForResult(intent, 1);

		} else if (item == 1) {

			// The index is saved before the dialog opens so that the handler for code 10 knows
			// which row to delete.
			ViewComplainsActivity.setSelectedIndex(activity, index);
			activity.showConfirmationDialog(10, activity.getString(R.string.delete_confirmation_message));
		}

	}

}
