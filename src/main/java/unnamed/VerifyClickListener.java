/*
 * Forwards a click straight to UserVerificationCodeActivity.verifyVerificationCode; the listener
 * keeps no state besides the activity.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.UserVerificationCodeActivity;

public class VerifyClickListener implements View.OnClickListener {

    private final UserVerificationCodeActivity activity;

    public VerifyClickListener(UserVerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.verifyVerificationCode();
    }
}
