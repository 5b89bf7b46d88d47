/*
 * Binds UploadResponseRunnable to ComplainActivity. The activity serves as both the Activity and
 * the Requester, and its upload DAO, current UploadVo and edit flag are read once, when the
 * runnable is built.
 */
package unnamed;

import com.dordato.ss.activity.ComplainActivity;
import com.dordato.ss.exception.CustomException;

/**
 * ComplainActivity's handling of the server's answer.
 */
public class ResponseRunnable extends UploadResponseRunnable {
	private final ComplainActivity complainActivity;

	public ResponseRunnable(ComplainActivity complainActivity,
			String response, CustomException exception) {
		super(complainActivity, complainActivity, ComplainActivity
				.getUploadDao(complainActivity), ComplainActivity
				.getUploadVoOf(complainActivity), complainActivity.isEdit(),
				response, exception);
		this.complainActivity = complainActivity;
	}

	@Override
	protected int getRetryCount() {
		return ComplainActivity.getRetryCount(complainActivity);
	}

	/**
	 * The count is kept on the activity, not in this runnable, so a value set here is seen by the
	 * next runnable built for the same activity.
	 */
	@Override
	protected void setRetryCount(int retryCount) {
		ComplainActivity.setRetryCount(complainActivity, retryCount);
	}

	@Override
	protected void resetForm() {
		ComplainActivity.resetForm(complainActivity);
	}
}
