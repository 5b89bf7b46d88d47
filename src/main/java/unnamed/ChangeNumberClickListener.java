/*
 * Click listener that sends the verification screen back to mobile number entry through
 * UserVerificationCodeActivity.reEnterMobileNo; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.UserVerificationCodeActivity;

public class ChangeNumberClickListener implements View.OnClickListener {

    private final UserVerificationCodeActivity activity;

    public ChangeNumberClickListener(UserVerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reEnterMobileNo();
    }
}
