/*
 * Lists the saved complaint reports from the local database and lets the user upload, open or
 * delete them. setAdapterData loads the rows whose "ReportType" equals getReportType into uploads,
 * which ComplainAdapter displays. The upload menu item starts a chain: uploadItem sends one saved
 * report on a WSCaller, the response comes back through onResponse on the UI thread, and
 * uploadNextPending moves on to the next saved report after the given index until none is left.
 * Deletion goes through a confirmation dialog; selectedIndex holds the target between the tap and
 * the dialog callback and is reset to -1 on every outcome.
 */
package com.dordato.ss.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.dordato.ss.R;
import com.dordato.ss.adapter.ComplainAdapter;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.db.DBConstant;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.http.HttpConnection;
import com.dordato.ss.http.Requester;
import com.dordato.ss.http.WSCaller;
import com.dordato.ss.io.FileIO;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.CommonUtil;
import com.dordato.ss.util.WSUtil;
import com.dordato.ss.vo.UploadVo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;

import unnamed.ComplainItemClickListener;
import unnamed.ActionItemClickListener;
import unnamed.ComplainResponseUiRunnable;

/**
 * This is the main class to display all complains aggregated
 * 
 */
public class ViewComplainsActivity extends ActionBarActivity implements View.OnClickListener, Requester, ISimpleDialogListener {

	private static final String logTag = ViewComplainsActivity.class.getSimpleName();

