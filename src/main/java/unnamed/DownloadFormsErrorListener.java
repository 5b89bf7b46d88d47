/*
 * Volley error callback for the forms download. It logs the error, closes the progress dialog and
 * shows a fixed message.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dordato.ss.R;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.log.CustomLogHandler;

/**
 * A failed GetDownload: the progress dialog goes and the user is told the forms were not downloaded.
 */
public class DownloadFormsErrorListener implements Response.ErrorListener {

    private final Context context;

    public DownloadFormsErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError goes only to the log, so the dialog text is the same whatever the cause,
        // for example a timeout or a server error.
        CustomLogHandler.printErrorlog(error);
        DialogActivity.dismissProgressDialog();
        DialogActivity.showDialog(context, context.getString(R.string.info_forms_download_failed), ExceptionConstants.SYSTEM_ERROR_CODE);
    }
}
