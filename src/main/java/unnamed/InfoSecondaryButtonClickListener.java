/*
 * Serves both as the click listener and as the worker's Runnable. onClick shows a progress dialog
 * and starts a thread on this same object, and run does the database and file work off the UI
 * thread before passing a message to onBackUpCompleted.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.R;
import com.dordato.ss.activity.InfoActivity;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.DBConstant;
import com.dordato.ss.io.FileIO;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.UploadVo;

import java.util.ArrayList;

/**
 * Clears what the storage figures call clearable: on a worker thread the uploaded reports
 * (UploadStatus 2) and their photo files are deleted, then the info screen hears the result.
 */
public class InfoSecondaryButtonClickListener implements View.OnClickListener, Runnable {

    private final InfoActivity infoActivity;

    public InfoSecondaryButtonClickListener(InfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {
        DialogActivity.showProgressDialog(infoActivity, infoActivity.getString(R.string.please_wait), 0);
        // Each click starts a new thread.
        new Thread(this).start();
    }

    @Override
    public void run() {
        UploadDao uploadDao = InfoActivity.getUploadDao(infoActivity);
        // A single column and a single argument, so the AND joins nothing more.
        String[] selection = new String[]{"UploadStatus"};
        String[] selectionArgs = new String[]{String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED)};
        String result;
        try {
            // The rows are read before they are deleted so their photo paths are still known.
            ArrayList<UploadVo> uploads = uploadDao.getUploadData(null, selection, selectionArgs, null, null, null, "AND");
            int photos = 0;
            for (UploadVo uploadVo : uploads) {
                for (String path : new String[]{uploadVo.getFirstPhotoPath(), uploadVo.getSecondPhotoPath()}) {
                    // Only non-empty paths count: a report with one photo adds 1 and a report with
                    // both adds 2. The count is of paths handed to deleteFile, not of confirmed
                    // deletions.
                    if (path != null && path.length() > 0) {
                        FileIO.deleteFile(path);
                        photos++;
                    }
                }
            }
            // Rows go after their files, so an error while deleting a file leaves every row in
            // place.
            uploadDao.deleteUploadData(selection, selectionArgs);
            // For example, 4 reports with 6 photos fill the message with 4 and 6.
            result = infoActivity.getString(R.string.info_clear_result, uploads.size(), photos);
        } catch (Throwable t) {
            CustomLogHandler.printErrorlog(t);
            result = infoActivity.getString(R.string.info_clear_failed);
        }
        // Called from the worker thread in both outcomes, with either the counts or the failure
        // text.
        infoActivity.onBackUpCompleted(result);
    }
}
