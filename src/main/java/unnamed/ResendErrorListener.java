/*
 * Gives the resend request the same failure handling as registration: dismiss, log, then the
 * generic error dialog.
 */
package unnamed;

import com.dordato.ss.activity.UserVerificationCodeActivity;

public class ResendErrorListener extends RegisterMobileNoErrorListener {

    public ResendErrorListener(UserVerificationCodeActivity activity) {
        super(activity);
    }
}
