/*
 * Robolectric tests that drive the sign-in screens end to end against a WebServiceStandIn server
 * started for each test. They launch the launcher activity as the home screen would and click real
 * buttons. They wait on background requests with TestSupport.waitFor, then check preferences,
 * field errors, dialog messages and the next started activity. Within a test, preferences written
 * by earlier steps stay in place, so later launches see the flags and codes those steps stored.
 */
package com.dordato.ss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordato.ss.activity.MainActivity;
import com.dordato.ss.activity.MobileNumberActivity;
import com.dordato.ss.activity.UserVerificationCodeActivity;
import com.dordato.ss.util.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import standin.WebServiceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start routing, registering the mobile number against the stand-in, verifying, resending, changing it. */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {

    /**
     * Ten digits, so it passes the \d{10} check; the code the server issues for it is what later
     * steps compare against.
     */
    private static final String MOBILE_NO = "9876543210";
    /**
     * Application context shared by launches, preference reads and resource lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private WebServiceStandIn server;

    @Before
    public void setUp() {
        // Each test gets a server of its own, stopped in tearDown.
        server = WebServiceStandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the manifest's launcher activity, as the home screen would. */
    private Activity launch() throws Exception {
        // The activity is resolved from the package manager rather than named, so the test follows
        // whichever activity the manifest marks as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so any routing done in those callbacks has
        // happened before it returns.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the recorded intent, so a second call on the same
        // activity returns the next one or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The message of the latest dialog shown, when it is a message dialog rather than the progress one. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is an AlertDialog subclass, so it is filtered out here; otherwise a
        // progress dialog still on screen would be reported in place of the message.
        return dialog == null || dialog instanceof android.app.ProgressDialog ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Registers MOBILE_NO on the launcher screen and opens the verification screen it leads to. */
    private UserVerificationCodeActivity registerAndOpenVerification() throws Exception {
        final Activity activity = launch();
        ((EditText) activity.findViewById(R.id.mobileNoInput)).setText(MOBILE_NO);
        activity.findViewById(R.id.confirmMobileNoButton).performClick();
        // Registration runs off the main thread, so the launcher activity finishing signals that
        // the answer arrived and the next screen was started.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(UserVerificationCodeActivity.class.getName(), nextScreen(activity));
        // Built separately because Robolectric only records the started intent and does not bring
        // the next activity up.
        return Robolectric.buildActivity(UserVerificationCodeActivity.class).setup().get();
    }

    @Test
    public void firstLaunchShowsTheMobileNumberScreenAndAVerifiedUserGoesStraightHome() throws Exception {
        Activity first = launch();
        assertTrue(first instanceof MobileNumberActivity);
        assertFalse(first.isFinishing());
        // No next screen: an unverified user stays on MobileNumberActivity.
        assertNull(nextScreen(first));

        // Setting IsVerified is all a later launch needs to finish at once and route to
        // MainActivity.
        AppSetting.setBooleanSharedPref(app, "IsVerified", true);
        Activity later = launch();
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(later));
    }

    @Test
    public void aNumberIsSentOnlyWhenItIsTenDigitsAndTheNetworkIsUp() throws Exception {
        Activity activity = launch();
        EditText input = (EditText) activity.findViewById(R.id.mobileNoInput);
        // Each invalid entry gets the field error and goes no further.
        for (String invalid : new String[] { "", "98765" }) {
            input.setText(invalid);
            activity.findViewById(R.id.confirmMobileNoButton).performClick();
            assertEquals(app.getString(R.string.err_invalid_mobile_no), String.valueOf(input.getError()));
        }
        // With no active network the check fails before any request: the dialog shows check_n_w,
        // and the server never records the number.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        input.setText(MOBILE_NO);
        activity.findViewById(R.id.confirmMobileNoButton).performClick();
        assertEquals(app.getString(R.string.check_n_w), dialogMessage());
        assertNull(server.codeFor(MOBILE_NO));
        assertNull(server.codeFor(""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registeringStoresTheServersCodeAndOnlyThatCodeVerifies() throws Exception {
        UserVerificationCodeActivity verification = registerAndOpenVerification();
        // The stored code must equal the one the server issued for this number, and the
        // verification message must name the number.
        assertEquals(server.codeFor(MOBILE_NO), AppSetting.getStringSharedPref(app, "VerificationCode", null));
        assertTrue(((TextView) verification.findViewById(R.id.verificationMessage)).getText().toString().contains(MOBILE_NO));

        EditText code = (EditText) verification.findViewById(R.id.verificationCodeInput);
        code.setText("0000");
        verification.findViewById(R.id.verifyButton).performClick();
        // A wrong code gets a field error with that resource's text and leaves IsVerified unset.
        assertEquals(app.getString(0x7f070099), String.valueOf(code.getError()));
        assertFalse(AppSetting.getBooleanSharedPref(app, "IsVerified", false));

        // The right code leads to MainActivity. Verification is also kept, so a fresh launch now
        // routes there too.
        code.setText(server.codeFor(MOBILE_NO));
        verification.findViewById(R.id.verifyButton).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(verification));
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
    }

    @Test
    public void resendStoresTheCodeTheServerAnswersAndAnUnknownNumberShowsTheError() throws Exception {
        final UserVerificationCodeActivity verification = registerAndOpenVerification();
        // The stored code is overwritten first, so the wait below can only succeed once the resend
        // answer replaces it.
        AppSetting.setStringSharedPref(app, "VerificationCode", "0000");
        verification.findViewById(R.id.resendButton).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.codeFor(MOBILE_NO).equals(AppSetting.getStringSharedPref(app, "VerificationCode", null));
            }
        });

        // A number the server never registered makes the next resend fail, which shows that resend
        // reads MobileNo from preferences.
        AppSetting.setStringSharedPref(app, "MobileNo", "9000000000");
        verification.findViewById(R.id.resendButton).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app.getString(R.string.err_request_failed).equals(dialogMessage());
            }
        });
        // The failed resend leaves VerificationCode untouched, since ResendSuccessListener stores
        // only a parsed code.
        assertEquals(server.codeFor(MOBILE_NO), AppSetting.getStringSharedPref(app, "VerificationCode", null));
    }

    @Test
    public void changeNumberClearsTheStoredNumberAndGoesBack() throws Exception {
        UserVerificationCodeActivity verification = registerAndOpenVerification();
        verification.findViewById(R.id.changeNumberButton).performClick();
        // Both the number and its code are removed, and the verification screen finishes and
        // returns to MobileNumberActivity.
        assertNull(AppSetting.getStringSharedPref(app, "MobileNo", null));
        assertNull(AppSetting.getStringSharedPref(app, "VerificationCode", null));
        assertEquals(MobileNumberActivity.class.getName(), nextScreen(verification));
        assertTrue(verification.isFinishing());
    }
}
