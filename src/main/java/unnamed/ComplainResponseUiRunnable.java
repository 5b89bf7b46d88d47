/*
 * Runs with one upload's server result. The index points into the activity's upload list, and
 * exception is non-null when the request failed.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dordato.ss.R;
import com.dordato.ss.activity.ViewComplainsActivity;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.DBConstant;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.UploadVo;

/**
 * The server's answer for the listed report at index: on success the row is kept as uploaded
 * (status 2) and counted, then the next pending one is sent; a failure shows the error.
 */
public class ComplainResponseUiRunnable implements Runnable {

	private final ViewComplainsActivity activity;
	private final String response;
	private final int index;
	private final CustomException exception;

	public ComplainResponseUiRunnable(ViewComplainsActivity activity, String response, int index, CustomException exception) {
		this.activity = activity;
		this.response = response;
		this.index = index;
		this.exception = exception;
	}

	@Override
	public void run() {

		DialogActivity.dismissProgressDialog();
		// On failure the chain stops here, because uploadNextPending is not called, so the rows
		// after this one stay pending.
		if (exception != null) {
			DialogActivity.showDialog(activity, exception.getMessage(), ExceptionConstants.SYSTEM_ERROR_CODE);
			return;
		}

		try {
			UploadVo uploadVo = ViewComplainsActivity.getUploads(activity).get(index);
			// The database row is marked first and then the in-memory copy, so the redrawn list
			// shows the stored status.
			new UploadDao().markAsUploaded(uploadVo.getUploadId());
			uploadVo.setUploadStatus(DBConstant.UPLOAD_STATUS_UPLOADED);
			((BaseAdapter) ((ListView) activity.findViewById(R.id.complainList)).getAdapter()).notifyDataSetChanged();
			// Raised only after a successful mark. For example, three rows marked in turn leave
			// the counter three higher.
			ViewComplainsActivity.setUploadAttempts(activity, ViewComplainsActivity.getUploadAttempts(activity) + 1);
		} catch (CustomException e) {
			// A database failure is only logged, and the chain still moves on to the next pending
			// row.
			CustomLogHandler.printErrorlog(e);
		}
		CustomLogHandler.printDebuglog(ComplainResponseUiRunnable.class.getSimpleName(), "====Response=====" + response);
		// Continues from this index, so each answer starts the next upload in turn.
		ViewComplainsActivity.uploadNextPending(activity, index);

	}

}
