/*
 * Turns the register answer into a verification code and passes it to MobileNumberActivity.
 * verificationCodeOf is also used by ResendSuccessListener, so both answers are parsed the same
 * way.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.dordato.ss.R;
import com.dordato.ss.activity.MobileNumberActivity;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.log.CustomLogHandler;

public class RegisterMobileNoResponseListener implements Response.Listener<String> {

    /**
     * Log tag used by verificationCodeOf, also when it is called for a resend answer.
     */
    private static final String TAG = RegisterMobileNoResponseListener.class.getSimpleName();
    private final MobileNumberActivity activity;

    public RegisterMobileNoResponseListener(MobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Integer verificationCode = verificationCodeOf(activity, response);
        // A null code means the error dialog is already showing, so nothing more is done.
        if (verificationCode != null) {
            activity.storeVerificationCodeAndRedirectToVerificationScreen(verificationCode);
        }
    }

    /**
     * Dismisses the progress dialog and takes the code out of the answer
     * (<int xmlns="http://tempuri.org/">1234</int>); an answer without one shows the error dialog and gives null.
     */
    static Integer verificationCodeOf(Context context, String response) {
        // Dismissed before parsing, so the dialog closes whether or not a code is found.
        DialogActivity.dismissProgressDialog();
        CustomLogHandler.printDebuglog(TAG, "====Response===" + response);
        try {
            // Every tag is stripped and the rest trimmed, so <int ...>1234</int> becomes "1234"
            // and then 1234. Text that is not a plain integer, or a number beyond int range,
            // throws NumberFormatException.
            return Integer.valueOf(response.replaceAll("<[^>]*>", "").trim());
        } catch (NumberFormatException e) {
            CustomLogHandler.printErrorlog(e);
            DialogActivity.showDialog(context, context.getString(R.string.err_request_failed), ExceptionConstants.SYSTEM_ERROR_CODE);
            return null;
        }
    }
}
