/*
 * Handles the answer to a form upload on the UI thread, allowing one resend before giving up. A
 * failed answer raises a retry counter held by the subclass and starts a new WSCaller for the same
 * UploadVo, leaving the progress dialog open. A later answer closes the dialog and either shows
 * the error or stores the report and resets the form. Subclasses supply the counter and the reset;
 * because they keep the count, it carries over from one runnable to the next.
 */
package unnamed;

import android.app.Activity;

import com.dordato.ss.R;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.DBConstant;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.http.Requester;
import com.dordato.ss.http.WSCaller;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.WSUtil;
import com.dordato.ss.vo.UploadVo;

/**
 * The server's answer to a form submitted from its screen, on the UI thread. On success the
 * report is kept as uploaded (status 2: a new one is inserted so, an edited one is marked), the
 * user is told and the form is reset. A failure is sent once more; if that fails too, the error is
 * shown and the form stays as it is.
 */
public abstract class UploadResponseRunnable implements Runnable {
	private final static String logTag = UploadResponseRunnable.class
			.getSimpleName();
	/**
	 * With 1, a first failure (count 0) sends again and raises the count to 1; a second failure
	 * then fails the check below and is shown to the user.
	 */
	private static final int MAX_RETRIES = 1;
	private final Activity activity;
	private final Requester requester;
	private final UploadDao uploadDao;
	private final UploadVo uploadVo;
	private final boolean isEdit;
	private final String response;
	private final CustomException exception;

	protected UploadResponseRunnable(Activity activity, Requester requester,
			UploadDao uploadDao, UploadVo uploadVo, boolean isEdit,
			String response, CustomException exception) {
		this.activity = activity;
		this.requester = requester;
		this.uploadDao = uploadDao;
		this.uploadVo = uploadVo;
		this.isEdit = isEdit;
		this.response = response;
		this.exception = exception;
	}

	protected abstract int getRetryCount();

	protected abstract void setRetryCount(int retryCount);

	protected abstract void resetForm();

	@Override
	public void run() {
		// This class only increments the stored count, so any reset is up to the subclass.
		if (exception != null && getRetryCount() < MAX_RETRIES) {
			// The progress dialog stays up while the form is sent again.
			setRetryCount(getRetryCount() + 1);
			// The resend reuses the same UploadVo and requester, and this run then ends without
			// touching the dialog or the database.
			String[] urls = WSUtil.getWebServiceUrl(uploadVo, activity);
			new WSCaller(activity, urls[0], urls[1], requester, 0, uploadVo)
					.start();
			return;
		}
		DialogActivity.dismissProgressDialog();
		if (exception != null) {
			DialogActivity.showDialog(activity, exception.getMessage(),
					ExceptionConstants.SYSTEM_ERROR_CODE);
			return;
		}
		CustomLogHandler.printDebuglog(logTag, "====Response=====" + response);
		try {
			// The status is set on the object before either write, so insertUploadData stores the
			// report as uploaded, while markAsUploaded is given only the id.
			uploadVo.setUploadStatus(DBConstant.UPLOAD_STATUS_UPLOADED);
			// An edited report already has a row, so only its status changes. A new report has
			// none, so it is inserted whole; a submitted new form therefore ends with exactly one
			// row.
			if (isEdit) {
				uploadDao.markAsUploaded(uploadVo.getUploadId());
			} else {
				uploadDao.insertUploadData(uploadVo);
			}
			DialogActivity.showDialog(activity,
					activity.getString(R.string.upload_success), ExceptionConstants.SYSTEM_ERROR_CODE);
			// The form is reset only after a successful write. A CustomException from the DAO
			// skips the reset, so the user keeps the filled form and sees the DAO's message.
			resetForm();
		} catch (CustomException e) {
			CustomLogHandler.printErrorlog(e);
			DialogActivity.showDialog(activity, e.getMessage(),
					ExceptionConstants.SYSTEM_ERROR_CODE);
		}
	}
}
