/*
 * First step of registration. If the device is already verified, the activity jumps straight to
 * the main screen; otherwise it asks for a mobile number and sends it to a web service with
 * Volley. The click listeners drive registration, and
 * storeVerificationCodeAndRedirectToVerificationScreen saves the number and the code in shared
 * preferences before handing over to UserVerificationCodeActivity. A pending number is kept per
 * instance and exposed through the static accessors.
 */
package com.dordato.ss.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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

import unnamed.MobileNumberSecondaryClickListener;
import unnamed.RegisterMobileNoClickListener;
import unnamed.RegisterMobileNoErrorListener;
import unnamed.RegisterMobileNoResponseListener;

public class MobileNumberActivity extends ActionBarActivity {

    public static final String TAG = MobileNumberActivity.class.getSimpleName();
    private String pendingMobileNo = "";
    private Button registerButton = null;
    private Button secondaryButton = null;
    private EditText mobileNoInput = null;
    private TextView labelView = null;
    private ActionBar actionBar = null;
    /**
     * Owned by this instance, unlike the static queue in InfoActivity, and stopped when the
     * activity is destroyed.
     */
    private RequestQueue requestQueue = null;

    public static void setPendingMobileNo(MobileNumberActivity mobileNumberActivity, String pendingMobileNo) {
        mobileNumberActivity.pendingMobileNo = pendingMobileNo;
    }

    public static String getPendingMobileNo(MobileNumberActivity mobileNumberActivity) {
        return mobileNumberActivity.pendingMobileNo;
    }

    public static EditText getMobileNoInput(MobileNumberActivity mobileNumberActivity) {
        return mobileNumberActivity.mobileNoInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A verified device skips this screen. Finishing and returning before setContentView
        // leaves every view field and the queue null.
        if (AppSetting.getBooleanSharedPref(this, "IsVerified", false)) {
            startActivity(new Intent(MobileNumberActivity.this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_moble_no);
        setActionBar();
        requestQueue = Volley.newRequestQueue(MobileNumberActivity.this);
        mobileNoInput = (EditText) findViewById(R.id.mobileNoInput);
        registerButton = (Button) findViewById(R.id.confirmMobileNoButton);
        secondaryButton = (Button) findViewById(R.id.primaryActionButton);
        labelView = (TextView) findViewById(R.id.mobileNoInstruction);
        // The instruction label and the buttons use the key font, and the input field uses the
        // value font.
        CommonUtil.applyGujaratiFontForKey(labelView, this);
        CommonUtil.applyGujaratiFontForValue(mobileNoInput, this);
        CommonUtil.applyGujaratiFontForKey(registerButton, this);
        CommonUtil.applyGujaratiFontForKey(secondaryButton, this);
        registerButton.setOnClickListener(new RegisterMobileNoClickListener(this));
        secondaryButton.setOnClickListener(new MobileNumberSecondaryClickListener(this));
    }

    public void setActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getString(R.string.app_name));
    }

    @Override
    protected void onDestroy() {
        // The null check covers the verified path, where onCreate returned before the queue was
        // made.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void storeVerificationCodeAndRedirectToVerificationScreen(int verificationCode) {
        // The number is read from the input field itself, so the field must still hold the number
        // that was registered. The code is stored as its decimal string; for example, 4821 becomes
        // "4821".
        AppSetting.setStringSharedPref(MobileNumberActivity.this, "MobileNo", mobileNoInput.getText().toString());
        AppSetting.setStringSharedPref(MobileNumberActivity.this, "VerificationCode", String.valueOf(verificationCode));
        Intent userVerifyIntent = new Intent(MobileNumberActivity.this, UserVerificationCodeActivity.class);
        startActivity(userVerifyIntent);
        // Finishing removes this screen from the back stack, so pressing back on the verification
        // screen does not return here.
        finish();
    }

    public void registerMobileNo() {
        // the entered number is encoded so it stays a single query value
        String url = String.format("http://www.service-host.example/webservice1.asmx/InsertMobileNumber?MobileNumber=%s",
                Uri.encode(mobileNoInput.getText().toString()));
        CustomLogHandler.printDebuglog(TAG, "====Url===" + url);
        // With no connection only an error dialog appears and no request is made.
        if (!HttpConnection.isNetConnected(MobileNumberActivity.this)) {
            DialogActivity.showDialog(MobileNumberActivity.this, getString(R.string.check_n_w), ExceptionConstants.SYSTEM_ERROR_CODE);
        } else {
            DialogActivity.showProgressDialog(MobileNumberActivity.this, getString(R.string.please_wait), 0);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new RegisterMobileNoResponseListener(this), new RegisterMobileNoErrorListener(this));
            // Five-minute initial timeout with a single retry, the same settings as the forms
            // download.
            request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
            requestQueue.add(request);
        }
    }
}