	private ComplainAdapter complainAdapter = null;
	private ListView complainList = null;
	private UploadDao uploadDao = null;
	/**
	 * Snapshot of the database rows behind the list; indices passed to uploadItem,
	 * uploadNextPending and selectedIndex refer to positions in it, so reloading it can shift
	 * those positions.
	 */
	private ArrayList<UploadVo> uploads = null;
	/**
	 * -1 means no report is chosen for deletion.
	 */
	private int selectedIndex = -1;
	private ActionBar actionBar = null;
	private ShowcaseView showcaseView = null;
	/**
	 * Reset to 0 each time an upload run starts and shown in the final count dialog; it changes
	 * only through setUploadAttempts.
	 */
	private int uploadAttempts = 0;
	/**
	 * Number of times the tour overlay was clicked; onClick hides the overlay for every value.
	 */
	private int showcaseStep = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before setAdapterData runs, which uses it to query.
		uploadDao = new UploadDao();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_complains);
		setActionBar();
		// Runs while complainAdapter is still null, so it only fills uploads; the adapter is then
		// built on that list, which may be null if the query found nothing.
		setAdapterData();
		complainList = (ListView) findViewById(R.id.complainList);
		complainAdapter = new ComplainAdapter(this, uploads);
		complainList.setAdapter(complainAdapter);
		complainList.setOnItemClickListener(new ComplainItemClickListener(this));

	}

	/**
	 * 
	 * This method is responsible for setting actionbar
	 * 
	 */
	public void setActionBar() {

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);

	}

	/**
	 * 
	 * This method is responsible for displaying the action dialog for the
	 * selected complain
	 * 
	 */
	@SuppressWarnings("deprecation")
	public void showActionDialog(int iIndex) {

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.complain_action_title).setItems(R.array.complain_actions, new ActionItemClickListener(this, iIndex));
			builder.create().show();

		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

	/**
	 * 
	 * This method is responsible for loading complain data and setting it to
	 * adapter
	 * 
	 */
	public void setAdapterData() {
		try {
			// The filter pairs the column "ReportType" with the value of getReportType, joined
			// with "AND". A null result is replaced by an empty list for the adapter, although
			// uploads itself stays null. On CustomException the error is logged and the old
			// adapter data is kept.
			uploads = uploadDao.getUploadData(null, new String[] { "ReportType" }, new String[] { String.valueOf(getReportType()) },
					null, null, null, "AND");
			if (complainAdapter != null) {
				if (uploads != null)
					complainAdapter.setData(uploads);
				else
					complainAdapter.setData(new ArrayList<UploadVo>());

			}

		} catch (CustomException e) {
			CustomLogHandler.printErrorlog(e);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_view_complains, menu);
		ActionItemTarget actionItemTarget = new ActionItemTarget(this, R.id.menu_upload);

		if (CommonUtil.isHoneycombAndHigher()) {
			// The tour is built only on Honeycomb and higher; singleShot gives it id 3 so that the
			// library shows it only once.
			showcaseView = new ShowcaseView.Builder(this).setStyle(R.style.ShowcaseTourStyle).setOnClickListener(this).singleShot(3L).build();
			showcaseView.setContentTitle(getString(R.string.upload_tour_title));
			showcaseView.setContentText(getString(R.string.upload_tour_message));
			showcaseView.setShowcase(actionItemTarget, true);
			showcaseView.setButtonText(getString(R.string.got_it));

		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;
		case R.id.menu_upload:

			// Scans from the top for the first report with status UPLOAD_STATUS_SAVED and uploads
			// only that one; the later ones follow through uploadNextPending. For example, with
			// statuses [uploaded, saved, saved], index 1 is sent first. If no saved report exists,
			// iPendingIndex stays -1 and the 'nothing to upload' dialog is shown.
			this.uploadAttempts = 0;
			int iPendingIndex = -1;
			if (uploads != null && uploads.size() > 0) {

				for (int iIndex = 0; iIndex < uploads.size(); iIndex++) {

					UploadVo uploadVo = uploads.get(iIndex);
					if (uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED) {

						iPendingIndex = iIndex;
						this.uploadItem(iIndex, uploadVo);
						break;
					}

				}

			}
			if (iPendingIndex == -1)
				DialogActivity.showDialog(this, getString(R.string.no_complain_to_upload), ExceptionConstants.SYSTEM_ERROR_CODE);
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void uploadItem(int iIndex, UploadVo uploadVo) {

		// WSUtil returns the service URL at index 0 and the file URL at index 1.
		String[] aUrl = WSUtil.getWebServiceUrl(uploadVo, this);
		String url = aUrl[0];
		String fileUrl = aUrl[1];

		// When offline, only an error dialog is shown and no WSCaller starts, so an upload chain
		// ends at this item without reaching the final count dialog.
		if (!HttpConnection.isNetConnected(this))
			DialogActivity.showDialog(this, getString(R.string.check_n_w), ExceptionConstants.SYSTEM_ERROR_CODE);
		else {

			DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 0);
			// WSCaller runs on its own thread and reports back through onResponse, with iIndex and
			// uploadVo passed along so the response can be tied to this item.
			new WSCaller(this, url, fileUrl, this, iIndex, uploadVo).start();

		}

	}

	/**
	 * Uploads the next pending complain after the given index, or shows the
	 * upload count when none is left
	 */
	public static void uploadNextPending(ViewComplainsActivity oParent, int iIndex) {

		boolean isPendingFound = false;
		if (oParent.uploads != null && oParent.uploads.size() > 0) {

			// The search starts after iIndex, so an item is never picked twice in one run.
			// Continuing the example, uploadNextPending(1) picks index 2, and uploadNextPending(2)
			// finds nothing and shows the count held in uploadAttempts.
			for (int iSubIndex = iIndex + 1; iSubIndex < oParent.uploads.size(); iSubIndex++) {

				UploadVo uploadVo = oParent.uploads.get(iSubIndex);
				if (uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED) {

					oParent.uploadItem(iSubIndex, uploadVo);
					isPendingFound = true;
					break;
				}

			}

		}

		if (!isPendingFound)
			DialogActivity.showDialog(oParent, oParent.getString(R.string.upload_result_message, String.valueOf(oParent.uploadAttempts)), ExceptionConstants.SYSTEM_ERROR_CODE);

	}

	@Override
	public void onResponse(String response, int iWebServiceId, CustomException exception) {
		// The response arrives on the WSCaller thread, so it is posted to the UI thread and
		// skipped once the activity is finishing.
		if (!isFinishing())
			runOnUiThread(new ComplainResponseUiRunnable(this, response, iWebServiceId, exception));

	}

	/**
	 * This method is responsible for calling ComplainActivity
	 */
	public void startComplainActivity() {
		Intent oComplainActivityIntent = new Intent(ViewComplainsActivity.this, ComplainActivity.class);
		oComplainActivityIntent.putExtra("IsEdit", false);
		// Request code 1 makes onActivityResult reload the list when the form returns RESULT_OK.
		startActivityForResult(oComplainActivityIntent, 1);
	}

	@Override
	public void onClick(View v) {

		switch (showcaseStep) {

		case 0:
			showcaseView.hide();
			break;

		default:
			showcaseView.hide();
			break;
		}

		showcaseStep++;

	}

	@Override
	public void onBackPressed() {

		// Back first closes a visible tour. Only an actual leave sets RESULT_OK for the caller.
		if (showcaseView != null && showcaseView.isShown())
			showcaseView.hide();
		else {

			setResult(RESULT_OK);
			super.onBackPressed();

		}

	}

	/**
	 * This method is responsible for showing confirmation dialog based on
	 * parameters
	 */
	public void showConfirmationDialog(int iRequestCode, String sMessage) {

		SimpleDialogFragment.SimpleDialogBuilder oDialogBuilder = SimpleDialogFragment.createBuilder(this, this, getSupportFragmentManager(),
				iRequestCode);
		oDialogBuilder.setTitle(getString(R.string.app_name));
		oDialogBuilder.setMessage(sMessage);
		oDialogBuilder.setPositiveButtonText(getString(R.string.ok));
		oDialogBuilder.setNegativeButtonText(getString(R.string.cancel));
		oDialogBuilder.setRequestCode(iRequestCode).setTag("custom-tag");
		oDialogBuilder.show();

	}

	@Override
	public void onResume() {

		super.onResume();
		// Runs on every resume, including the return from the complaint form.
		Common.checkDB(this);
		CustomLogHandler.printDebuglog(logTag, "====onResume()====");

	}

	@Override
	public void onPause() {
		CustomLogHandler.printDebuglog(logTag, "====onPause()====");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		CustomLogHandler.printDebuglog(logTag, "===onDestroy()====");
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int iRequestCode, int iResultCode, Intent oIntent) {

		if (iResultCode == RESULT_OK && iRequestCode == 1)
			setAdapterData();

		super.onActivityResult(iRequestCode, iResultCode, oIntent);

	}

	@Override
	public void onPositiveButtonClicked(int iRequestCode) {

		// Code 10 deletes the selected report: both photo files, then its database row by
		// UploadId. Any failure is only logged, and the item is still dropped from the list.
		// setAdapterData then reloads from the database, so the list shown follows the database
		// rather than the in-memory removal.
		if (iRequestCode == 10) {

			if (selectedIndex != -1) {

				try {

					FileIO.deleteFile(uploads.get(selectedIndex).getFirstPhotoPath());
					FileIO.deleteFile(uploads.get(selectedIndex).getSecondPhotoPath());
					uploadDao.deleteUploadData(new String[] { "UploadId" }, new String[] { String.valueOf(uploads.get(selectedIndex).getUploadId()) });

				} catch (Throwable oThrowable) {
					CustomLogHandler.printErrorlog(oThrowable);
				}

				uploads.remove(selectedIndex);
				setAdapterData();

			}

			selectedIndex = -1;

		} else if (iRequestCode == 2)
			super.onBackPressed();

	}

	@Override
	public void onPositiveButtonClicked(String sTag) {

	}

	@Override
	public void onNegativeButtonClicked(int iRequestCode) {
		selectedIndex = -1;
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

		if (requestCode == 2)
			super.onBackPressed();

	}

	@Override
	public void onCancelled(int iRequestCode) {
		selectedIndex = -1;
	}

	/**
	 * @return the ReportType this list shows
	 */
	public int getReportType() {
		// setAdapterData filters the list by this value.
		return DBConstant.REPORT_TYPE_COMPLAIN;
	}

	/**
	 * @return the form that a listed report opens in
	 */
	public Class<?> getFormActivity() {
		return ComplainActivity.class;
	}

	/**
	 * @return the uploads
	 */
	public static ArrayList<UploadVo> getUploads(ViewComplainsActivity oParent) {
		return oParent.uploads;
	}

	/**
	 * @param selectedIndex
	 *            the selectedIndex to set
	 */
	public static void setSelectedIndex(ViewComplainsActivity oParent, int selectedIndex) {
		oParent.selectedIndex = selectedIndex;
	}

	/**
	 * @return the uploadAttempts
	 */
	public static int getUploadAttempts(ViewComplainsActivity oParent) {
		return oParent.uploadAttempts;
	}

	/**
	 * @param uploadAttempts
	 *            the uploadAttempts to set
	 */
	public static void setUploadAttempts(ViewComplainsActivity oParent, int uploadAttempts) {
		oParent.uploadAttempts = uploadAttempts;
	}

}
