/*
 * Checks the typed mobile number and, only when it passes, hands it to MobileNumberActivity to
 * register.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dordato.ss.R;
import com.dordato.ss.activity.MobileNumberActivity;

public class RegisterMobileNoClickListener implements View.OnClickListener {

    private final MobileNumberActivity activity;

    public RegisterMobileNoClickListener(MobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditText mobileNoInput = MobileNumberActivity.getMobileNoInput(activity);
        String mobileNo = mobileNoInput.getText().toString();
        // a mobile number is ten digits; anything else is not sent
        if (!mobileNo.matches("\\d{10}")) {
            mobileNoInput.setError(activity.getString(R.string.err_invalid_mobile_no));
            return;
        }
        // The number is stored on the activity first, because registerMobileNo takes no argument
        // and must find the number there.
        MobileNumberActivity.setPendingMobileNo(activity, mobileNo);
        activity.registerMobileNo();
    }
}
