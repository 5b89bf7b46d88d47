/*
 * Runs the Jan Bhagidari form. It loads an existing upload record when opened for editing or
 * starts a blank one, hosts JanBhagidariFragment for the fields, and copies those fields into one
 * UploadVo before each save or sync. Saving validates with FormValidator and then inserts or
 * updates through UploadDao. Syncing validates, builds a URL and parameters with WSUtil, and
 * starts a WSCaller whose reply comes back through onResponse. For a new form, a two-step
 * ShowcaseView tour points at the view and info menu items, advanced by onClick, and confirmation
 * dialogs report back through the ISimpleDialogListener methods, where request code 2 means leave
 * the screen.
 */
package com.dordato.ss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.dordato.ss.R;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.db.DBConstant;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.fragment.JanBhagidariFragment;
import com.dordato.ss.http.HttpConnection;
import com.dordato.ss.http.Requester;
import com.dordato.ss.http.WSCaller;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.AppSetting;
import com.dordato.ss.util.CommonUtil;
import com.dordato.ss.util.FormValidator;
import com.dordato.ss.util.WSUtil;
import com.dordato.ss.vo.UploadVo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import unnamed.JanBhagidariResponseTask;

public class JanBhagidariActivity extends ActionBarActivity implements Requester, ISimpleDialogListener, View.OnClickListener {

    private static final String logTag = JanBhagidariActivity.class.getSimpleName();
    private ActionBar actionBar = null;
    private JanBhagidariFragment formFragment;
    /**
     * Row key taken from the "UploadId" extra; it is -1 when the extra is absent.
     */
    private int uploadId = -1;
    private boolean editLocked = false;
    private boolean editMode;
    private String mobileNo = null;
    private UploadDao uploadDao;
    private UploadVo uploadVo = null;
    /**
     * Reset to 0 at the start of every sync, and read and written by other code through the static
     * accessors.
     */
    private int retryCount = 0;
    private ShowcaseView showcaseView;
    /**
     * Counts tour button presses: at 0 the highlight moves to the info item, and at any higher
     * value the tour is hidden.
     */
    private int tourStep = 0;


    public static UploadDao getUploadDao(JanBhagidariActivity janBhagidariActivity) {
        return janBhagidariActivity.uploadDao;
    }

    public static UploadVo getUploadVoOf(JanBhagidariActivity janBhagidariActivity) {
        return janBhagidariActivity.uploadVo;
    }

    public static void setRetryCount(JanBhagidariActivity janBhagidariActivity, int retryCount) {
        janBhagidariActivity.retryCount = retryCount;
    }

    public static int getRetryCount(JanBhagidariActivity janBhagidariActivity) {
        return janBhagidariActivity.retryCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadDao = new UploadDao();
        mobileNo = AppSetting.getStringSharedPref(this, "MobileNo", "");
        uploadId = getIntent().getIntExtra("UploadId", -1);
        editMode = getIntent().getBooleanExtra("IsEdit", false);
        if (editMode) {
            try {
                // Fetches the rows whose UploadId equals the extra and takes the first one. A
                // CustomException is logged and leaves uploadVo null.
                uploadVo = uploadDao.getUploadData(null, new String[]{"UploadId"}, new String[]{String.valueOf(uploadId)}, null, null, null, "AND").get(0);
            } catch (CustomException e) {
                CustomLogHandler.printErrorlog(e);
            }
            // A missing record, or one whose status is still UPLOAD_STATUS_SAVED, gives editLocked
            // false; any other status gives true.
            if (uploadVo == null || (uploadVo != null && uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED)) {
                editLocked = false;
            } else {
                editLocked = true;
            }
        } else {
            uploadVo = new UploadVo();
        }
        CustomLogHandler.printDebuglog(logTag, "=====Is Edit====" + editMode);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        setContentView(R.layout.activity_jan_bhagidari);
        // On a fresh start the fragment is added under a tag. After recreation the fragment
        // manager has already restored it, so it is only looked up by container id, which avoids
        // stacking a second copy.
        if (savedInstanceState == null) {
            formFragment = new JanBhagidariFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.jan_bhagidari_form_container, formFragment, JanBhagidariFragment.class.getSimpleName());
            transaction.commit();
        } else {
            formFragment = (JanBhagidariFragment) getSupportFragmentManager().findFragmentById(R.id.jan_bhagidari_form_container);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // Checks the database before the base class resumes, on every return to this screen.
        Common.checkDB(JanBhagidariActivity.this);
        super.onResume();
    }

