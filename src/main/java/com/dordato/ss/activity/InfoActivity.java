/*
 * Shows the registered mobile number, the app version and local storage counts, and hosts static
 * helpers that download lookup forms and import them on a background thread. On creation it opens
 * a progress dialog and asks UploadDao to delete unused media, with this activity as the listener.
 * The deletion callback and the backup callback arrive through the listener methods and are posted
 * to the UI thread. The Volley queue and the cached text are static, so every instance and the
 * static download helper share them. A dataChanged flag, set from outside through markDataChanged,
 * decides whether leaving the screen reports RESULT_OK to the caller.
 */
package com.dordato.ss.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dordato.ss.R;
import com.dordato.ss.common.BackUpListener;
import com.dordato.ss.common.DeleteUnusedMediaListener;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.dao.ComplainRelatedToDao;
import com.dordato.ss.dao.ComplainTypeDao;
import com.dordato.ss.dao.NagarPalikaDao;
import com.dordato.ss.dao.TalukaDao;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.dao.VillageDao;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.http.HttpConnection;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.AppSetting;
import com.dordato.ss.util.CommonUtil;
import com.dordato.ss.util.MemoryUtil;

import unnamed.BackUpCompletedTask;
import unnamed.DeletionCompletedTask;
import unnamed.DownloadFormsErrorListener;
import unnamed.DownloadFormsResponseListener;
import unnamed.InfoPrimaryButtonClickListener;
import unnamed.InfoSecondaryButtonClickListener;
import unnamed.LookupDataImportTask;

public class InfoActivity extends ActionBarActivity implements BackUpListener, DeleteUnusedMediaListener {

    /**
     * Static and created lazily by whichever of onCreate or downloadForms runs first, so one queue
     * serves every caller for the life of the process.
     */
    private static RequestQueue requestQueue = null;
    /**
     * Process-wide value that is read and written only through the static accessors below.
     */
    private static String cachedText = "";
    private static final String logTag = InfoActivity.class.getSimpleName();
    private TextView mobileNoView = null;
    private TextView versionView = null;
    private Button primaryButton = null;
    private Button secondaryButton = null;
    private TextView storageInfoView = null;
    private ActionBar actionBar = null;
    private UploadDao uploadDao = null;
    /**
     * Cleared on each creation. Once it is true, both back and home finish with RESULT_OK so the
     * calling screen can tell that something changed.
     */
    private boolean dataChanged = false;
    private String mobileNo = null;

    public static UploadDao getUploadDao(InfoActivity infoActivity) {
        return infoActivity.uploadDao;
    }

    public static void markDataChanged(InfoActivity infoActivity) {
        infoActivity.dataChanged = true;
    }

    public static String getCachedText() {
        return cachedText;
    }

    public static void setCachedText(String cachedText) {
        InfoActivity.cachedText = cachedText;
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setActionBar();

        mobileNo = AppSetting.getStringSharedPref(this, "MobileNo", "");
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(InfoActivity.this);
        }
        dataChanged = false;
        uploadDao = new UploadDao();
        mobileNoView = (TextView) findViewById(R.id.appInfoMobileNoValue);
        versionView = (TextView) findViewById(R.id.appInfoVersionValue);
        primaryButton = (Button) findViewById(R.id.infoPrimaryButton);
        secondaryButton = (Button) findViewById(R.id.infoSecondaryButton);
        storageInfoView = (TextView) findViewById(R.id.infoStorageValue);

        // The dialog opened here is meant to stay up while the deletion started on the next line
        // runs; that deletion reports back through onDeletionCompleted.
        DialogActivity.showProgressDialog(InfoActivity.this, getString(R.string.validating), 0);
        uploadDao.deleteAllUnusedMedia(InfoActivity.this, InfoActivity.this);
        // Fills the storage line right away with the counts as they stand before deletion has
        // finished. The static updateStorageInfo overload lets other code refresh it afterwards.
        updateStorageInfo();

        mobileNoView.setText(mobileNo);
        versionView.setText(CommonUtil.getAppVersionName(this));

        primaryButton.setOnClickListener(new InfoPrimaryButtonClickListener(this));
        secondaryButton.setOnClickListener(new InfoSecondaryButtonClickListener(this));
    }

    public static void importLookupData(String lookupData, Context context, int requestCode) {
        ComplainTypeDao complainTypeDao = new ComplainTypeDao();
        ComplainRelatedToDao complainRelatedToDao = new ComplainRelatedToDao();
        NagarPalikaDao nagarPalikaDao = new NagarPalikaDao();
        TalukaDao talukaDao = new TalukaDao();
        VillageDao villageDao = new VillageDao();
        // A null payload starts no thread. Otherwise the import runs off the UI thread with fresh
        // DAO instances, and requestCode is passed through to the task.
        if (lookupData != null) {
            Thread th = new Thread(new LookupDataImportTask(lookupData, context, complainRelatedToDao, complainTypeDao,
                    nagarPalikaDao, talukaDao, villageDao, requestCode));
            th.start();
        }
    }

    public static void downloadForms(final Context context, final int requestCode) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        String url = "http://www.service-host.example/webservice1.asmx/GetDownload";
        CustomLogHandler.printDebuglog(logTag, "====Url===" + url);
        // Without a connection only an error dialog is shown and no request is queued.
        if (!HttpConnection.isNetConnected(context)) {
            DialogActivity.showDialog(context, context.getString(R.string.check_n_w), ExceptionConstants.SYSTEM_ERROR_CODE);
        } else {
            DialogActivity.showProgressDialog(context, context.getString(R.string.please_wait), 0);
            // The lookup tables stay as they are until LookupDataImportTask replaces them with the answer.
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new DownloadFormsResponseListener(context, requestCode), new DownloadFormsErrorListener(context));
            // Sets a five-minute initial timeout (300000 ms), one retry and a backoff multiplier
            // of 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
            requestQueue.add(request);
        }
    }

    @Override
    public void onBackUpCompleted(final String result) {
        // The backup callback can come from a worker thread, so the follow-up work is posted to
        // the UI thread, where views may be touched.
        runOnUiThread(new BackUpCompletedTask(this, result));
    }

    public static void updateStorageInfo(InfoActivity infoActivity) {
        infoActivity.updateStorageInfo();
    }

    private void updateStorageInfo() {
        // Fills the storage_info format string in a fixed argument order: total and clearable
        // images, total and clearable reports, then free internal and external memory. This order
        // has to match the placeholders in that resource.
        storageInfoView.setText(getString(R.string.storage_info, uploadDao.getTotalImages(), uploadDao.getClearableImages(), uploadDao.getTotalReports(), uploadDao.getClearableReports(),
                MemoryUtil.getAvailableInternalMemorySize(), MemoryUtil.getAvailableExternalMemorySize()));
    }

    public void setActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getString(R.string.app_info));
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home mirrors onBackPressed, so both ways out report RESULT_OK when data changed.
                if (dataChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDeletionCompleted(String result) {
        // Posted to the UI thread for the same reason as backups. The task receives only the
        // activity, not the result string.
        runOnUiThread(new DeletionCompletedTask(this));
    }
}
