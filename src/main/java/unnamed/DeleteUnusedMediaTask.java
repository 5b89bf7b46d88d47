/*
 * A Runnable that gathers the photo paths the upload rows still reference, deletes every other
 * plain file in the photo folder and reports the count to the listener as a string. It does
 * database and file work, so it is built to run as its own task.
 */
package unnamed;

import android.content.Context;

import com.dordato.ss.common.Constants;
import com.dordato.ss.common.DeleteUnusedMediaListener;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.UploadVo;

import java.io.File;
import java.util.HashSet;

/**
 * Deletes the files in the app's photo folder that no Upload row names as FirstPhotoPath or
 * SecondPhotoPath, then tells the listener how many went. The context is not needed for that.
 */
public class DeleteUnusedMediaTask implements Runnable {

    private static final String logTag = DeleteUnusedMediaTask.class.getSimpleName();
    private final UploadDao uploadDao;
    private final DeleteUnusedMediaListener listener;

    public DeleteUnusedMediaTask(UploadDao uploadDao, DeleteUnusedMediaListener listener, Context context) {
        this.uploadDao = uploadDao;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Counted as each file goes, so an error partway through still reports the files already
        // removed.
        int deleted = 0;
        try {
            HashSet<String> usedPaths = new HashSet<String>();
            // Called with null filters; every path in the rows it returns counts as in use.
            for (UploadVo uploadVo : uploadDao.getUploadData(null, null, null, null, null, null, "AND")) {
                // A missing photo path puts null in the set, and no absolute file path equals
                // null.
                usedPaths.add(uploadVo.getFirstPhotoPath());
                usedPaths.add(uploadVo.getSecondPhotoPath());
            }
            // listFiles returns null when the folder is missing or cannot be read, and then the
            // loop is skipped.
            File[] files = new File(Constants.PHOTO_DIRECTORY_PATH).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Paths are compared as absolute paths, so a stored path in any other form
                    // matches no file and that file is deleted. Subfolders are skipped by isFile.
                    if (file.isFile() && !usedPaths.contains(file.getAbsolutePath()) && file.delete()) {
                        deleted++;
                    }
                }
            }
        } catch (Throwable t) {
            CustomLogHandler.printErrorlog(t);
        }
        CustomLogHandler.printDebuglog(logTag, "====Unused media deleted===" + deleted);
        // Reached even after an error, with the count so far.
        listener.onDeletionCompleted(String.valueOf(deleted));
    }
}
