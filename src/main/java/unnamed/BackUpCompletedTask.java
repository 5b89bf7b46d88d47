/*
 * A Runnable carrying the result text of the clear-uploaded work, built with the info screen it
 * updates.
 */
package unnamed;

import com.dordato.ss.activity.InfoActivity;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.exception.ExceptionConstants;

/**
 * On the UI thread after the uploaded reports are cleared: shows the result, marks the data changed
 * and refreshes the figures.
 */
public class BackUpCompletedTask implements Runnable {

    private final InfoActivity infoActivity;
    private final String result;

    public BackUpCompletedTask(InfoActivity infoActivity, String result) {
        this.infoActivity = infoActivity;
        this.result = result;
    }

    @Override
    public void run() {
        // Closes the progress dialog opened by the clear button before the result dialog appears.
        DialogActivity.dismissProgressDialog();
        DialogActivity.showDialog(infoActivity, result, ExceptionConstants.SYSTEM_ERROR_CODE);
        // The data-changed mark is set before the storage figures are redrawn.
        InfoActivity.markDataChanged(infoActivity);
        InfoActivity.updateStorageInfo(infoActivity);
    }
}
