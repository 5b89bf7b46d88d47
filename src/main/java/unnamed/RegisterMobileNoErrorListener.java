/*
 * Handles a failed register request by closing the progress dialog, logging the Volley error and
 * showing the generic request-failed message. ResendErrorListener reuses it unchanged for the
 * resend request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dordato.ss.R;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.log.CustomLogHandler;

public class RegisterMobileNoErrorListener implements Response.ErrorListener {

    private final Context context;

    public RegisterMobileNoErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogActivity.dismissProgressDialog();
        CustomLogHandler.printErrorlog(error);
        DialogActivity.showDialog(context, context.getString(R.string.err_request_failed), ExceptionConstants.SYSTEM_ERROR_CODE);
    }
}
