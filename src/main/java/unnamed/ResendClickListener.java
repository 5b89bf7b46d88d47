/*
 * Forwards a click straight to UserVerificationCodeActivity.resentVerificationCode; the listener
 * keeps no state besides the activity.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.UserVerificationCodeActivity;

public class ResendClickListener implements View.OnClickListener {

    private final UserVerificationCodeActivity activity;

    public ResendClickListener(UserVerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resentVerificationCode();
    }
}
