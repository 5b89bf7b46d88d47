/*
 * Parses the resend answer with the shared verificationCodeOf and stores the new code, staying on
 * the verification screen.
 */
package unnamed;

import com.android.volley.Response;
import com.dordato.ss.activity.UserVerificationCodeActivity;
import com.dordato.ss.util.AppSetting;

public class ResendSuccessListener implements Response.Listener<String> {

    private final UserVerificationCodeActivity activity;

    public ResendSuccessListener(UserVerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Integer verificationCode = RegisterMobileNoResponseListener.verificationCodeOf(activity, response);
        if (verificationCode != null) {
            // The code is stored as decimal text under VerificationCode, replacing the earlier
            // one. On an unreadable answer the old value is kept.
            AppSetting.setStringSharedPref(activity, "VerificationCode", String.valueOf(verificationCode));
        }
    }
}
