/*
 * Runnable that closes the progress dialog and redraws the info screen's storage figures. Unlike
 * BackUpCompletedTask, it shows no result dialog and sets no data-changed mark.
 */
package unnamed;

import com.dordato.ss.activity.InfoActivity;
import com.dordato.ss.common.DialogActivity;

/**
 * On the UI thread after the unused photos are deleted: the progress dialog goes and the figures refresh.
 */
public class DeletionCompletedTask implements Runnable {

    private final InfoActivity infoActivity;

    public DeletionCompletedTask(InfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void run() {
        DialogActivity.dismissProgressDialog();
        InfoActivity.updateStorageInfo(infoActivity);
    }
}
