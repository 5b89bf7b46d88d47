/*
 * A form screen for a record with a name, a member count, a gender, a complaint address, a GPS
 * location and two photos. It is hosted by JanBhagidariActivity, which supplies the record and the
 * edit flag and handles saving and syncing. onActivityCreated binds the views and restores typed
 * values from saved state, or the photo paths from the record. It then fills the gender spinner
 * and, in edit mode, locks every input and hides the buttons layout. Photos come from the camera
 * (request code 2) or the gallery (3), and onActivityResult decodes the image and writes it as PNG
 * into the slot chosen by photoFor. The location button starts UserLocation tracking, and
 * onLocationUpdated writes "latitude,longitude".
 */
package com.dordato.ss.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordato.ss.R;
import com.dordato.ss.activity.JanBhagidariActivity;
import com.dordato.ss.common.Constants;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.common.LocationListener;
import com.dordato.ss.common.PhysicalPath;
import com.dordato.ss.common.UserLocation;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.io.FileIO;
import com.dordato.ss.io.ImageLoader;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.CommonUtil;
import com.dordato.ss.vo.UploadVo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class JanBhagidariFragment extends Fragment implements LocationListener,
		ISimpleDialogListener {
	private final static String logTag = JanBhagidariFragment.class
			.getSimpleName();


	private EditText nameInput;
	private TextView nameLabel;
	private TextView membersLabel;
	private EditText membersInput;
	private TextView genderLabel;
	private Spinner genderSpinner;
	private TextView complainLocationLabel;
	private EditText complainLocationInput;
	private Button locationButton;
	private TextView locationText;
	private ProgressBar locationProgress;
	private TextView firstPhotoLabel;
	private TextView secondPhotoLabel;
	private ImageView firstPhotoView;
	private ImageView secondPhotoView;
	private Button firstPhotoButton;
	private Button secondPhotoButton;
	private ScrollView scrollView;
	/**
	 * Copied from the activity in onActivityCreated; when true, every input is locked.
	 */
	private boolean editMode = false;
	private UploadVo uploadVo = null;
	private UserLocation userLocation = null;
	private ImageLoader imageLoader = null;
	/**
	 * Stays -1 unless the record's gender is found in the list; indexOf also gives -1 for a gender
	 * not in genders_kml.
	 */
	private int selectedGenderIndex = -1;
	/**
	 * File URI handed to the camera as EXTRA_OUTPUT.
	 */
	private Uri captureUri = null;
	/**
	 * 1 means the first photo slot, 2 the second, and -1 no pending pick; onActivityResult resets
	 * it after every result.
	 */
	private int photoFor = -1;
	private ArrayAdapter<String> genderAdapter;
	/**
	 * Path of the newest camera target or gallery copy, kept in instance state together with
	 * photoFor so that a pending pick survives recreation.
	 */
	private String capturedImagePath = null;
	private JanBhagidariActivity activity;
	/**
	 * Paths shown in the two photo views and returned by getFirstPhotoPath and getSecondPhotoPath;
	 * null until a photo is taken, picked or loaded from the record.
	 */
	private String beforePhotoPath = null;
	private String afterPhotoPath = null;
	private LinearLayout buttonsLayout;

	/**
	 * These static accessors let other classes reach private state when given an instance.
	 */
	public static boolean isEditMode(JanBhagidariFragment jf) {
		return jf.editMode;
	}

	public static UploadVo getUploadVo(JanBhagidariFragment jf) {
		return jf.uploadVo;
	}

	public static void setUserLocation(JanBhagidariFragment jf,
			UserLocation userLocation) {
		jf.userLocation = userLocation;
	}

	public static UserLocation getUserLocation(JanBhagidariFragment jf) {
		return jf.userLocation;
	}

	public static Button getLocationButton(JanBhagidariFragment jf) {
		return jf.locationButton;
	}

	public static ProgressBar getLocationProgress(JanBhagidariFragment jf) {
		return jf.locationProgress;
	}

	public static void setPhotoFor(JanBhagidariFragment jf, int photoFor) {
		jf.photoFor = photoFor;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast requires the host to be a JanBhagidariActivity; any other host throws
		// ClassCastException here.
		this.activity = (JanBhagidariActivity) activity;
		CustomLogHandler.printDebuglog(logTag, "=================onAttach is called================");
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_jan_bhagidari, container,
				false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys here must match the reads in onActivityCreated, or restored fields come back null.
		outState.putString("m_etName", nameInput.getText().toString());
		outState.putString("m_etMembers", membersInput.getText().toString());
		outState.putString("m_etComplainLocationAddress", complainLocationInput.getText().toString());
		outState.putString("m_tvLocation", locationText.getText().toString());
		outState.putInt("m_photoFor", photoFor);
		outState.putString("m_capturedImagePath", capturedImagePath);
		outState.putString("mBeforePhotoPath", beforePhotoPath);
		outState.putString("mAfterPhotoPath", afterPhotoPath);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Any failure during setup is logged and the rest of the setup is skipped, so views bound
		// after the failing step stay null.
		try {
			editMode = activity.isEdit();
			imageLoader = new ImageLoader();
			uploadVo = activity.getUploadVo();
			View fragmentView = getView();
			this.scrollView = (ScrollView) fragmentView.findViewById(R.id.scroll_layout_jan_bhagidari);
			// The scroll view takes focus before its children, so no text field grabs focus and
			// raises the keyboard when the form appears.
			scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			scrollView.setFocusable(true);
			scrollView.setFocusableInTouchMode(true);
			scrollView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false lets the scroll view still handle the touch, so scrolling
					// works while the keyboard is hidden.
					CommonUtil.hideKeyboard(v);
					return false;
				}
			});
			nameLabel = (TextView) fragmentView
					.findViewById(R.id.tv_name_label);
			nameInput = (EditText) fragmentView.findViewById(R.id.et_name);

			membersLabel = (TextView) fragmentView
					.findViewById(R.id.tv_members_label);
			membersInput = (EditText) fragmentView
					.findViewById(R.id.et_members);

			complainLocationLabel = (TextView) fragmentView
					.findViewById(R.id.tv_complain_location_address_label);
			complainLocationInput = (EditText) fragmentView
					.findViewById(R.id.et_complain_location_address);

			genderLabel = (TextView) fragmentView
					.findViewById(R.id.tv_gender_label);

			genderSpinner = (Spinner) fragmentView.findViewById(R.id.s_gender);
			firstPhotoLabel = (TextView) fragmentView
					.findViewById(R.id.tv_first_photo_label);
			secondPhotoLabel = (TextView) fragmentView
					.findViewById(R.id.tv_second_photo_label);
			firstPhotoView = (ImageView) fragmentView
					.findViewById(R.id.iv_fist_photo);
			secondPhotoView = (ImageView) fragmentView
					.findViewById(R.id.iv_second_photo);
			locationButton = (Button) fragmentView
					.findViewById(R.id.btn_location);
			locationText = (TextView) fragmentView
					.findViewById(R.id.tv_location);
			locationProgress = (ProgressBar) fragmentView
					.findViewById(R.id.location_progress);
			buttonsLayout = (LinearLayout) fragmentView.findViewById(R.id.layout_buttons);
			firstPhotoButton = (Button) fragmentView
					.findViewById(R.id.btn_first_photo);
			secondPhotoButton = (Button) fragmentView
					.findViewById(R.id.btn_second_photo);

			// Displaying Gujarati labels
			CommonUtil.applyGujaratiFontForKey(nameLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(membersLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(complainLocationLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(genderLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(firstPhotoLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(secondPhotoLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(locationButton, getActivity());
			CommonUtil.applyGujaratiFontForKey(firstPhotoButton, getActivity());
			CommonUtil.applyGujaratiFontForKey(secondPhotoButton,
					getActivity());
			CommonUtil.applyGujaratiFontForValue(nameInput, getActivity());
			CommonUtil.applyGujaratiFontForValue(membersInput, getActivity());
			CommonUtil.applyGujaratiFontForValue(complainLocationInput, getActivity());
			CommonUtil.applyGujaratiFontForValue(locationText, getActivity());

			// Tapping either the image or its button picks a photo; photoFor records which slot
			// the result fills.
			firstPhotoView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					photoFor = 1;
					onPhotoSelection();

				}
			});

			secondPhotoView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					photoFor = 2;
					onPhotoSelection();

				}
			});

			firstPhotoButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					photoFor = 1;
					onPhotoSelection();
				}
			});

			secondPhotoButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					photoFor = 2;
					onPhotoSelection();
				}
			});

			fragmentView.findViewById(R.id.btn_save).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Saving and syncing are left to the host activity.
					activity.saveRecordInDatabase();
				}
			});

			fragmentView.findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.syncFormOnServer();
				}
			});

			locationButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try{
						// Location is requested only when a network is available.
						if (CommonUtil.isNetworkAvailableWithDisplay(
								getActivity(), false)) {
							userLocation = new UserLocation();
							userLocation.setContext(getActivity());
							boolean isOn = userLocation.checkLocationSetting();
							// With the location setting off, the tracker is dropped and a
							// request-code-1 dialog offers the settings screen (see
							// onPositiveButtonClicked).
							if (!isOn) {
								userLocation = null;
								showConfirmationDialog(1,
										getString(R.string.location_on_msg));

							} else {
								// The button stays disabled and the progress bar visible until
								// onLocationUpdated reports a position.
								locationButton.setEnabled(false);
								locationProgress.setVisibility(View.VISIBLE);
								userLocation.setLocationListener(JanBhagidariFragment.this);
								userLocation.startTrackingLocation();
							}

						}
					}
					catch(final Throwable exception){
						CommonUtil.hideProgressView(getActivity());
						CustomLogHandler.printErrorlog(exception);
					}


				}
			});

			// After recreation, the text and photo state come from the bundle rather than the
			// record, so entries made before recreation are kept; in edit mode the text is
			// overwritten from the record further down.
			if(savedInstanceState!=null){
				nameInput.setText(savedInstanceState.getString("m_etName"));
				membersInput.setText(savedInstanceState.getString("m_etMembers"));
				complainLocationInput.setText(savedInstanceState.getString("m_etComplainLocationAddress"));
				locationText.setText(savedInstanceState.getString("m_tvLocation"));
				photoFor=savedInstanceState.getInt("m_photoFor");
				capturedImagePath=savedInstanceState.getString("m_capturedImagePath");
				beforePhotoPath=savedInstanceState.getString("mBeforePhotoPath");
				afterPhotoPath=savedInstanceState.getString("mAfterPhotoPath");

			}else{
				// On a fresh start the photo paths come from the record supplied by the activity.
				if (uploadVo != null) {
					beforePhotoPath = uploadVo.getFirstPhotoPath();
					afterPhotoPath = uploadVo.getSecondPhotoPath();
				}
			}
			
			CustomLogHandler.printDebuglog(logTag, "====InitViews======");
			// Both slots are redrawn, with R.drawable.ic_camera passed as the fallback image.
			imageLoader.displayImage(beforePhotoPath, firstPhotoView,
					R.drawable.ic_camera);
			imageLoader.displayImage(afterPhotoPath, secondPhotoView,
					R.drawable.ic_camera);

			CustomLogHandler.printDebuglog(logTag, "===is Edit====="
					+ editMode);

			selectedGenderIndex = -1;
			List<String> genderList = new ArrayList<String>(
					Arrays.asList(getResources().getStringArray(
							R.array.genders_kml)));

			// A null or empty stored gender leaves the index at -1.
			if (uploadVo.getGender() != null
					&& uploadVo.getGender().length() > 0) {
				selectedGenderIndex = genderList.indexOf(uploadVo.getGender());
			}

			// Both the closed spinner and its drop-down rows use the Gujarati font, loaded from
			// assets each time a row is drawn.
			genderAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
					genderList) {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					TextView v = (TextView) super.getView(position, convertView, parent);
					Typeface tpGujarati = Typeface.createFromAsset(
							getContext().getAssets(), Constants.FONT_GUJARATI);
					v.setTypeface(tpGujarati);
					return v;
				}

				@Override
				public View getDropDownView(int position, View convertView,
						ViewGroup parent) {

					View view = super.getDropDownView(position, convertView,
							parent);
					TextView v = (TextView) view;

					Typeface tpGujarati = Typeface.createFromAsset(
							getContext().getAssets(), Constants.FONT_GUJARATI);
					v.setTypeface(tpGujarati);

					return view;
				}
			};

			genderSpinner.setAdapter(genderAdapter);
			// The selection is set after the adapter, so the index refers to positions in
			// genderList.
			genderSpinner.setSelection(selectedGenderIndex);

			// In edit mode the stored record's text values replace whatever was restored from the
			// bundle.
			if (editMode) {
				nameInput.setText(uploadVo.getFirstName());
				membersInput.setText(uploadVo.getMembers());
				complainLocationInput.setText(uploadVo.getComplainLocationAddress());
				locationText.setText(uploadVo.getGPSLocation());
			}

			if(editMode){
				// The photo views are disabled too, so tapping them opens no photo chooser.
				nameInput.setEnabled(false);
				membersInput.setEnabled(false);
				complainLocationInput.setEnabled(false);
				locationButton.setEnabled(false);
				genderSpinner.setEnabled(false);
				firstPhotoView.setEnabled(false);
				secondPhotoView.setEnabled(false);
				secondPhotoButton.setEnabled(false);
				firstPhotoButton.setEnabled(false);
				buttonsLayout.setVisibility(View.GONE);

			} else{
				// When not editing, all controls are enabled and the buttons layout is shown.
				nameInput.setEnabled(true);
				membersInput.setEnabled(true);
				complainLocationInput.setEnabled(true);
				genderSpinner.setEnabled(true);
				firstPhotoView.setEnabled(true);
				secondPhotoView.setEnabled(true);
				locationButton.setEnabled(true);
				secondPhotoButton.setEnabled(true);
				firstPhotoButton.setEnabled(true);
				buttonsLayout.setVisibility(View.VISIBLE);
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

	public void onPhotoSelection() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.select_photo_title)
				.setItems(R.array.photo_selection,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {

								// Item 0 of R.array.photo_selection launches the camera and item 1
								// opens the gallery; any other index does nothing.
								if (item == 0) {

									launchCamera(JanBhagidariFragment.this);

								} else if (item == 1) {
									selectImageFromGallery();
								}

							}
						});

		AlertDialog alert = builder.create();

		alert.show();
	}

	public void selectImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 3 marks a gallery result in onActivityResult.
		startActivityForResult(intent, 3);
	}

	/**
	 * Creates the target file and records its path before launching, because onActivityResult
	 * reads the photo back from capturedImagePath under request code 2 rather than from the result
	 * intent.
	 */
	public static void launchCamera(JanBhagidariFragment jf) {
		File newFile = FileIO.getFile(".png", 1);
		jf.capturedImagePath = newFile.getAbsolutePath();
		jf.captureUri = Uri.fromFile(newFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, jf.captureUri);
		jf.startActivityForResult(intent, 2);

	}

	public static void showImage(JanBhagidariFragment jf, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		jf.startActivity(intent);
	}

	/**
	 * Clears the form for a new entry: the text is emptied, the pending pick and both photo paths
	 * are dropped, and the gender returns to the first entry rather than to no selection. The edit
	 * flag and the record are not touched.
	 */
	public void resetAllConstrols() {

		nameInput.setText("");
		membersInput.setText("");
		complainLocationInput.setText("");
		locationText.setText("");
		captureUri = null;
		photoFor = -1;
		capturedImagePath = null;
		beforePhotoPath = null;
		afterPhotoPath = null;
		genderSpinner.setSelection(0);

		imageLoader.displayImage(beforePhotoPath, firstPhotoView,
				R.drawable.ic_camera);
		imageLoader.displayImage(afterPhotoPath, secondPhotoView,
				R.drawable.ic_camera);
	}

	@Override
	public void onDestroy() {
		// Tracking started by the location button is switched off when the fragment is destroyed.
		if (userLocation != null) {
			userLocation.disableLocationListeners();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		
		super.onResume();
	}

	/**
	 * The dialog reports back through this fragment's ISimpleDialogListener methods with
	 * requestCode; only code 1 is acted on, in onPositiveButtonClicked.
	 */
	public void showConfirmationDialog(int requestCode, String message) {

		SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(this,
				getActivity(), getActivity().getSupportFragmentManager(),
				requestCode);
		builder.setTitle(getString(R.string.location_alert_title));
		builder.setMessage(message);
		builder.setPositiveButtonText(getString(R.string.yes));
		builder.setNegativeButtonText(getString(R.string.no));
		builder.setRequestCode(requestCode).setTag("custom-tag");
		builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results skip all handling but still clear photoFor below.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2) {
				try {

					// Decoding and saving back to the same file replaces the camera's output in
					// place with a PNG.
					if (capturedImagePath != null) {
						File file = new File(capturedImagePath);
						Bitmap bitmap = FileIO.decodeFile(file);
						saveBitmap(file, bitmap);
						// photoFor picks the slot; with -1, neither path changes and the views are
						// only redrawn.
						if (photoFor == 1) {
							beforePhotoPath = capturedImagePath;
						} else if (photoFor == 2) {
							afterPhotoPath = capturedImagePath;
						}

						imageLoader.displayImage(beforePhotoPath,
								firstPhotoView, R.drawable.ic_camera);
						imageLoader.displayImage(afterPhotoPath,
								secondPhotoView, R.drawable.ic_camera);

						CustomLogHandler.printDebuglog(logTag,
								"====image captured path=====" + capturedImagePath);
						CustomLogHandler.printDebuglog(logTag,
								"====m_photoFor=====" + photoFor);
					}

				} catch (CustomException e) {
					CustomLogHandler.printErrorlog(e);

				}

			} else if (requestCode == 3) {
				try {
					// The gallery URI is turned into a file path, and the image is decoded and
					// saved as PNG into a new file from FileIO.getFile, named with the source's
					// extension. The slot then points at that copy rather than at the gallery
					// file.
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						capturedImagePath = PhysicalPath.getPhysicalPathFromURI(
								selectedImage, getActivity());
						CustomLogHandler.printDebuglog(logTag,
								"====Gallery Photo Path=====" + capturedImagePath);
						String ext=FileIO.getExtentionOfFile(capturedImagePath);
						File newFile = FileIO.getFile(ext, 1);
						CustomLogHandler.printDebuglog(logTag,
								"====Gallery m_newFilePath=====" + newFile);
						File sourceFile = new File(capturedImagePath);

						Bitmap bitmap = FileIO.decodeFile(sourceFile);
						saveBitmap(newFile, bitmap);
						capturedImagePath = newFile.getAbsolutePath();
						CustomLogHandler.printDebuglog(logTag,
								"====Gallery Copied File Path=====" + capturedImagePath);

						if (photoFor == 1) {
							beforePhotoPath = capturedImagePath;
						} else if (photoFor == 2) {
							afterPhotoPath = capturedImagePath;
						}

						imageLoader.displayImage(beforePhotoPath,
								firstPhotoView, R.drawable.ic_camera);
						imageLoader.displayImage(afterPhotoPath,
								secondPhotoView, R.drawable.ic_camera);
					}
				} catch (CustomException e) {
					// A CustomException from this chain shows a dialog asking the user to choose
					// another image.
					DialogActivity.showDialog(getActivity(),
							"Please select another image",
							ExceptionConstants.SYSTEM_ERROR_CODE);
					CustomLogHandler.printErrorlog(e);
				}

			}

		}
		// Cleared on every result, OK or not, so a later result cannot fill a slot from an old
		// pick.
		photoFor = -1;
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Writes bmp as PNG, where the quality value 100 has no effect because PNG is lossless. A
	 * missing file is created first, and a file that cannot be written is left unchanged. IO
	 * errors are logged rather than thrown, so callers carry on either way.
	 */
	private static void saveBitmap(File file, Bitmap bmp) {
		FileOutputStream out = null;
		
		try {
			if(!file.exists()){
				file.createNewFile();	
			}
			
			if (file.canWrite()) {
				out = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
			
		} catch (FileNotFoundException e) {
			CustomLogHandler.printErrorlog(e);
		} catch (IOException e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

	
	@Override
	public void onLocationUpdated(String latitude, String longitude) {
		// Updates are ignored once the host activity is finishing. Otherwise a position such as
		// 23.02 and 72.57 is shown as "23.02,72.57", the button is re-enabled, the progress bar is
		// hidden and the listeners are disabled.
		if (!this.getActivity().isFinishing()) {
			String latLong = latitude + "," + longitude;
			locationText.setText(latLong);
			locationButton.setEnabled(true);
			locationProgress.setVisibility(View.GONE);
			if (userLocation != null) {
				userLocation.disableLocationListeners();
			}
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Code 1 is the location-off prompt; Yes opens the system location settings so the user
		// can turn location on and tap the button again.
		if (requestCode == 1) {
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			getActivity().startActivity(intent);
		}

	}

	/**
	 * No, neutral, cancel and tag-based callbacks take no action, so the prompt just closes.
	 */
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
	public void onPositiveButtonClicked(String tag) {

	}

	/**
	 * Returns the typed name, or an empty string when the field is empty or getText is null.
	 */
	public String getName() {
		return (nameInput.getText() != null && nameInput.getText().toString()
				.length() > 0) ? nameInput.getText().toString() : "";
	}

	/**
	 * Same empty-string rule as getName, applied to the member count field.
	 */
	public String getMembers() {
		return (membersInput.getText() != null && membersInput.getText()
				.toString().length() > 0) ? membersInput.getText().toString()
				: "";
	}

	/**
	 * Returns the displayed gender text, not its index, matching how onActivityCreated finds a
	 * stored gender with indexOf.
	 */
	public String getGender() {

		return genderSpinner.getSelectedItem().toString();
	}

	/**
	 * Same empty-string rule as getName, applied to the complaint address.
	 */
	public String getComplainLocationAddress() {
		return (complainLocationInput.getText() != null
				&& complainLocationInput.getText().toString().length() > 0) ? complainLocationInput
				.getText().toString() : "";
	}



	/**
	 * Always an empty string; none of the bound views holds contacts.
	 */
	public String getContacts() {

		return "";
	}



	/**
	 * Returns the "latitude,longitude" text set by onLocationUpdated, or the record's value in
	 * edit mode, or an empty string.
	 */
	public String getGPSLocation() {


		return (locationText.getText() != null && locationText.getText()
				.toString().length() > 0) ? locationText.getText().toString()
				: "";
	}

	/**
	 * May be null, as may getSecondPhotoPath, when that slot has no photo.
	 */
	public String getFirstPhotoPath() {

		return beforePhotoPath;
	}

	public String getSecondPhotoPath() {
		return afterPhotoPath;
	}

	/**
	 * Gives the time of this call, not of the record's creation, formatted with
	 * DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM.
	 */
	public String getDateTime() {

		return Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM.format(
				new Date());

	}
}
