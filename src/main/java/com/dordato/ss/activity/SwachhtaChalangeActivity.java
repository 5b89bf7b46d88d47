/*
 * Lets the user build a list of phone numbers for the Swachhta Challenge by picking contacts from
 * the device. Tapping the add image launches the system picker; onActivityResult reads the picked
 * number, stores it in contactNumbers and adds a row view to contactsContainer. Tapping a row
 * stores it through setSelectedView, and a confirmation dialog with request code 3 later removes
 * that row and its number in onPositiveButtonClicked. contactNumbers, the container's rows and
 * contactCount change together, so they stay in step.
 */
package com.dordato.ss.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.dordato.ss.R;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.http.Requester;
import com.dordato.ss.log.CustomLogHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;

import unnamed.ContactPickerClickListener;
import unnamed.ContactItemClickListener;
import unnamed.ResponseUiRunnable;

/**
 * This class is responsible for displaying Swachhta Challenge module
 * 
 */
public class SwachhtaChalangeActivity extends ActionBarActivity implements Requester, ISimpleDialogListener {

	private static final String logTag = SwachhtaChalangeActivity.class.getSimpleName();

	private ActionBar actionBar = null;
	private TextView headerText = null;
	private ImageView addContactImage = null;
	private LinearLayout contactsContainer = null;
	private LayoutInflater inflater = null;
	/**
	 * Numbers in the order they were picked, matching the rows in contactsContainer; duplicates
	 * are kept.
	 */
	private ArrayList<String> contactNumbers = null;
	/**
	 * Row chosen for removal; it must be set through setSelectedView before the code-3 dialog is
	 * confirmed, or onPositiveButtonClicked has no row to read.
	 */
	private View selectedView = null;
	/**
	 * Rows currently shown: raised on each successful pick and lowered on each confirmed removal.
	 */
	private int contactCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		setContentView(R.layout.activity_swachhta_chalange);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contactNumbers = new ArrayList<String>();
		headerText = (TextView) findViewById(R.id.challengeHeader);
		addContactImage = (ImageView) findViewById(R.id.addContactImage);
		contactsContainer = (LinearLayout) findViewById(R.id.contactsContainer);
		addContactImage.setOnClickListener(new ContactPickerClickListener(this));

	}

	/**
	 * @param selectedView
	 *            the contact view selected for removal
	 */
	public static void setSelectedView(SwachhtaChalangeActivity oParent, View selectedView) {
		// Static accessors that take the activity let helper listener classes reach its private
		// state.
		oParent.selectedView = selectedView;
	}

	/**
	 * @return the contactCount
	 */
	public static int getContactCount(SwachhtaChalangeActivity oParent) {
		return oParent.contactCount;
	}

	/**
	 * This method is responsible for launching contact picker
	 */
	public static void launchContactPicker(SwachhtaChalangeActivity oParent) {

		// Picking with the Phone content type makes the returned URI point at a single
		// phone-number row rather than a whole contact, so onActivityResult can read NUMBER
		// directly.
		Intent oContactPickerIntent = new Intent(Intent.ACTION_PICK);
		oContactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

		// If no app can handle the pick intent, a toast is shown instead of starting it, which
		// would otherwise throw. Request code 100 must match the check in onActivityResult.
		if (oContactPickerIntent.resolveActivity(oParent.getPackageManager()) == null) {
			Toast.makeText(oParent, oParent.getString(R.string.no_contact_picker), Toast.LENGTH_LONG).show();
		} else
			oParent.startActivityForResult(oContactPickerIntent, 100);

	}

	@Override
	protected void onActivityResult(int iRequestCode, int iResultCode, Intent oIntent) {

		// The result code is not checked; a null intent (for example a back-out from the picker)
		// skips all work and the cursor query.
		if (iRequestCode == 100 && oIntent != null) {
			Uri oContactData = oIntent.getData();
			String[] aProjection = new String[] { CommonDataKinds.Phone.NUMBER };
			// Only the NUMBER column is projected, and only the first row is used.
			Cursor oCursor = getContentResolver().query(oContactData, aProjection, null, null, null);
			if (oCursor != null && oCursor.moveToFirst()) {

				int iColIndex = oCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER);
				String sContactNumber = oCursor.getString(iColIndex);
				CustomLogHandler.printDebuglog(logTag, "=======Selected Contact Number====" + sContactNumber);

				// The list, the counter and the new row are updated together so that removal can
				// find each one again.
				contactNumbers.add(sContactNumber);

				CustomLogHandler.printDebuglog(logTag, "=====All Contacts====" + contactNumbers);

				contactCount++;

				LinearLayout oContactInflater = (LinearLayout) inflater.inflate(R.layout.row_contact, null, false);
				LinearLayout.LayoutParams oContactParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// setMargins takes pixels, so the 15 gap between rows is not scaled for screen
				// density.
				oContactParams.setMargins(0, 15, 0, 0);
				TextView contactTV = (TextView) oContactInflater.findViewById(R.id.contactNumberText);
				contactTV.setText(sContactNumber);
				oContactInflater.setOnClickListener(new ContactItemClickListener(this));
				contactsContainer.addView(oContactInflater, oContactParams);

			}
			// Closed outside the moveToFirst check so an empty cursor is released too.
			if (oCursor != null) {
				oCursor.close();
			}

		}
		super.onActivityResult(iRequestCode, iResultCode, oIntent);

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem oMenuItem) {
		switch (oMenuItem.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(oMenuItem);
	}

	@Override
	public void onResponse(String response, int iWebServiceId, CustomException exception) {

		// The response may arrive off the main thread, so UI work is posted with runOnUiThread and
		// dropped once the activity is finishing.
		if (!isFinishing())
			runOnUiThread(new ResponseUiRunnable(this, response, exception));

	}

	/**
	 * This method is responsible for showing confirmation dialog based on
	 * parameters
	 */
	public void showConfirmationDialog(int iRequestCode, String sMessage) {

		// This activity is both context and listener, so the button taps come back to the
		// ISimpleDialogListener methods below, carrying the same request code.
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
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPositiveButtonClicked(int iRequestCode) {

		// Only request code 3 removes a contact. The number is read back from the row's text, and
		// remove(Object) drops only the first equal entry, so picking the same number twice and
		// deleting one row leaves one copy in the list. The view is removed by its current index
		// in the container.
		if (iRequestCode == 3) {

			TextView oTexView = (TextView) selectedView.findViewById(R.id.contactNumberText);
			String contactNumber = oTexView.getText().toString();
			contactNumbers.remove(contactNumber);
			contactsContainer.removeViewAt(contactsContainer.indexOfChild(selectedView));
			contactCount--;
			CustomLogHandler.printDebuglog(logTag, "=====All Contacts====" + contactNumbers);
		}
	}

	@Override
	public void onNegativeButtonClicked(int iRequestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	@Override
	public void onPositiveButtonClicked(String sTag) {

	}

	@Override
	public void onCancelled(int iRequestCode) {

	}

}
