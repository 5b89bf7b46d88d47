/*
 * Screen for filing a new complaint or editing a stored one. ComplainFragment holds the form, and
 * this activity copies its fields into a single UploadVo, validates it, and then either stores it
 * through UploadDao or sends it to a web service. onCreate reads the UploadId and IsEdit extras
 * and loads the stored record in edit mode or starts a blank one. It also calls
 * InfoActivity.downloadForms when the lookup tables are empty. saveRecordInDatabase and
 * syncFormOnServer both call setUploadData and FormValidator before acting, so the fragment must
 * already exist. Server replies arrive in onResponse and are handed, with this activity, to a
 * ResponseRunnable on the UI thread.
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
import com.dordato.ss.dao.ComplainRelatedToDao;
import com.dordato.ss.dao.NagarPalikaDao;
import com.dordato.ss.dao.TalukaDao;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.db.DBConstant;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.fragment.ComplainFragment;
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

import unnamed.ResponseRunnable;

public class ComplainActivity extends ActionBarActivity
  implements View.OnClickListener, Requester, ISimpleDialogListener
{
  private static final String TAG = ComplainActivity.class.getSimpleName();
  private ComplainFragment complainFragment;
  private ActionBar actionBar = null;
  /**
   * Stays -1 when the launching intent has no UploadId extra; in edit mode it picks which stored
   * row to load.
   */
  private int uploadId = -1;
  private boolean isEdit;
  private boolean isUploadRejected = false;
  private UploadDao uploadDao;
  /**
   * Becomes true once the nagar palika and complain-related-to tables hold rows, or after
   * bindAdapters runs; it is kept across recreation through onSaveInstanceState.
   */
  private boolean isDataDownloaded = false;
  private String mobileNo = null;
  private UploadVo uploadVo = null;
  /**
   * syncFormOnServer resets this to zero at the start of each sync; the static setter and getter
   * let code outside the activity change it during that sync.
   */
  private int retryCount = 0;
  private ShowcaseView showcaseView;
  /**
   * Counts presses on the tour's button: press 0 moves the highlight to the info item, and any
   * later press hides the tour.
   */
  private int showcaseStep = 0;

  // Accessors used by the response handler
  public static UploadDao getUploadDao(ComplainActivity complainActivity)
  {
    return complainActivity.uploadDao;
  }

  public static UploadVo getUploadVoOf(ComplainActivity complainActivity)
  {
    return complainActivity.uploadVo;
  }

  public static void setRetryCount(ComplainActivity complainActivity, int retryCount)
  {
    complainActivity.retryCount = retryCount;
  }

  public static int getRetryCount(ComplainActivity complainActivity)
  {
    return complainActivity.retryCount;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // The restored flag is read first; the database check below may still set it to true.
      this.isDataDownloaded = savedInstanceState.getBoolean("m_isDataDownloaded");
    }
    CustomLogHandler.printDebuglog(TAG, "======mIsDataDownloaded====" + this.isDataDownloaded);

    this.uploadDao = new UploadDao();
    // Holds an empty string when no number was stored; each UploadVo built by setUploadData gets
    // this value.
    this.mobileNo = AppSetting.getStringSharedPref(this, "MobileNo", "");

    this.uploadId = getIntent().getIntExtra("UploadId", -1);
    this.isEdit = getIntent().getBooleanExtra("IsEdit", false);
    NagarPalikaDao nagarPalikaDao = new NagarPalikaDao();
    TalukaDao talukaDao = new TalukaDao();
    ComplainRelatedToDao complainRelatedToDao = new ComplainRelatedToDao();
    // Both lookup tables must have rows for the form's lists to be filled; otherwise downloadForms
    // is called and the flag stays as restored, which is false on a fresh start. A failed check is
    // only logged and leaves the flag unchanged.
    try {
      if ((nagarPalikaDao.isNagarPalikaExist()) && (complainRelatedToDao.isComplainRelatedToExist()))
        this.isDataDownloaded = true;
      else
        InfoActivity.downloadForms(this, 1);
    }
    catch (Exception exception)
    {
      CustomLogHandler.printErrorlog(exception);
    }

    CustomLogHandler.printDebuglog(TAG, "=================CheckForComplaindata is called================");
    if (this.isEdit)
    {
      try
      {
        // Queries by UploadId with AND as the joiner and takes the first match; a CustomException
        // is logged and leaves uploadVo null.
        this.uploadVo = this.uploadDao.getUploadData(null, new String[] { "UploadId" }, new String[] { String.valueOf(this.uploadId) }, null, null, null, "AND").get(0);
      }
      catch (CustomException exception)
      {
        CustomLogHandler.printErrorlog(exception);
      }
      // A record counts as rejected when it exists and its status is anything other than saved; a
      // missing record is treated as not rejected.
      if ((this.uploadVo == null) || ((this.uploadVo != null) && (this.uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED)))
        this.isUploadRejected = false;
      else
        this.isUploadRejected = true;
    }
    else {
      this.uploadVo = new UploadVo();
    }
    CustomLogHandler.printDebuglog(TAG, "=====Is Edit====" + this.isEdit);

    this.actionBar = getSupportActionBar();

    // The result of getSupportActionBar is used without a null check, so the activity's theme must
    // provide an action bar.
    this.actionBar.setDisplayHomeAsUpEnabled(true);
    this.actionBar.setDisplayShowTitleEnabled(true);
    setContentView(R.layout.activity_complain);

    // Only a fresh start adds the fragment; after recreation the FragmentManager has already
    // restored it, and adding it again would put a second form into the container.
    if (savedInstanceState == null)
    {
      this.complainFragment = new ComplainFragment();
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.add(R.id.complain_form_container, this.complainFragment, ComplainFragment.class.getSimpleName());
      fragmentTransaction.commit();
    }
    else
    {
      this.complainFragment = ((ComplainFragment)getSupportFragmentManager().findFragmentById(R.id.complain_form_container));
    }
  }

  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Only this flag is saved; everything else is rebuilt from the intent and the database in
    // onCreate.
    outState.putBoolean("m_isDataDownloaded", this.isDataDownloaded);
    CustomLogHandler.printDebuglog(TAG, "======mIsDataDownloaded====" + this.isDataDownloaded);
  }

  protected void onResume()
  {
    Common.checkDB(this);
    super.onResume();
  }

  public UploadVo getUploadVo()
  {
    return this.uploadVo;
  }

  public boolean isEdit()
  {
    return this.isEdit;
  }

  public boolean isDataDownloaded() {
    return this.isDataDownloaded;
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    // Edit mode gets no menu and no tour, so neither the complaint list item nor the info item can
    // be chosen there.
    if (!this.isEdit)
    {
      getMenuInflater().inflate(R.menu.menu_complain, menu);

      ActionItemTarget viewComplain = new ActionItemTarget(this, R.id.menu_view_complains);

      // The tour is built only on Honeycomb and later; on older versions showcaseView stays null,
      // which onBackPressed checks before using it.
      if (CommonUtil.isHoneycombAndHigher())
      {
        // singleShot with id 1 makes the library show this tour only once for that id; this
        // activity is the button listener, so each press reaches onClick.
        this.showcaseView = new ShowcaseView.Builder(this)
          .setStyle(R.style.ShowcaseTourStyle)
          .setOnClickListener(this)
          .singleShot(1L)
          .build();

        this.showcaseView.setContentTitle(getString(R.string.complain_tour_title));
        this.showcaseView.setContentText(getString(R.string.complain_tour_message));

        this.showcaseView.setShowcase(viewComplain, true);
        this.showcaseView.setButtonText(getString(R.string.next));
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  public void setUploadData(int status)
  {
    // Every field is overwritten on the same UploadVo, so in edit mode the loaded UploadId
    // survives and the update in saveRecordInDatabase can target that row. UserId is always -1 and
    // the report type is always complain.
    this.uploadVo.setUserId(-1);
    this.uploadVo.setReportType(DBConstant.REPORT_TYPE_COMPLAIN);
    this.uploadVo.setUploadStatus(status);
    this.uploadVo.setMobileNo(this.mobileNo);
    this.uploadVo.setFirstName(this.complainFragment.getFirstName());
    this.uploadVo.setLastName(this.complainFragment.getLastName());
    this.uploadVo.setMiddleName(this.complainFragment.getMiddleName());
    this.uploadVo.setGender(this.complainFragment.getGender());
    this.uploadVo.setComplainLocationAddress(this.complainFragment.getComplainLocationAddress());
    this.uploadVo.setComplainDetails(this.complainFragment.getComplainDetails());
    this.uploadVo.setWardNo(this.complainFragment.getComplainWard());
    this.uploadVo.setComplainTypeServerId(this.complainFragment.getComplainTypeServerId());
    this.uploadVo.setComplainRelatedToServerId(this.complainFragment.getComplainRelatedToServerId());
    this.uploadVo.setFirstPhotoPath(this.complainFragment.getFirstPhotoPath());
    this.uploadVo.setSecondPhotoPath(this.complainFragment.getSecondPhotoPath());
    this.uploadVo.setGPSLocation(this.complainFragment.getGPSLocation());
    this.uploadVo.setNagarPalikaServerId(this.complainFragment.getNagarPalikaServerId());
    this.uploadVo.setTalukaServerId(this.complainFragment.getTalukaServerId());

    this.uploadVo.setVillageServerId(this.complainFragment.getVillageServerId());

    this.uploadVo.setProblemSinceDays(this.complainFragment.getProblemSinceDay());
    this.uploadVo.setProblemSinceMonths(this.complainFragment.getProblemSinceMonth());
    this.uploadVo.setProblemSinceYears(this.complainFragment.getProblemSinceYear());
    this.uploadVo.setDateTime(this.complainFragment.getDateTime());
  }

  public void bindAdapters() {
    this.isDataDownloaded = true;
    this.complainFragment.bindAdapters();
  }

  private void openViewComplains() {
    Intent intent = new Intent(this, ViewComplainsActivity.class);
    startActivity(intent);
  }

  public void saveRecordInDatabase()
  {
    try {
      // Both branches validate first: a null or empty message means the form is valid, while any
      // other text is shown in a dialog and nothing is written.
      if (isEdit())
      {
        setUploadData(DBConstant.UPLOAD_STATUS_SAVED);

        CustomLogHandler.printDebuglog(TAG, "===Upload Data=====" + this.uploadVo);

        String validateMsg = FormValidator.validateForm(this.uploadVo, this, this.complainFragment.isNagarpalikaSelected());
        if ((validateMsg == null) || (validateMsg.length() <= 0))
        {
          // Updates the row whose UploadId matches the loaded record, then clears the form.
          this.uploadDao.updateUploadData(this.uploadVo, new String[] { "UploadId" }, new String[] { String.valueOf(this.uploadVo.getUploadId()) });
          this.complainFragment.resetAllConstrols();
          Toast.makeText(this, getString(R.string.record_saved), Toast.LENGTH_SHORT).show();
          // RESULT_OK tells the caller that a record was saved.
          setResult(RESULT_OK);
        }
        else
        {
          DialogActivity.showNativeDialog(this, validateMsg, ExceptionConstants.SYSTEM_ERROR_CODE);
        }
      }
      else
      {
        setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
        String validateMsg = FormValidator.validateForm(this.uploadVo, this, this.complainFragment.isNagarpalikaSelected());
        if ((validateMsg == null) || (validateMsg.length() <= 0))
        {
          // A new record is inserted, and the user is then taken to the complaint list.
          this.uploadDao.insertUploadData(this.uploadVo);
          Toast.makeText(this, getString(R.string.record_saved), Toast.LENGTH_SHORT).show();
          setResult(RESULT_OK);
          this.complainFragment.resetAllConstrols();
          openViewComplains();
        }
        else
        {
          DialogActivity.showNativeDialog(this, validateMsg, ExceptionConstants.SYSTEM_ERROR_CODE);
        }
      }
    }
    catch (CustomException exception)
    {
      // Database errors are only logged; the user gets neither a toast nor a dialog.
      CustomLogHandler.printErrorlog(exception);
    }
  }

  public void showConfirmationDialog(int requestCode, String msg)
  {
    // This activity is both the context and the listener, so button presses return to
    // onPositiveButtonClicked and the other callbacks with the same requestCode.
    SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(this, this, getSupportFragmentManager(), requestCode);
    builder.setTitle(getString(R.string.app_name));
    builder.setMessage(msg);
    builder.setPositiveButtonText(getString(R.string.ok));
    builder.setNegativeButtonText(getString(R.string.cancel));
    builder.setRequestCode(requestCode).setTag("custom-tag");
    builder.show();
  }

  public static void resetForm(ComplainActivity complainActivity)
  {
    complainActivity.complainFragment.resetAllConstrols();
  }

  public void syncFormOnServer() {
    // Each new sync starts its retry count at zero.
    this.retryCount = 0;
    setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
    String validateMsg = FormValidator.validateForm(this.uploadVo, this, this.complainFragment.isNagarpalikaSelected());
    if ((validateMsg == null) || (validateMsg.length() <= 0)) {
      if (this.uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED) {
        // WSUtil returns the endpoint URL at index 0 and the SOAP action at index 1.
        String[] urls = WSUtil.getWebServiceUrl(this.uploadVo, this);
        String url = urls[0];
        String soapAction = urls[1];
        // With no network a dialog is shown and no request is made; otherwise a progress dialog is
        // opened and WSCaller is started with request id 0 and this activity as its Requester.
        if (!HttpConnection.isNetConnected(this)) {
          DialogActivity.showDialog(this, getString(R.string.check_n_w), ExceptionConstants.SYSTEM_ERROR_CODE);
        }
        else {
          DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 0);
          WSCaller wsCaller = new WSCaller(this, url, soapAction, this, 0, this.uploadVo);
          wsCaller.start();
        }
      }
    }
    else
      DialogActivity.showNativeDialog(this, validateMsg, ExceptionConstants.SYSTEM_ERROR_CODE);
  }

  public void onResponse(String response, int requestId, CustomException exception)
  {
    // The reply is dropped once the activity is finishing; otherwise runOnUiThread posts the
    // handler to the main thread, or runs it at once if the call is already on that thread.
    if (!isFinishing())
      runOnUiThread(new ResponseRunnable(this, response, exception));
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Every handled case breaks out of the switch, so the item is still passed on to the
    // superclass afterwards.
    switch (item.getItemId()) {
    case android.R.id.home:
      finish();
      break;
    case R.id.menu_view_complains:
      openViewComplains();
      break;

    case R.id.menu_app_info:
      // onActivityResult checks for request code 24 to rebind the form's lists.
      startActivityForResult(new Intent(this, InfoActivity.class), 24);
    }

    return super.onOptionsItemSelected(item);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // super hands the fragment's own results, such as the camera's, on to ComplainFragment.
    super.onActivityResult(requestCode, resultCode, data);
    // InfoActivity answers RESULT_OK when its data changed, so the form binds the new lists.
    if ((requestCode == 24) && (resultCode == RESULT_OK))
      bindAdapters();
  }

  public void onClick(View view)
  {
    // Step 0 moves the highlight from the complaint list item to the info item and relabels the
    // button; step 1 and later steps hide the tour. The counter grows on every press.
    switch (this.showcaseStep) {
    case 0:
      ActionItemTarget contact = new ActionItemTarget(this, R.id.menu_app_info);
      this.showcaseView.setContentTitle(getString(R.string.device_info_title));
      this.showcaseView.setContentText(getString(R.string.device_info_message));
      this.showcaseView.setButtonText(getString(R.string.got_it));
      this.showcaseView.setShowcase(contact, true);
      break;
    case 1:
      this.showcaseView.hide();
      break;
    default:
      this.showcaseView.hide();
      break;
    }

    this.showcaseStep += 1;
  }

  protected void onDestroy()
  {
    super.onDestroy();
  }

  public void onBackPressed()
  {
    // While the tour is showing, Back closes the tour instead of leaving the screen.
    if ((!this.isEdit) && (this.showcaseView != null) && (this.showcaseView.isShown())) this.showcaseView.hide(); else
      super.onBackPressed();
  }

  public void onPositiveButtonClicked(int requestCode)
  {
    // Only request code 2 has an effect: it leaves through super.onBackPressed and skips the tour
    // check above.
    if (requestCode == 2)
      super.onBackPressed();
  }

  /**
   * The remaining dialog outcomes need no action.
   */
  public void onNegativeButtonClicked(int requestCode)
  {
  }

  public void onNeutralButtonClicked(int requestCode)
  {
  }

  public void onCancelled(int requestCode)
  {
  }

  public void onPositiveButtonClicked(String tag)
  {
  }
}
