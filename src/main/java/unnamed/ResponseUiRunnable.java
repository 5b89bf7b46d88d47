/*
 * Shows the server's answer for SwachhtaChalangeActivity on the UI thread: it closes the progress
 * dialog and displays a message.
 */
package unnamed;

import com.dordato.ss.activity.SwachhtaChalangeActivity;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.exception.ExceptionConstants;

public class ResponseUiRunnable implements Runnable {

    private final SwachhtaChalangeActivity activity;
    private final String response;
    private final CustomException exception;

    public ResponseUiRunnable(SwachhtaChalangeActivity activity, String response, CustomException exception) {
        this.activity = activity;
        this.response = response;
        this.exception = exception;
    }

    @Override
    public void run() {
        DialogActivity.dismissProgressDialog();
        // An exception takes precedence. With none, the raw response body itself is the message,
        // unparsed, and nothing is retried or stored.
        DialogActivity.showDialog(activity, exception != null ? exception.getMessage() : response, ExceptionConstants.SYSTEM_ERROR_CODE);
    }
}
