/*
 * Binds UploadResponseRunnable to a JanBhagidariActivity. The activity is passed for both of the
 * first two arguments, and its UploadDao, its UploadVo and its edit flag are read once, at
 * construction.
 */
package unnamed;

import com.dordato.ss.activity.JanBhagidariActivity;
import com.dordato.ss.exception.CustomException;

/**
 * JanBhagidariActivity's handling of the server's answer.
 */
public class JanBhagidariResponseTask extends UploadResponseRunnable {
	private final JanBhagidariActivity janBhagidariActivity;

	public JanBhagidariResponseTask(JanBhagidariActivity janBhagidariActivity,
			String response, CustomException exception) {
		// isEdit is read here, so a later change to the activity's flag does not reach this task.
		super(janBhagidariActivity, janBhagidariActivity, JanBhagidariActivity
				.getUploadDao(janBhagidariActivity), JanBhagidariActivity
				.getUploadVoOf(janBhagidariActivity), janBhagidariActivity.isEdit(),
				response, exception);
		this.janBhagidariActivity = janBhagidariActivity;
	}

	/**
	 * The retry count is kept in the activity, so it outlives each task.
	 */
	@Override
	protected int getRetryCount() {
		return JanBhagidariActivity.getRetryCount(janBhagidariActivity);
	}

	@Override
	protected void setRetryCount(int retryCount) {
		JanBhagidariActivity.setRetryCount(janBhagidariActivity, retryCount);
	}

	@Override
	protected void resetForm() {
		JanBhagidariActivity.resetForm(janBhagidariActivity);
	}
}