    public UploadVo getUploadVo() {
        return uploadVo;
    }

    public boolean isEdit() {
        return editMode;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only new forms get this menu and the tour; in edit mode nothing is inflated from this
        // resource.
        if (!editMode) {
            getMenuInflater().inflate(R.menu.menu_jan_bhagidari, menu);
            ActionItemTarget target = new ActionItemTarget(this, R.id.menu_view);
            // The tour is built only on Honeycomb and later, so showcaseView stays null on older
            // devices, and onBackPressed checks for that.
            if (CommonUtil.isHoneycombAndHigher()) {
                // singleShot(2) makes the library remember this tour under id 2, so it is shown
                // only once.
                showcaseView = new ShowcaseView.Builder(this).setStyle(R.style.ShowcaseTourStyle).setOnClickListener(this).singleShot(2).
                        build();
                showcaseView.setContentTitle(getString(R.string.jan_bhagidari_device_tour_title));
                showcaseView.setContentText(getString(R.string.jan_bhagidari_device_tour_message));
                showcaseView.setShowcase(target, true);
                showcaseView.setButtonText(getString(R.string.next));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void setUploadData(int status) {
        // Every save or sync overwrites these fields from the fragment, so the record always
        // reflects the current screen. The user id is fixed at -1 and the report type at Jan
        // Bhagidari.
        uploadVo.setUserId(-1);
        uploadVo.setReportType(DBConstant.REPORT_TYPE_JAN_BHAGIDARI);
        uploadVo.setUploadStatus(status);
        uploadVo.setMobileNo(mobileNo);
        uploadVo.setFirstName(formFragment.getName());
        uploadVo.setMembers(formFragment.getMembers());
        uploadVo.setContacts(formFragment.getContacts());
        uploadVo.setGender(formFragment.getGender());
        uploadVo.setComplainLocationAddress(formFragment.getComplainLocationAddress());
        uploadVo.setFirstPhotoPath(formFragment.getFirstPhotoPath());
        uploadVo.setSecondPhotoPath(formFragment.getSecondPhotoPath());
        uploadVo.setGPSLocation(formFragment.getGPSLocation());
        uploadVo.setDateTime(formFragment.getDateTime());
    }

    private void openViewActivity() {
        Intent intent = new Intent(JanBhagidariActivity.this, ViewJanBhagidariActivity.class);
        startActivity(intent);
    }

    public void saveRecordInDatabase() {
        try {
            // Both branches store status SAVED and validate first. A non-empty message shows a
            // dialog and nothing is written.
            if (isEdit()) {
                setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
                CustomLogHandler.printDebuglog(logTag, "===Upload Data=====" + uploadVo);
                String errorMessage = FormValidator.validateJanBhagidariForm(uploadVo, JanBhagidariActivity.this);
                if (errorMessage != null && errorMessage.length() > 0) {
                    DialogActivity.showNativeDialog(JanBhagidariActivity.this, errorMessage, ExceptionConstants.SYSTEM_ERROR_CODE);
                } else {
                    // Edits update the row matching the record's own UploadId, and the user stays
                    // on this screen.
                    uploadDao.updateUploadData(uploadVo, new String[]{"UploadId"}, new String[]{String.valueOf(uploadVo.getUploadId())});
                    formFragment.resetAllConstrols();
                    Toast.makeText(JanBhagidariActivity.this, getString(R.string.record_saved), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                }
            } else {
                setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
                String errorMessage = FormValidator.validateJanBhagidariForm(uploadVo, JanBhagidariActivity.this);
                if (errorMessage != null && errorMessage.length() > 0) {
                    DialogActivity.showNativeDialog(JanBhagidariActivity.this, errorMessage, ExceptionConstants.SYSTEM_ERROR_CODE);
                } else {
                    // New records are inserted, then the form is cleared and the list screen opens
                    // on top of this one.
                    uploadDao.insertUploadData(uploadVo);
                    Toast.makeText(JanBhagidariActivity.this, getString(R.string.record_saved), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    formFragment.resetAllConstrols();
                    openViewActivity();
                }
            }
        } catch (CustomException ce) {
            // Database errors are only logged: no message is shown and no result is set.
            CustomLogHandler.printErrorlog(ce);
        }

    }

    public void showConfirmationDialog(int requestCode, String message) {
        final SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(
                JanBhagidariActivity.this, JanBhagidariActivity.this, getSupportFragmentManager(), requestCode);
        builder.setTitle(getString(R.string.confirmation));
        builder.setMessage(message);
        builder.setPositiveButtonText(getString(R.string.ok));
        builder.setNegativeButtonText(getString(R.string.cancel));
        builder.setRequestCode(requestCode).setTag("custom-tag");
        builder.show();
    }

    public static void resetForm(JanBhagidariActivity janBhagidariActivity) {
        janBhagidariActivity.formFragment.resetAllConstrols();
    }

    public void syncFormOnServer() {
        // Each sync starts a fresh retry count, which the response handling can read and raise
        // through the static accessors.
        retryCount = 0;
        setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
        String errorMessage = FormValidator.validateJanBhagidariForm(uploadVo, JanBhagidariActivity.this);
        if (errorMessage != null && errorMessage.length() > 0) {
            DialogActivity.showNativeDialog(JanBhagidariActivity.this, errorMessage, ExceptionConstants.SYSTEM_ERROR_CODE);
        } else {
            if (uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED) {
                // WSUtil returns the endpoint in element 0 and the parameter string in element 1.
                String[] responseArray = WSUtil.getWebServiceUrl(uploadVo, JanBhagidariActivity.this);
                String url = responseArray[0];
                String params = responseArray[1];
                if (!HttpConnection.isNetConnected(JanBhagidariActivity.this)) {
                    DialogActivity.showDialog(JanBhagidariActivity.this, getString(R.string.check_n_w), ExceptionConstants.SYSTEM_ERROR_CODE);
                } else {
                    DialogActivity.showProgressDialog(JanBhagidariActivity.this, getString(R.string.please_wait), 0);
                    // Runs with request code 0 and this activity as the Requester, so the result
                    // returns through onResponse. The progress dialog opened above stays up while
                    // the call runs.
                    WSCaller wsCaller = new WSCaller(JanBhagidariActivity.this, url, params, JanBhagidariActivity.this, 0, uploadVo);
                    wsCaller.start();
                }
            }
        }
    }

    @Override
    public void onResponse(final String response, final int requestCode, final CustomException ce) {
        // Replies that arrive after the activity has started finishing are dropped. Otherwise
        // handling moves to the UI thread.
        if (!isFinishing()) {
            runOnUiThread(new JanBhagidariResponseTask(this, response, ce));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_view:
                openViewActivity();
                break;
            case R.id.menu_info:
                Intent intent = new Intent(JanBhagidariActivity.this, InfoActivity.class);
                // Opens the info screen with request code 24. That screen returns RESULT_OK only
                // when its data changed.
                startActivityForResult(intent, 24);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The first press moves the highlight from the view item to the info item and relabels the
        // button, and the next press hides the tour. For example, two presses leave tourStep at 2
        // with the tour hidden.
        switch (tourStep) {
            case 0:
                ActionItemTarget target = new ActionItemTarget(this, R.id.menu_info);
                showcaseView.setContentTitle(getString(R.string.device_info_title));
                showcaseView.setContentText(getString(R.string.device_info_message));
                showcaseView.setButtonText(getString(R.string.got_it));
                showcaseView.setShowcase(target, true);
                break;
            case 1:
                showcaseView.hide();
                break;
            default:
                showcaseView.hide();
                break;
        }
        tourStep++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the tour is visible, back only dismisses it instead of leaving the screen.
        if (!editMode && showcaseView != null && showcaseView.isShown()) {
            showcaseView.hide();
        } else super.onBackPressed();

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Code 2 calls the base back handling directly, which skips the tour check in this class's
        // onBackPressed. Every other code is passed to the form fragment if one exists.
        if (requestCode == 2) {
            super.onBackPressed();
        } else if (formFragment != null) {
            formFragment.onPositiveButtonClicked(requestCode);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(String string) {

    }
}
