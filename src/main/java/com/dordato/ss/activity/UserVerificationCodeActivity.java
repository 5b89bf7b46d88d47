/*
 * Checks the SMS verification code that the user types against the code saved in shared
 * preferences, and offers resend, change-number and cancel actions. onCreate wires the four
 * buttons to listener classes that call back into resentVerificationCode, reEnterMobileNo and
 * verifyVerificationCode. The mobile number and code are read from shared preferences under
 * "MobileNo" and "VerificationCode", and "IsVerified" records the outcome. Resend goes through a
 * Volley queue that the activity owns; the queue is created in onCreate and stopped in onDestroy.
 */
package com.dordato.ss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dordato.ss.R;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.http.HttpConnection;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.AppSetting;
import com.dordato.ss.util.CommonUtil;

import unnamed.ResendClickListener;
import unnamed.ChangeNumberClickListener;
import unnamed.VerifyClickListener;
import unnamed.CancelClickListener;
import unnamed.ResendSuccessListener;
import unnamed.ResendErrorListener;

/**
 * This class is responsible for taking input for user verification code and
 * verifying it against the stored code
 * 
 */
public class UserVerificationCodeActivity extends ActionBarActivity {

	private static final String logTag = UserVerificationCodeActivity.class.getSimpleName();

	private Button verifyButton = null;
	private Button cancelButton = null;
	private Button resendButton = null;
	private Button changeNumberButton = null;
	private EditText codeInput = null;
	private TextView headingText = null;
	private TextView mobileMessage = null;
	private RequestQueue requestQueue = null;
	private ActionBar actionBar = null;
	/**
	 * Set only through setMobileNo; the methods shown read the number from shared preferences
	 * instead.
	 */
	private String mobileNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_verification_code);

		setActionBar();
		codeInput = (EditText) findViewById(R.id.verificationCodeInput);
		headingText = (TextView) findViewById(R.id.verificationHeading);
		mobileMessage = (TextView) findViewById(R.id.verificationMessage);
		// The message is filled from the stored "MobileNo", so it shows the number that the code
		// was sent to.
		mobileMessage.setText(getString(R.string.verification_message, AppSetting.getStringSharedPref(this, "MobileNo", "")));
		verifyButton = (Button) findViewById(R.id.verifyButton);
		cancelButton = (Button) findViewById(R.id.verificationCancelButton);
		resendButton = (Button) findViewById(R.id.resendButton);
		changeNumberButton = (Button) findViewById(R.id.changeNumberButton);

		CommonUtil.applyGujaratiFontForKey(headingText, this);
		CommonUtil.applyGujaratiFontForKey(mobileMessage, this);
		CommonUtil.applyGujaratiFontForKey(verifyButton, this);
		CommonUtil.applyGujaratiFontForKey(cancelButton, this);
		CommonUtil.applyGujaratiFontForKey(resendButton, this);
		CommonUtil.applyGujaratiFontForKey(changeNumberButton, this);
		CommonUtil.applyGujaratiFontForValue(codeInput, this);

		// One queue per activity; onDestroy stops it, so pending resend callbacks do not reach a
		// destroyed screen.
		requestQueue = Volley.newRequestQueue(this);

		resendButton.setOnClickListener(new ResendClickListener(this));
		changeNumberButton.setOnClickListener(new ChangeNumberClickListener(this));
		verifyButton.setOnClickListener(new VerifyClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));

	}

	/**
	 * This method is responsible for launching request to server for re-send of
	 * SMS based on given mobile no
	 */
	public void resentVerificationCode() {

		// The mobile number is taken from shared preferences, not from the mobileNo field, and is
		// put into the query string with String.format.
		String url = String.format("http://api.service.example/webservice1.asmx/ResendSMS?MobileNumber=%s",
				AppSetting.getStringSharedPref(this, "MobileNo", ""));
		CustomLogHandler.printDebuglog(logTag, "====Url===" + url);

		// When offline, an error dialog is shown and no progress dialog is opened, so there is
		// nothing for the listeners to dismiss.
		if (!HttpConnection.isNetConnected(this))
			DialogActivity.showDialog(this, getString(R.string.check_n_w), ExceptionConstants.SYSTEM_ERROR_CODE);
		else {

			DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 0);
			StringRequest oResendRequest = new StringRequest(Method.GET, url, new ResendSuccessListener(this), new ResendErrorListener(UserVerificationCodeActivity.this));
			// Volley's DefaultRetryPolicy takes the timeout in milliseconds, so 300000 gives a
			// five-minute timeout with one retry.
			oResendRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
			requestQueue.add(oResendRequest);

		}

	}

	/**
	 * This method is responsible for changing the mobile no
	 */
	public void reEnterMobileNo() {

		// Clears the stored number and code and resets "IsVerified", so the app treats the user as
		// unregistered until a new number is entered.
		AppSetting.setStringSharedPref(this, "MobileNo", null);
		AppSetting.setStringSharedPref(this, "VerificationCode", null);
		AppSetting.setBooleanSharedPref(this, "IsVerified", false);
		startActivity(new Intent(UserVerificationCodeActivity.this, MobileNumberActivity.class));
		// Finishing means that Back from the number screen does not return to this stale code
		// screen.
		finish();

	}

	/**
	 * This method is responsible for verifying verification code
	 */
	public void verifyVerificationCode() {

		// The comparison ignores case. On a match, verification is saved before MainActivity
		// starts with "IsEdit" false, and this screen finishes so that it leaves the back stack.
		// On a mismatch, an error is shown on the input field and nothing is stored.
		if (codeInput.getText().toString().equalsIgnoreCase(AppSetting.getStringSharedPref(this, "VerificationCode", ""))) {

			AppSetting.setBooleanSharedPref(this, "IsVerified", true);
			Intent oIntent = new Intent(UserVerificationCodeActivity.this, MainActivity.class);
			oIntent.putExtra("IsEdit", false);
			startActivityForResult(oIntent, 1);
			finish();
		} else
			codeInput.setError(getString(R.string.wrong_verification_code));

	}

	/**
	 * This method is responsible for setting actionbar
	 */
	public void setActionBar() {

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getString(R.string.verification_title));

	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();

	}

	/**
	 * @return the codeInput
	 */
	public static EditText getCodeInput(UserVerificationCodeActivity oParent) {
		return oParent.codeInput;
	}

	/**
	 * @return the logTag
	 */
	public static String getLogTag() {
		return logTag;
	}

	/**
	 * @param mobileNo
	 *            the mobileNo to set
	 */
	public static void setMobileNo(UserVerificationCodeActivity oParent, String mobileNo) {
		oParent.mobileNo = mobileNo;
	}

}
