/*
 * Runs a complaint entry form inside a support-library fragment. It finds the form's widgets,
 * fills spinners from lookup tables read through DAO classes, restores or pre-fills values, and
 * exposes getters that return each field as a string. onAttach keeps the host ComplainActivity.
 * onActivityCreated then reads the edit flag, the download flag and the UploadVo from that
 * activity, wires listeners that each receive this fragment, and calls bindAdapters only once
 * lookup data is marked downloaded. Each lookup list field is rebuilt together with its spinner,
 * and the getters index the list by spinner position, so a list and its spinner must always be
 * replaced in step. Photos go from captureImage to the camera and back through onActivityResult,
 * with photoFor choosing the slot.
 */
package com.dordato.ss.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordato.ss.R;
import com.dordato.ss.activity.ComplainActivity;
import com.dordato.ss.common.Constants;
import com.dordato.ss.common.LocationListener;
import com.dordato.ss.common.UserLocation;
import com.dordato.ss.dao.ComplainRelatedToDao;
import com.dordato.ss.dao.ComplainTypeDao;
import com.dordato.ss.dao.NagarPalikaDao;
import com.dordato.ss.dao.TalukaDao;
import com.dordato.ss.dao.VillageDao;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.io.FileIO;
import com.dordato.ss.io.ImageLoader;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.CommonUtil;
import com.dordato.ss.vo.ComplainRelatedToVo;
import com.dordato.ss.vo.ComplainTypeVo;
import com.dordato.ss.vo.NagarPalikaVo;
import com.dordato.ss.vo.TalukaVo;
import com.dordato.ss.vo.UploadVo;
import com.dordato.ss.vo.VillageVo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import unnamed.ComplainRelatedPostAction;
import unnamed.DefaultVillageAdapter;
import unnamed.SelectedVillageAdapter;
import unnamed.FallbackVillageAdapter;
import unnamed.ListSpinnerAdapter;
import unnamed.ScrollViewTouchListener;
import unnamed.FirstPhotoClickListener;
import unnamed.SecondPhotoClickListener;
import unnamed.FirstPhotoButtonClickListener;
import unnamed.SecondPhotoButtonClickListener;
import unnamed.LocationButtonClickListener;
import unnamed.TalukaPostAction;
import unnamed.TalukaCheckedListener;
import unnamed.NagarpalikaCheckedListener;
import unnamed.ComplainRelatedAdapter;
import unnamed.ComplainTypeAdapter;
import unnamed.DefaultComplainTypeAdapter;
import unnamed.SelectedComplainTypeAdapter;
import unnamed.FallbackComplainTypeAdapter;
import unnamed.TalukaAdapter;
import unnamed.VillageAdapter;
import unnamed.SaveButtonClickListener;
import unnamed.SubmitButtonClickListener;

/**
 * Implements LocationListener to receive coordinates from UserLocation and ISimpleDialogListener
 * for dialog buttons; of the dialog callbacks, only the positive button with request code 1 does
 * anything.
 */
public class ComplainFragment extends Fragment implements LocationListener,
		ISimpleDialogListener {
	/**
	 * The simple class name, used as the tag on every debug log line this class writes.
	 */
	private final static String logTag = ComplainFragment.class
			.getSimpleName();
	private Button locationButton;
	private ProgressBar locationProgressBar;
	/**
	 * The text of these fields is written to the saved-state bundle and read back by the string
	 * getters near the end of the class.
	 */
	private EditText firstNameEdit, middleNameEdit, lastNameEdit,
			complainDetailsEdit, complainWardEdit,
			complainLocationAddressEdit;
	private TextView locationText;
	private RadioButton nagarpalikaRadio, talukaRadio;
	private Spinner complainRelatedSpinner, complainTypeSpinner,
			talukaSpinner, villageSpinner,
			nagarpalikaSpinner;
	private TextView firstNameLabel, genderLabel, complainRelatedLabel,
			complainTypeLabel, complainDetailsLabel, addressLabel,
			wardLabel, photoLabel, locationTitleLabel, talukaLabel,
			villageLabel, nagarpalikaLabel;
	private LinearLayout complainTypeLayout, talukaLayout, nagarpalikaLayout;
	private ImageView firstPhotoView, secondPhotoView;
	private Spinner genderSpinner;
	/**
	 * spinnerAdapter is reassigned by every bindSpinner call, so it only ever refers to the
	 * adapter of the last spinner bound that way.
	 */
	private ArrayAdapter<String> complainRelatedAdapter = null,
			complainTypeAdapter = null, talukaAdapter = null,
			villageAdapter = null, spinnerAdapter;
	/**
	 * Kept in step with complainTypeSpinner's items: when the lookup returns rows, a placeholder
	 * sits at index 0, so spinner position N is list entry N.
	 */
	private ArrayList<ComplainTypeVo> complainTypeList;
	/**
	 * Saved spinner positions. In non-edit mode, complainRelatedIndex and talukaSelectedIndex
	 * choose which parent entry the child lists are loaded for; left at 0, they point at the
	 * placeholder, whose server id is "0".
	 */
	private int complainRelatedIndex, complainTypeIndex,
			talukaSelectedIndex, villageSelectedIndex, nagarpalikaIndex;
	/**
	 * isEdit turns the form into a read-only view of uploadVo; isDataDownloaded gates bindAdapters
	 * and the reset of the lookup spinners in resetAllConstrols.
	 */
	private boolean isEdit = false, isDataDownloaded = false;
	private ComplainActivity complainActivity;
	/**
	 * The record supplied by the host activity; it is the source of every pre-filled value and of
	 * the ids that the find*Index methods look up.
	 */
	private UploadVo uploadVo = null;
	/**
	 * Each of these three lists is replaced whenever its loader runs, and the position getters
	 * read whichever list is current.
	 */
	private ArrayList<ComplainRelatedToVo> complainRelatedList;
	private ArrayList<TalukaVo> talukaList;
	private ArrayList<VillageVo> villageList;
	private Button firstPhotoButton, secondPhotoButton;
	private Spinner problemSinceDaysSpinner, problemSinceMonthsSpinner,
			problemSinceYearsSpinner;
	private TextView problemSinceLabel;
	private ScrollView scrollView;
	private LinearLayout photoButtonsLayout;
	/**
	 * Stored through setUserLocation; its listeners are switched off after the first fix and again
	 * in onDestroy.
	 */
	private UserLocation userLocation = null;
	private View nagarpalikaSection;
	private LinearLayout talukaSection;
	private ImageLoader imageLoader = null;
	/**
	 * Unlike the other lookup lists, its placeholder takes its server id from the nagar_palika_id
	 * string resource rather than "0".
	 */
	private ArrayList<NagarPalikaVo> nagarPalikaList;
	/**
	 * Position that bindSpinner selects; it is reset to -1 before each lookup so a value missed by
	 * one spinner does not leak into the next.
	 */
	private int selectedSpinnerIndex = -1;
	private Uri capturedImageUri = null;
	/**
	 * 1 sends the next captured photo to the first slot and 2 to the second; -1 means no slot. It
	 * is set through setPhotoFor before the camera starts and cleared after every activity result.
	 */
	private int photoFor = -1;
	/**
	 * Path of the file handed to the camera; it is kept in saved state so the result can still be
	 * matched to a file if the fragment is recreated while the camera is open.
	 */
	private String capturedImagePath = null;
	/**
	 * A null path makes imageLoader show the no_image drawable for that slot.
	 */
	private String firstPhotoPath = null, secondPhotoPath = null;

	// Accessors used by the listeners and adapters in the unnamed package.
	public static ArrayList<ComplainRelatedToVo> getComplainRelatedList(ComplainFragment fragment) {
		return fragment.complainRelatedList;
	}

	public static ArrayList<TalukaVo> getTalukaList(ComplainFragment fragment) {
		return fragment.talukaList;
	}

	public static ArrayAdapter<String> getComplainTypeAdapter(ComplainFragment fragment) {
		return fragment.complainTypeAdapter;
	}

	public static ArrayAdapter<String> getVillageAdapter(ComplainFragment fragment) {
		return fragment.villageAdapter;
	}

	public static ComplainActivity getComplainActivity(ComplainFragment fragment) {
		return fragment.complainActivity;
	}

	/**
	 * Keeping the instance here lets onLocationUpdated and onDestroy switch off its listeners.
	 */
	public static void setUserLocation(ComplainFragment fragment,
			UserLocation userLocation) {
		fragment.userLocation = userLocation;
	}

	public static UserLocation getUserLocation(ComplainFragment fragment) {
		return fragment.userLocation;
	}

	public static LinearLayout getComplainTypeLayout(ComplainFragment fragment) {
		return fragment.complainTypeLayout;
	}

	public static LinearLayout getTalukaLayout(ComplainFragment fragment) {
		return fragment.talukaLayout;
	}

	public static RadioButton getTalukaRadio(ComplainFragment fragment) {
		return fragment.talukaRadio;
	}

	public static RadioButton getNagarpalikaRadio(ComplainFragment fragment) {
		return fragment.nagarpalikaRadio;
	}

	public static Spinner getComplainTypeSpinner(ComplainFragment fragment) {
		return fragment.complainTypeSpinner;
	}

	public static Spinner getComplainRelatedSpinner(ComplainFragment fragment) {
		return fragment.complainRelatedSpinner;
	}

	public static Spinner getVillageSpinner(ComplainFragment fragment) {
		return fragment.villageSpinner;
	}

	public static Spinner getTalukaSpinner(ComplainFragment fragment) {
		return fragment.talukaSpinner;
	}

	public static Button getLocationButton(ComplainFragment fragment) {
		return fragment.locationButton;
	}

	public static ProgressBar getLocationProgressBar(ComplainFragment fragment) {
		return fragment.locationProgressBar;
	}

	/**
	 * Must be called before captureImage, because onActivityResult reads this value to decide
	 * which photo path receives the captured file.
	 */
	public static void setPhotoFor(ComplainFragment fragment, int photoFor) {
		fragment.photoFor = photoFor;
	}

	/**
	 * Casts the host to ComplainActivity, so any other host activity throws ClassCastException
	 * here; onActivityCreated later reads the edit flags and the UploadVo from the stored
	 * reference.
	 */
	@Override
	public void onAttach(Activity activity) {
		complainActivity = (ComplainActivity) activity;
		CustomLogHandler.printDebuglog(logTag,
				"=================onAttach is called================");
		super.onAttach(activity);
	}

	/**
	 * Inflates the layout without attaching it; the widgets are looked up in onActivityCreated
	 * through getView, which returns this view only after this method has returned it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_complain, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Writes text, radio states, photo paths and spinner positions under fixed keys that
	 * onActivityCreated reads back, so every key here must match its read exactly.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("m_etFirstName", firstNameEdit
				.getText().toString());
		outState.putString("m_etMiddleName", middleNameEdit
				.getText().toString());
		outState.putString("m_etLastName", lastNameEdit.getText()
				.toString());
		outState.putString("m_etComplainDetails",
				complainDetailsEdit.getText().toString());
		outState.putString("m_etComplainLocationAddress",
				complainLocationAddressEdit.getText().toString());
		outState.putString("m_etComplainWard", complainWardEdit
				.getText().toString());
		outState.putString("m_tvLocation", locationText.getText()
				.toString());
		outState.putBoolean("m_rbNagarpalika",
				nagarpalikaRadio.isChecked());
		outState.putBoolean("m_rbTaluka", talukaRadio.isChecked());
		outState.putInt("m_photoFor", photoFor);
		outState.putString("m_capturedImagePath", capturedImagePath);
		outState.putString("mFirstPhotoPath", firstPhotoPath);
		outState.putString("mSecondPhotoPath", secondPhotoPath);
		// Each spinner's live position replaces the stored index only when the spinner exists;
		// otherwise the index already held in the field is written.
		if (complainRelatedSpinner != null) {
			complainRelatedIndex = complainRelatedSpinner
					.getSelectedItemPosition();
		}
		if (complainTypeSpinner != null) {
			complainTypeIndex = complainTypeSpinner.getSelectedItemPosition();
		}
		if (talukaSpinner != null) {
			talukaSelectedIndex = talukaSpinner.getSelectedItemPosition();
		}
		if (villageSpinner != null) {
			villageSelectedIndex = villageSpinner.getSelectedItemPosition();
		}
		if (nagarpalikaSpinner != null) {
			nagarpalikaIndex = nagarpalikaSpinner.getSelectedItemPosition();
		}
		outState.putInt("m_complainRelatedSelectedIndex",
				complainRelatedIndex);
		outState.putInt("m_complainTypeSelectedIndex",
				complainTypeIndex);
		outState.putInt("m_villageSelectedIndex",
				villageSelectedIndex);
		outState.putInt("m_talukaSelectedIndex",
				talukaSelectedIndex);
		outState.putInt("m_nagarpalikaSelectedIndex",
				nagarpalikaIndex);
	}

	/**
	 * The order matters here: find views, apply fonts, wire listeners, restore state or photo
	 * paths, bind the simple spinners, apply edit-mode values and enabled states, and bind the
	 * lookup spinners last.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any Throwable raised during setup is logged and swallowed, which can leave the form only
		// partly wired.
		try {
			isEdit = complainActivity.isEdit();
			isDataDownloaded = complainActivity.isDataDownloaded();
			imageLoader = new ImageLoader();
			uploadVo = complainActivity.getUploadVo();
			View rootView = getView();
			scrollView = (ScrollView) rootView
					.findViewById(R.id.sv_manual_complain_tab);
			// With FOCUS_BEFORE_DESCENDANTS and focusable set, the scroll view itself can take
			// focus ahead of the EditText fields inside it.
			scrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
			scrollView.setFocusable(true);
			scrollView.setFocusableInTouchMode(true);
			scrollView.setOnTouchListener(new ScrollViewTouchListener(
					ComplainFragment.this));
			firstNameLabel = (TextView) rootView
					.findViewById(R.id.tv_first_name_label);
			firstNameEdit = (EditText) rootView
					.findViewById(R.id.et_first_name);
			middleNameEdit = (EditText) rootView
					.findViewById(R.id.et_middle_name);
			lastNameEdit = (EditText) rootView.findViewById(R.id.et_last_name);
			addressLabel = (TextView) rootView
					.findViewById(R.id.tv_complain_location_address_label);
			complainLocationAddressEdit = (EditText) rootView
					.findViewById(R.id.et_complain_location_address);
			wardLabel = (TextView) rootView.findViewById(R.id.tv_ward_label);
			complainWardEdit = (EditText) rootView
					.findViewById(R.id.et_complain_ward);
			genderLabel = (TextView) rootView.findViewById(R.id.tv_gender);
			genderSpinner = (Spinner) rootView.findViewById(R.id.sp_gender);
			complainRelatedLabel = (TextView) rootView
					.findViewById(R.id.tv_complain_related_label);
			complainRelatedSpinner = (Spinner) rootView
					.findViewById(R.id.sp_complain_related);
			talukaLabel = (TextView) rootView.findViewById(R.id.tv_taluka_label);
			talukaSpinner = (Spinner) rootView.findViewById(R.id.sp_taluka);
			villageLabel = (TextView) rootView
					.findViewById(R.id.tv_village_label);
			villageSpinner = (Spinner) rootView.findViewById(R.id.sp_village);
			nagarpalikaLabel = (TextView) rootView
					.findViewById(R.id.tv_nagarpalika_label);
			nagarpalikaSpinner = (Spinner) rootView
					.findViewById(R.id.sp_nagarpalika);
			complainTypeLayout = (LinearLayout) rootView
					.findViewById(R.id.ll_complain_type_layout);
			talukaLayout = (LinearLayout) rootView
					.findViewById(R.id.ll_taluka_layout);
			talukaSection = (LinearLayout) rootView
					.findViewById(R.id.ll_taluka_section);
			nagarpalikaLayout = (LinearLayout) rootView
					.findViewById(R.id.ll_nagarpalika_layout);
			nagarpalikaSection = rootView
					.findViewById(R.id.ll_nagarpalika_section);
			talukaRadio = (RadioButton) rootView.findViewById(R.id.rb_taluka);
			nagarpalikaRadio = (RadioButton) rootView
					.findViewById(R.id.rb_nagarpalika);
			complainTypeLabel = (TextView) rootView
					.findViewById(R.id.tv_complain_type_label);
			complainTypeSpinner = (Spinner) rootView
					.findViewById(R.id.sp_complain_type);
			complainDetailsLabel = (TextView) rootView
					.findViewById(R.id.tv_complain_details_label);
			complainDetailsEdit = (EditText) rootView
					.findViewById(R.id.et_complain_details_label);
			photoLabel = (TextView) rootView.findViewById(R.id.tv_photo_label);
			firstPhotoView = (ImageView) rootView
					.findViewById(R.id.img_first_photo);
			secondPhotoView = (ImageView) rootView
					.findViewById(R.id.img_second_photo);
			locationButton = (Button) rootView.findViewById(R.id.btn_location);
			locationText = (TextView) rootView.findViewById(R.id.tv_location);
			locationProgressBar = (ProgressBar) rootView
					.findViewById(R.id.pb_location);
			problemSinceLabel = (TextView) rootView
					.findViewById(R.id.tv_problem_since_label);
			problemSinceDaysSpinner = (Spinner) rootView
					.findViewById(R.id.sp_problem_since_days);
			problemSinceMonthsSpinner = (Spinner) rootView
					.findViewById(R.id.sp_problem_since_months);
			problemSinceYearsSpinner = (Spinner) rootView
					.findViewById(R.id.sp_problem_since_years);
			photoButtonsLayout = (LinearLayout) rootView
					.findViewById(R.id.ll_photo_buttons_layout);
			firstPhotoButton = (Button) rootView
					.findViewById(R.id.btn_first_photo);
			secondPhotoButton = (Button) rootView
					.findViewById(R.id.btn_second_photo);
			// The complaint-type row starts hidden; bindComplainsAdapters shows it only when the
			// chosen category has types.
			complainTypeLayout.setVisibility(View.GONE);
			// Labels, buttons and radio buttons go through applyGujaratiFontForKey, while entry
			// fields and the location text go through applyGujaratiFontForValue.
			CommonUtil.applyGujaratiFontForKey(firstNameLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(complainRelatedLabel,
					getActivity());
			CommonUtil.applyGujaratiFontForKey(problemSinceLabel,
					getActivity());
			CommonUtil.applyGujaratiFontForKey(wardLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(addressLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(genderLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(complainTypeLabel,
					getActivity());
			CommonUtil.applyGujaratiFontForKey(photoLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(talukaLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(villageLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(locationButton, getActivity());
			CommonUtil.applyGujaratiFontForKey(complainDetailsLabel,
					getActivity());
			CommonUtil
					.applyGujaratiFontForKey(nagarpalikaLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(firstPhotoButton, getActivity());
			CommonUtil
					.applyGujaratiFontForKey(secondPhotoButton, getActivity());

			CommonUtil
					.applyGujaratiFontForKey(nagarpalikaRadio, getActivity());
			CommonUtil.applyGujaratiFontForKey(talukaRadio, getActivity());

			CommonUtil.applyGujaratiFontForValue(firstNameEdit, getActivity());
			CommonUtil.applyGujaratiFontForValue(lastNameEdit, getActivity());
			CommonUtil.applyGujaratiFontForValue(middleNameEdit, getActivity());
			CommonUtil.applyGujaratiFontForValue(complainDetailsEdit,
					getActivity());
			CommonUtil.applyGujaratiFontForValue(complainLocationAddressEdit,
					getActivity());
			CommonUtil.applyGujaratiFontForValue(complainWardEdit,
					getActivity());
			CommonUtil.applyGujaratiFontForValue(locationText, getActivity());

			// Every listener receives this fragment and reaches its private state through the
			// static accessors at the top of the class.
			firstPhotoView.setOnClickListener(new FirstPhotoClickListener(
					ComplainFragment.this));
			secondPhotoView.setOnClickListener(new SecondPhotoClickListener(
					ComplainFragment.this));
			firstPhotoButton
					.setOnClickListener(new FirstPhotoButtonClickListener(
							ComplainFragment.this));
			secondPhotoButton
					.setOnClickListener(new SecondPhotoButtonClickListener(
							ComplainFragment.this));
			rootView.findViewById(R.id.btn_save).setOnClickListener(new SaveButtonClickListener(ComplainFragment.this));
			rootView.findViewById(R.id.btn_submit).setOnClickListener(new SubmitButtonClickListener(ComplainFragment.this));
			locationButton.setOnClickListener(new LocationButtonClickListener(
					ComplainFragment.this));
			talukaRadio.setOnCheckedChangeListener(new TalukaCheckedListener(
					ComplainFragment.this));
			nagarpalikaRadio
					.setOnCheckedChangeListener(new NagarpalikaCheckedListener(
							ComplainFragment.this));
			// A saved bundle takes priority; only on a fresh start are the photo paths taken from
			// uploadVo. In edit mode, the text restored here is overwritten again from uploadVo
			// further down.
			if (savedInstanceState != null) {
				firstNameEdit.setText(savedInstanceState
						.getString("m_etFirstName"));
				middleNameEdit.setText(savedInstanceState
						.getString("m_etMiddleName"));
				lastNameEdit.setText(savedInstanceState
						.getString("m_etLastName"));
				complainDetailsEdit.setText(savedInstanceState
						.getString("m_etComplainDetails"));
				complainLocationAddressEdit.setText(savedInstanceState
						.getString("m_etComplainLocationAddress"));
				complainWardEdit.setText(savedInstanceState
						.getString("m_etComplainWard"));
				locationText.setText(savedInstanceState
						.getString("m_tvLocation"));
				// setChecked on these radios can call the checked listeners wired just above,
				// since they are already attached.
				nagarpalikaRadio.setChecked(savedInstanceState
						.getBoolean("m_rbNagarpalika"));
				talukaRadio.setChecked(savedInstanceState
						.getBoolean("m_rbTaluka"));
				photoFor = savedInstanceState
						.getInt("m_photoFor");
				capturedImagePath = savedInstanceState
						.getString("m_capturedImagePath");
				firstPhotoPath = savedInstanceState
						.getString("mFirstPhotoPath");
				secondPhotoPath = savedInstanceState
						.getString("mSecondPhotoPath");
				// These restored positions drive the non-edit branches of the two bind methods, so
				// the child lists are rebuilt for the same parent entry.
				complainRelatedIndex = savedInstanceState
						.getInt("m_complainRelatedSelectedIndex");
				complainTypeIndex = savedInstanceState
						.getInt("m_complainTypeSelectedIndex");
				talukaSelectedIndex = savedInstanceState
						.getInt("m_talukaSelectedIndex");
				villageSelectedIndex = savedInstanceState
						.getInt("m_villageSelectedIndex");
				nagarpalikaIndex = savedInstanceState
						.getInt("m_nagarpalikaSelectedIndex");
			} else if (uploadVo != null) {
				firstPhotoPath = uploadVo.getFirstPhotoPath();
				secondPhotoPath = uploadVo.getSecondPhotoPath();
			}
			CustomLogHandler.printDebuglog(logTag, "====InitViews======");
			// On a fresh start with no uploadVo photos, both paths are null and the placeholder
			// drawable is shown.
			imageLoader.displayImage(firstPhotoPath, firstPhotoView,
					R.drawable.no_image);
			imageLoader.displayImage(secondPhotoPath, secondPhotoView,
					R.drawable.no_image);
			// Run after the radios are restored, because the visible section depends on which
			// radio is checked.
			updateSectionVisibility();
			CustomLogHandler.printDebuglog(logTag, "===is Edit====="
					+ isEdit);
			// bindSpinner reads selectedSpinnerIndex, so it is cleared before each lookup. When
			// the stored value is not in the resource array, indexOf yields -1 and that -1 is what
			// gets passed to setSelection.
			selectedSpinnerIndex = -1;
			ArrayList<String> genders = new ArrayList<String>(
					Arrays.asList(getResources().getStringArray(R.array.gender)));
			// A null or empty gender skips the lookup and leaves the index at -1.
			if (uploadVo.getGender() != null
					&& uploadVo.getGender().length() > 0) {
				selectedSpinnerIndex = genders.indexOf(uploadVo.getGender());
			}
			bindSpinner(genderSpinner, genders);
			selectedSpinnerIndex = -1;
			ArrayList<String> days = new ArrayList<String>(
					Arrays.asList(getResources().getStringArray(R.array.days)));
			if (uploadVo.getProblemSinceDays() != null
					&& uploadVo.getProblemSinceDays().length() > 0) {
				selectedSpinnerIndex = days.indexOf(uploadVo
						.getProblemSinceDays());
			}
			bindSpinner(problemSinceDaysSpinner, days);
			selectedSpinnerIndex = -1;
			ArrayList<String> months = new ArrayList<String>(
					Arrays.asList(getResources().getStringArray(R.array.months)));
			if (uploadVo.getProblemSinceMonths() != null
					&& uploadVo.getProblemSinceMonths().length() > 0) {
				selectedSpinnerIndex = months.indexOf(uploadVo
						.getProblemSinceMonths());
			}
			bindSpinner(problemSinceMonthsSpinner, months);
			selectedSpinnerIndex = -1;
			ArrayList<String> years = new ArrayList<String>(
					Arrays.asList(getResources().getStringArray(R.array.years)));
			if (uploadVo.getProblemSinceYears() != null
					&& uploadVo.getProblemSinceYears().length() > 0) {
				selectedSpinnerIndex = years.indexOf(uploadVo
						.getProblemSinceYears());
			}
			bindSpinner(problemSinceYearsSpinner, years);
			// The radio is chosen by whether uploadVo has a nagar palika server id. For example,
			// "" or null checks the taluka radio, while a non-empty id checks the nagar palika
			// radio.
			if (isEdit) {
				firstNameEdit.setText(uploadVo.getFirstName());
				middleNameEdit.setText(uploadVo.getMiddleName());
				lastNameEdit.setText(uploadVo.getLastName());
				complainDetailsEdit.setText(uploadVo.getComplainDetails());
				complainWardEdit.setText(uploadVo.getWardNo());
				complainLocationAddressEdit.setText(uploadVo
						.getComplainLocationAddress());
				locationText.setText(uploadVo.getGPSLocation());
				if (uploadVo.getNagarPalikaServerId() != null
						&& uploadVo.getNagarPalikaServerId().length() > 0) {
					nagarpalikaRadio.setChecked(true);
					talukaRadio.setChecked(false);
				} else {
					nagarpalikaRadio.setChecked(false);
					talukaRadio.setChecked(true);
				}
				// Recomputed because the radio states just changed.
				updateSectionVisibility();
			}
			// In edit mode, every entry widget, both photo views, both photo buttons and the
			// location button are disabled, and the photo buttons row is hidden; otherwise all of
			// them are enabled and the row is shown.
			if (isEdit) {
				firstNameEdit.setEnabled(false);
				middleNameEdit.setEnabled(false);
				complainRelatedSpinner.setEnabled(false);
				complainDetailsEdit.setEnabled(false);
				lastNameEdit.setEnabled(false);
				complainTypeSpinner.setEnabled(false);
				talukaSpinner.setEnabled(false);
				villageSpinner.setEnabled(false);
				complainLocationAddressEdit.setEnabled(false);
				firstPhotoView.setEnabled(false);
				secondPhotoView.setEnabled(false);
				locationButton.setEnabled(false);
				complainWardEdit.setEnabled(false);
				nagarpalikaSpinner.setEnabled(false);
				genderSpinner.setEnabled(false);
				problemSinceDaysSpinner.setEnabled(false);
				problemSinceMonthsSpinner.setEnabled(false);
				problemSinceYearsSpinner.setEnabled(false);
				secondPhotoButton.setEnabled(false);
				firstPhotoButton.setEnabled(false);
				photoButtonsLayout.setVisibility(View.GONE);
			} else {
				firstNameEdit.setEnabled(true);
				lastNameEdit.setEnabled(true);
				complainLocationAddressEdit.setEnabled(true);
				middleNameEdit.setEnabled(true);
				complainRelatedSpinner.setEnabled(true);
				complainDetailsEdit.setEnabled(true);
				nagarpalikaSpinner.setEnabled(true);
				complainWardEdit.setEnabled(true);
				genderSpinner.setEnabled(true);
				talukaSpinner.setEnabled(true);
				villageSpinner.setEnabled(true);
				complainTypeSpinner.setEnabled(true);
				firstPhotoView.setEnabled(true);
				secondPhotoView.setEnabled(true);
				locationButton.setEnabled(true);
				problemSinceDaysSpinner.setEnabled(true);
				problemSinceMonthsSpinner.setEnabled(true);
				problemSinceYearsSpinner.setEnabled(true);
				secondPhotoButton.setEnabled(true);
				firstPhotoButton.setEnabled(true);
				photoButtonsLayout.setVisibility(View.VISIBLE);
			}
			CustomLogHandler.printDebuglog(logTag, "======mIsDataDownloaded===="
					+ isDataDownloaded);
			// Without downloaded data, the lookup spinners get no adapters here; bindAdapters is
			// public, so it can bind them later.
			if (isDataDownloaded) {
				bindAdapters();
			}
		} catch (Throwable e) {
			// Logged only; the fragment stays on screen with whatever had been set up before the
			// failure.
			CustomLogHandler.printErrorlog(e);
		}
	}

	/**
	 * Binds the nagar palika spinner first, then the complaint category and type pair, then the
	 * taluka and village pair.
	 */
	public void bindAdapters() {
		// The argument is evaluated before bindSpinner runs, so the selectedSpinnerIndex set by
		// loadNagarPalikaNames (the matching entry in edit mode, otherwise -1) is the one applied.
		bindSpinner(nagarpalikaSpinner, loadNagarPalikaNames());
		bindComplainsAdapters();
		bindTalukaVillageAdapters();
	}

	/**
	 * Picks among four adapter setups: edit mode with categories, edit mode without them, new
	 * entry with categories, and new entry without them. Each path leaves complainTypeList
	 * matching the adapter it installs.
	 */
	public void bindComplainsAdapters() {
		// loadComplainRelatedNames refills complainRelatedList, which every branch below reads.
		complainRelatedAdapter = new ComplainRelatedAdapter(this, getActivity(),
				loadComplainRelatedNames());
		complainRelatedSpinner.setAdapter(complainRelatedAdapter);
		if (isEdit) {
			complainRelatedSpinner.setSelection(findComplainRelatedIndex());
			// A non-empty list means the table returned rows, since the placeholder is added only
			// in that case.
			if (complainRelatedList.size() > 0) {
				// This local list shadows the field; the call also replaces the complainTypeList
				// field with the types for uploadVo's category.
				ArrayList<String> complainTypeList = loadComplainTypeNames(
						complainRelatedList.get(findComplainRelatedIndex())
								.getComplainRelatedToServerId(), false);
				if (complainTypeLayout != null) {
					if (complainTypeList.size() <= 0)
						complainTypeLayout.setVisibility(View.GONE);
					else
						complainTypeLayout.setVisibility(View.VISIBLE);
				}
				// Loads the same types again. This replaces the field with a fresh list whose
				// order matches the names given to the adapter, so positions still line up.
				complainTypeAdapter = new ComplainTypeAdapter(this,
						getActivity(), loadComplainTypeNames(
								complainRelatedList.get(
										findComplainRelatedIndex())
										.getComplainRelatedToServerId(), false));
				complainTypeSpinner.setAdapter(complainTypeAdapter);
				// findComplainTypeIndex searches the complainTypeList loaded on the line above, so
				// it must run after that load.
				complainTypeSpinner.setSelection(findComplainTypeIndex());
			} else {
				// A call with isReset true skips the DAO, empties complainTypeList and returns no
				// names, so the size check always hides the type row here.
				if (complainTypeLayout != null) {
					if (loadComplainTypeNames(String.valueOf(0), true)
							.size() <= 0)
						complainTypeLayout.setVisibility(View.GONE);
					else
						complainTypeLayout.setVisibility(View.VISIBLE);
				}
				complainTypeAdapter = new DefaultComplainTypeAdapter(this,
						getActivity(), loadComplainTypeNames(
								String.valueOf(0), true));
				complainTypeSpinner.setAdapter(complainTypeAdapter);
			}
		} else {
			// complainRelatedIndex is 0 unless restored, and index 0 is the placeholder, so types
			// are then queried for server id "0".
			if (complainRelatedList.size() > 0) {
				CustomLogHandler.printDebuglog(logTag, "========1======");
				complainTypeAdapter = new SelectedComplainTypeAdapter(this,
						getActivity(), loadComplainTypeNames(complainRelatedList
								.get(complainRelatedIndex)
								.getComplainRelatedToServerId(), false));
				complainTypeSpinner.setAdapter(complainTypeAdapter);
				if (complainTypeLayout != null) {
					CustomLogHandler.printDebuglog(logTag, "========2======");
					if (loadComplainTypeNames(
							complainRelatedList.get(complainRelatedIndex)
									.getComplainRelatedToServerId(), false)
							.size() <= 0) {
						CustomLogHandler.printDebuglog(logTag, "========2-1======");
						complainTypeLayout.setVisibility(View.GONE);
					} else {
						CustomLogHandler.printDebuglog(logTag, "========2-2======");
						complainTypeLayout.setVisibility(View.VISIBLE);
					}
				}
			} else {
				CustomLogHandler.printDebuglog(logTag, "========3======");
				if (complainTypeLayout != null) {
					CustomLogHandler.printDebuglog(logTag, "========4======");
					// Again a reset load, so the row always ends up hidden and the fallback
					// adapter receives an empty list.
					if (loadComplainTypeNames(String.valueOf(0), true)
							.size() <= 0)
						complainTypeLayout.setVisibility(View.GONE);
					else
						complainTypeLayout.setVisibility(View.VISIBLE);
				}
				complainTypeAdapter = new FallbackComplainTypeAdapter(this,
						getActivity(), loadComplainTypeNames(
								String.valueOf(0), true));
				complainTypeSpinner.setAdapter(complainTypeAdapter);
			}
		}
		// Queued on the spinner's message queue, so the action runs after the adapter and
		// selection set above have taken effect.
		complainRelatedSpinner.post(new ComplainRelatedPostAction(
				ComplainFragment.this));
	}

	/**
	 * Mirrors bindComplainsAdapters for taluka and village: it loads the talukas, then chooses the
	 * village list and adapter by edit mode and by whether any talukas exist.
	 */
	public void bindTalukaVillageAdapters() {
		talukaAdapter = new TalukaAdapter(this, getActivity(),
				loadTalukaNames());
		talukaSpinner.setAdapter(talukaAdapter);
		if (isEdit) {
			// findTalukaIndex compares uploadVo's taluka server id case-insensitively with each
			// entry; a null id matches nothing, because equalsIgnoreCase(null) is false.
			talukaSpinner.setSelection(findTalukaIndex());
			// A record without a listed taluka (a nagar palika complaint) gets the empty village list.
			if (findTalukaIndex() >= 0) {
				// The local list shadows the villageList field, which this call also replaces with
				// the villages of the matched taluka.
				ArrayList<String> villageList = loadVillageNames(talukaList
						.get(findTalukaIndex()).getTalukaServerId(), false);
				if (talukaLayout != null) {
					if (villageList.size() <= 0)
						talukaLayout.setVisibility(View.GONE);
					else
						talukaLayout.setVisibility(View.VISIBLE);
				}
				// Reloads so that the villageList field and the adapter's names come from the same
				// query.
				villageAdapter = new VillageAdapter(this, getActivity(),
						loadVillageNames(talukaList.get(findTalukaIndex())
								.getTalukaServerId(), false));
				villageSpinner.setAdapter(villageAdapter);
				// Must follow the load above, because findVillageIndex searches the current
				// villageList.
				villageSpinner.setSelection(findVillageIndex());
			} else {
				if (talukaLayout != null) {
					// A reset load returns no names, so the taluka layout is always hidden on this
					// path.
					if (loadVillageNames(String.valueOf(0), true)
							.size() <= 0)
						talukaLayout.setVisibility(View.GONE);
					else
						talukaLayout.setVisibility(View.VISIBLE);
				}
				villageAdapter = new DefaultVillageAdapter(this, getActivity(),
						loadVillageNames(String.valueOf(0), true));
				villageSpinner.setAdapter(villageAdapter);
			}
		} else {
			// talukaSelectedIndex is 0 unless restored, which selects the placeholder and queries
			// villages for taluka id "0".
			if (talukaList.size() > 0) {
				CustomLogHandler.printDebuglog(logTag, "========1======");
				villageAdapter = new SelectedVillageAdapter(this,
						getActivity(), loadVillageNames(talukaList.get(
								talukaSelectedIndex).getTalukaServerId(), false));
				villageSpinner.setAdapter(villageAdapter);
				if (talukaLayout != null) {
					CustomLogHandler.printDebuglog(logTag, "========2======");
					if (loadVillageNames(
							talukaList.get(talukaSelectedIndex)
									.getTalukaServerId(), false).size() <= 0) {
						CustomLogHandler.printDebuglog(logTag, "========2-1======");
						talukaLayout.setVisibility(View.GONE);
					} else {
						CustomLogHandler.printDebuglog(logTag, "========2-2======");
						talukaLayout.setVisibility(View.VISIBLE);
					}
				}
			} else {
				CustomLogHandler.printDebuglog(logTag, "========3======");
				if (talukaLayout != null) {
					CustomLogHandler.printDebuglog(logTag, "========4======");
					// Reset load again, so the layout is hidden and the fallback adapter gets an
					// empty list.
					if (loadVillageNames(String.valueOf(0), true)
							.size() <= 0)
						talukaLayout.setVisibility(View.GONE);
					else
						talukaLayout.setVisibility(View.VISIBLE);
				}
				villageAdapter = new FallbackVillageAdapter(this,
						getActivity(), loadVillageNames(
								String.valueOf(0), true));
				villageSpinner.setAdapter(villageAdapter);
			}
		}
		// Posted like the category action, so it runs after this method's adapter and selection
		// changes.
		talukaSpinner.post(new TalukaPostAction(ComplainFragment.this));
	}

	/**
	 * Replaces complainRelatedList with every row the DAO returns for all-null filters. For
	 * example, rows [A, B] become [placeholder, A, B] and names [select text, A, B]. An empty
	 * table yields no placeholder and no names.
	 */
	private ArrayList<String> loadComplainRelatedNames() {
		ArrayList<String> names = new ArrayList<String>();
		try {
			ComplainRelatedToDao complainRelatedToDao = new ComplainRelatedToDao();
			complainRelatedList = complainRelatedToDao
					.getComplainRelatedToData(null, null, null, null, null,
							null);
			if (complainRelatedList.size() > 0) {
				ComplainRelatedToVo placeholder = new ComplainRelatedToVo();
				placeholder.setComplainRelatedToId(0);
				placeholder.setComplainRelatedToName(getString(R.string.select_complain_related));
				placeholder.setComplainRelatedToServerId("0");
				complainRelatedList.add(0, placeholder);
			}
			for (int i = 0; i < complainRelatedList.size(); i++) {
				names.add(complainRelatedList.get(i)
						.getComplainRelatedToName());
			}
		} catch (CustomException e) {
			// On failure, the names gathered so far are returned and complainRelatedList keeps
			// whatever the DAO call last assigned.
			CustomLogHandler.printErrorlog(e);
		}
		return names;
	}

	/**
	 * Returns the first position whose server id equals uploadVo's category id, ignoring case, or
	 * -1 when none does.
	 */
	private int findComplainRelatedIndex() {
		int index = -1;
		for (int i = 0; i < complainRelatedList.size(); i++) {
			if (complainRelatedList.get(i).getComplainRelatedToServerId()
					.equalsIgnoreCase(uploadVo.getComplainRelatedToServerId())) {
				return i;
			}
		}
		return index;
	}

	/**
	 * Static entry point for the unnamed-package helpers; it always performs a real load and so
	 * also replaces complainTypeList.
	 */
	public static ArrayList<String> loadComplainTypes(ComplainFragment fragment,
			String complainRelatedToServerId) {
		return fragment.loadComplainTypeNames(complainRelatedToServerId, false);
	}

	/**
	 * With isReset true, the category id is ignored, complainTypeList becomes empty and no names
	 * are returned; otherwise the types of that category are loaded with a placeholder in front.
	 */
	private ArrayList<String> loadComplainTypeNames(String complainRelatedTo,
			boolean isReset) {
		ArrayList<String> names = new ArrayList<String>();
		if (isReset) {
			complainTypeList = new ArrayList<ComplainTypeVo>();
		} else {
			try {
				ComplainTypeDao complainTypeDao = new ComplainTypeDao();
				complainTypeList = complainTypeDao
						.getComplainTypeDataBasedOnComplainRelatedToServerId(complainRelatedTo);
				if (complainTypeList.size() > 0) {
					ComplainTypeVo placeholder = new ComplainTypeVo();
					placeholder.setComplainTypeId(0);
					placeholder.setComplainTypeName(getString(R.string.select_complain_type));
					placeholder.setComplainTypeServerId("0");
					// The placeholder's category id is "-1", so it never equals a real category
					// id.
					placeholder.setComplainRelatedToServerId("-1");
					complainTypeList.add(0, placeholder);
				}
				for (int i = 0; i < complainTypeList.size(); i++) {
					names.add(complainTypeList.get(i).getComplainTypeName());
				}
			} catch (CustomException e) {
				CustomLogHandler.printErrorlog(e);
			}
		}
		return names;
	}

	/**
	 * Asks the DAO for the record matching both of uploadVo's ids, then finds that record's type
	 * id in the current complainTypeList. The result is -1 when the DAO returns null, nothing
	 * matches, or the DAO throws.
	 */
	private int findComplainTypeIndex() {
		try {
			ComplainTypeDao complainTypeDao = new ComplainTypeDao();
			ComplainTypeVo complainType = complainTypeDao
					.getSelectedComplainTypeData(
							uploadVo.getComplainRelatedToServerId(),
							uploadVo.getComplainTypeServerId());
			if (complainType == null)
				return -1;
			for (int i = 0; i < complainTypeList.size(); i++) {
				if (complainTypeList.get(i).getComplainTypeServerId()
						.equalsIgnoreCase(
								complainType.getComplainTypeServerId())) {
					return i;
				}
			}
		} catch (CustomException e) {
			CustomLogHandler.printErrorlog(e);
		}
		return -1;
	}

	/**
	 * Same pattern as the category loader: all talukas, with a "0" placeholder in front only when
	 * rows exist; a failure returns the names gathered so far.
	 */
	private ArrayList<String> loadTalukaNames() {
		ArrayList<String> names = new ArrayList<String>();
		try {
			TalukaDao talukaDao = new TalukaDao();
			talukaList = talukaDao.getTalukaData(null, null, null, null,
					null, null);
			if (talukaList.size() > 0) {
				TalukaVo placeholder = new TalukaVo();
				placeholder.setTalukaId(0);
				placeholder.setTalukaName(getString(R.string.select_taluka));
				placeholder.setTalukaServerId("0");
				talukaList.add(0, placeholder);
			}
			for (int i = 0; i < talukaList.size(); i++) {
				names.add(talukaList.get(i).getTalukaName());
			}
		} catch (CustomException e) {
			CustomLogHandler.printErrorlog(e);
		}
		return names;
	}

	/**
	 * First case-insensitive match of uploadVo's taluka id, or -1; the placeholder matches only
	 * when that id is "0".
	 */
	private int findTalukaIndex() {
		int index = -1;
		for (int i = 0; i < talukaList.size(); i++) {
			if (talukaList.get(i).getTalukaServerId()
					.equalsIgnoreCase(uploadVo.getTalukaServerId())) {
				return i;
			}
		}
		return index;
	}

	/**
	 * Static entry point for the unnamed-package helpers; it replaces villageList with the
	 * villages of the given taluka.
	 */
	public static ArrayList<String> loadVillages(ComplainFragment fragment,
			String talukaServerId) {
		return fragment.loadVillageNames(talukaServerId, false);
	}

	/**
	 * With isReset true, the taluka id is ignored and villageList is emptied; otherwise the
	 * villages of that taluka are loaded with a placeholder whose taluka id is "-1".
	 */
	private ArrayList<String> loadVillageNames(String talukaServerId,
			boolean isReset) {
		ArrayList<String> names = new ArrayList<String>();
		if (isReset) {
			villageList = new ArrayList<VillageVo>();
		} else {
			try {
				VillageDao villageDao = new VillageDao();
				villageList = villageDao
						.getVillageDataBasedOnTalukaServerId(talukaServerId);
				if (villageList.size() > 0) {
					VillageVo placeholder = new VillageVo();
					placeholder.setVillageId(0);
					placeholder.setVillageName(getString(R.string.select_village));
					placeholder.setVillageServerId("0");
					placeholder.setTalukaServerId("-1");
					villageList.add(0, placeholder);
				}
				for (int i = 0; i < villageList.size(); i++) {
					names.add(villageList.get(i).getVillageName());
				}
			} catch (CustomException e) {
				CustomLogHandler.printErrorlog(e);
			}
		}
		return names;
	}

	/**
	 * Resolves uploadVo's village through the DAO, then returns its position in the current
	 * villageList, or -1 on no record, no match or error.
	 */
	private int findVillageIndex() {
		try {
			VillageDao villageDao = new VillageDao();
			VillageVo village = villageDao.getSelectedVillageData(
					uploadVo.getTalukaServerId(),
					uploadVo.getVillageServerId());
			if (village == null)
				return -1;
			for (int i = 0; i < villageList.size(); i++) {
				if (villageList.get(i).getVillageServerId()
						.equalsIgnoreCase(village.getVillageServerId())) {
					return i;
				}
			}
		} catch (CustomException e) {
			CustomLogHandler.printErrorlog(e);
		}
		return -1;
	}

	/**
	 * Sets selectedSpinnerIndex as a side effect for the bindSpinner call that consumes these
	 * names. The loop does not stop at a match, so with duplicate ids the last matching position
	 * wins.
	 */
	private ArrayList<String> loadNagarPalikaNames() {
		selectedSpinnerIndex = -1;
		ArrayList<String> names = new ArrayList<String>();
		try {
			NagarPalikaDao nagarPalikaDao = new NagarPalikaDao();
			nagarPalikaList = nagarPalikaDao.getNagarPalikaData(null, null,
					null, null, null, null);
			if (nagarPalikaList.size() > 0) {
				NagarPalikaVo placeholder = new NagarPalikaVo();
				placeholder.setNagarPalikaId(0);
				placeholder.setNagarPalikaName(getString(R.string.select_nagarpalika));
				// If uploadVo's id equals this resource value, the placeholder itself is the entry
				// that gets selected in edit mode.
				placeholder.setNagarPalikaServerId(getString(R.string.nagar_palika_id));
				nagarPalikaList.add(0, placeholder);
			}
			for (int i = 0; i < nagarPalikaList.size(); i++) {
				if (isEdit && uploadVo.getNagarPalikaServerId() != null
						&& uploadVo.getNagarPalikaServerId().equalsIgnoreCase(
								nagarPalikaList.get(i).getNagarPalikaServerId())) {
					selectedSpinnerIndex = i;
				}
				names.add(nagarPalikaList.get(i).getNagarPalikaName());
			}
		} catch (CustomException e) {
			CustomLogHandler.printErrorlog(e);
		}
		return names;
	}

	/**
	 * The selection comes from the field rather than a parameter, so callers must set
	 * selectedSpinnerIndex (or leave it at -1) just before calling.
	 */
	private void bindSpinner(Spinner spinner, ArrayList<String> names) {
		spinnerAdapter = new ListSpinnerAdapter(this, getActivity(), names);
		spinner.setAdapter(spinnerAdapter);
		spinner.setSelection(selectedSpinnerIndex);
	}

	/**
	 * Creates a target file through FileIO.getFile and hands its URI to the camera as
	 * EXTRA_OUTPUT, so the full image is written there. Request code 2 is what onActivityResult
	 * checks for.
	 */
	public void captureImage() {
		File path = FileIO.getFile(".png", 1);
		capturedImagePath = path.getAbsolutePath();
		capturedImageUri = Uri.fromFile(path);
		Intent capture = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		capture.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
		startActivityForResult(capture, 2);
	}

	/**
	 * Clears the text fields and photo state and moves the simple spinners to their first entry.
	 * The lookup spinners are reset only when data is downloaded, since only then do they have
	 * adapters. The nagar palika radio ends up checked.
	 */
	public void resetAllConstrols() {
		firstNameEdit.setText("");
		middleNameEdit.setText("");
		lastNameEdit.setText("");
		complainDetailsEdit.setText("");
		complainWardEdit.setText("");
		complainLocationAddressEdit.setText("");
		locationText.setText("");
		capturedImageUri = null;
		photoFor = -1;
		capturedImagePath = null;
		firstPhotoPath = null;
		secondPhotoPath = null;
		genderSpinner.setSelection(0);
		problemSinceDaysSpinner.setSelection(0);
		problemSinceMonthsSpinner.setSelection(0);
		problemSinceYearsSpinner.setSelection(0);
		if (isDataDownloaded) {
			complainRelatedSpinner.setSelection(0);
			complainTypeSpinner.setSelection(0);
			talukaSpinner.setSelection(0);
			villageSpinner.setSelection(0);
			nagarpalikaSpinner.setSelection(0);
		}
		nagarpalikaRadio.setChecked(true);
		talukaRadio.setChecked(false);
		updateSectionVisibility();
		// Both paths are null by now, so both views fall back to the no_image drawable.
		imageLoader.displayImage(firstPhotoPath, firstPhotoView,
				R.drawable.no_image);
		imageLoader.displayImage(secondPhotoPath, secondPhotoView,
				R.drawable.no_image);
	}

	/**
	 * Lets the radio listeners recompute the sections, since updateSectionVisibility is private.
	 */
	public static void refreshSectionVisibility(ComplainFragment fragment) {
		fragment.updateSectionVisibility();
	}

	/**
	 * When both radios are checked, the taluka branch wins; when neither is, every section is
	 * hidden. This also overrides the talukaLayout visibility chosen by bindTalukaVillageAdapters.
	 */
	private void updateSectionVisibility() {
		if (talukaRadio.isChecked()) {
			talukaSection.setVisibility(View.VISIBLE);
			talukaLayout.setVisibility(View.VISIBLE);
			nagarpalikaSection.setVisibility(View.GONE);
			nagarpalikaLayout.setVisibility(View.GONE);
		} else if (nagarpalikaRadio.isChecked()) {
			talukaSection.setVisibility(View.GONE);
			talukaLayout.setVisibility(View.GONE);
			nagarpalikaSection.setVisibility(View.VISIBLE);
			nagarpalikaLayout.setVisibility(View.VISIBLE);
		} else {
			talukaSection.setVisibility(View.GONE);
			talukaLayout.setVisibility(View.GONE);
			nagarpalikaSection.setVisibility(View.GONE);
			nagarpalikaLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		// Stops location updates if a lookup was started and has not yet delivered a fix.
		if (userLocation != null)
			userLocation.disableLocationListeners();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Acts only on a successful camera result (request 2) with a known path. It decodes the file,
	 * rewrites it as a PNG when writable, stores the path in the slot chosen by photoFor, and
	 * refreshes both images. photoFor is cleared afterwards whatever the outcome.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode == Activity.RESULT_OK
					&& requestCode == 2
					&& capturedImagePath != null) {
				File imageFile = new File(capturedImagePath);
				Bitmap resultBitmap = FileIO.decodeFile(imageFile);
				try {
					if (imageFile.canWrite()) {
						// createNewFile returns false and changes nothing when the file already
						// exists, which it does once the camera has written it.
						imageFile.createNewFile();
						OutputStream fos = new FileOutputStream(imageFile);
						// PNG is lossless, so the quality value of 100 does not change the output.
						resultBitmap.compress(Bitmap.CompressFormat.PNG, 100,
								fos);
						fos.close();
					}
				} catch (FileNotFoundException e) {
					CustomLogHandler.printErrorlog(e);
				} catch (IOException e) {
					CustomLogHandler.printErrorlog(e);
				}
				// A photoFor value other than 1 or 2, such as -1, leaves both slots unchanged even
				// though the file was written.
				if (photoFor == 1) {
					firstPhotoPath = capturedImagePath;
				} else if (photoFor == 2) {
					secondPhotoPath = capturedImagePath;
				}
				imageLoader.displayImage(firstPhotoPath, firstPhotoView,
						R.drawable.no_image);
				imageLoader.displayImage(secondPhotoPath, secondPhotoView,
						R.drawable.no_image);
				CustomLogHandler.printDebuglog(logTag, "====image captured path====="
								+ capturedImagePath);
				CustomLogHandler.printDebuglog(logTag, "====m_photoFor====="
						+ photoFor);
			}
		} catch (CustomException e) {
			// FileIO.decodeFile can throw CustomException; it is logged, and the code then falls
			// through to clearing photoFor.
			CustomLogHandler.printErrorlog(e);
		}
		photoFor = -1;
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onLocationUpdated(String latitude, String longitude) {
		// Updates are ignored while the host is finishing, so no views are touched during
		// teardown.
		if (!getActivity().isFinishing()) {
			// For example, latitude "23.02" and longitude "72.57" become "23.02,72.57", which
			// getGPSLocation later returns.
			String location = latitude + "," + longitude;
			locationText.setText(location);
			locationButton.setEnabled(true);
			locationProgressBar.setVisibility(View.GONE);
			// Stopping the listeners after the first fix gives one reading per press of the
			// location button.
			if (userLocation != null)
				userLocation.disableLocationListeners();
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Request code 1 opens the system location settings screen; every other code is ignored.
		if (requestCode == 1) {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void onPositiveButtonClicked(String value) {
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

	/**
	 * Returns "" rather than null for an empty field; the same pattern is used by the other text
	 * getters.
	 */
	public String getFirstName() {
		if (firstNameEdit.getText() != null
				&& firstNameEdit.getText().toString().length() > 0) {
			return firstNameEdit.getText().toString();
		}
		return "";
	}

	public String getMiddleName() {
		if (middleNameEdit.getText() != null
				&& middleNameEdit.getText().toString().length() > 0) {
			return middleNameEdit.getText().toString();
		}
		return "";
	}

	public String getLastName() {
		if (lastNameEdit.getText() != null
				&& lastNameEdit.getText().toString().length() > 0) {
			return lastNameEdit.getText().toString();
		}
		return "";
	}

	/**
	 * Returns the selected text as it appears in the spinner, with no placeholder filtering.
	 */
	public String getGender() {
		return genderSpinner.getSelectedItem().toString();
	}

	/**
	 * Maps the selected position back to complainRelatedList; the placeholder is not excluded, so
	 * it yields "0".
	 */
	public String getComplainRelatedToServerId() {
		if (complainRelatedSpinner.getSelectedItem() != null
				&& complainRelatedSpinner.getSelectedItem().toString().length() > 0) {
			return complainRelatedList.get(
					complainRelatedSpinner.getSelectedItemPosition())
					.getComplainRelatedToServerId();
		}
		return "";
	}

	/**
	 * Excludes the placeholder by comparing the selected text with the select_complain_type string
	 * and returns "" in that case.
	 */
	public String getComplainTypeServerId() {
		if (complainTypeSpinner.getSelectedItem() != null
				&& complainTypeSpinner.getSelectedItem().toString().length() > 0
				&& !complainTypeSpinner.getSelectedItem().toString()
						.equalsIgnoreCase(getString(R.string.select_complain_type))) {
			return complainTypeList.get(
					complainTypeSpinner.getSelectedItemPosition())
					.getComplainTypeServerId();
		}
		return "";
	}

	public String getComplainDetails() {
		if (complainDetailsEdit.getText() != null
				&& complainDetailsEdit.getText().toString().length() > 0) {
			return complainDetailsEdit.getText().toString();
		}
		return "";
	}

	public boolean isNagarpalikaSelected() {
		return nagarpalikaRadio.isChecked();
	}

	/**
	 * Returns "" unless the taluka radio is checked and a real taluka (not the select text) is
	 * chosen.
	 */
	public String getTalukaServerId() {
		if (talukaRadio.isChecked()
				&& talukaSpinner.getSelectedItem() != null
				&& talukaSpinner.getSelectedItem().toString().length() > 0
				&& !talukaSpinner.getSelectedItem().toString()
						.equalsIgnoreCase(getString(R.string.select_taluka))) {
			return talukaList.get(talukaSpinner.getSelectedItemPosition())
					.getTalukaServerId();
		}
		return "";
	}

	/**
	 * Same rule as getTalukaServerId, so village ids are dropped whenever the nagar palika radio
	 * is chosen.
	 */
	public String getVillageServerId() {
		if (talukaRadio.isChecked()
				&& villageSpinner.getSelectedItem() != null
				&& villageSpinner.getSelectedItem().toString().length() > 0
				&& !villageSpinner.getSelectedItem().toString()
						.equalsIgnoreCase(getString(R.string.select_village))) {
			return villageList.get(villageSpinner.getSelectedItemPosition())
					.getVillageServerId();
		}
		return "";
	}

	/**
	 * There is no placeholder check here, so with the placeholder selected this returns the
	 * nagar_palika_id resource value instead of "".
	 */
	public String getNagarPalikaServerId() {
		if (nagarpalikaRadio.isChecked()
				&& nagarpalikaSpinner.getSelectedItem() != null
				&& nagarpalikaSpinner.getSelectedItem().toString().length() > 0) {
			return nagarPalikaList.get(
					nagarpalikaSpinner.getSelectedItemPosition())
					.getNagarPalikaServerId();
		}
		return "";
	}

	public String getComplainWard() {
		if (complainWardEdit.getText() != null
				&& complainWardEdit.getText().toString().length() > 0) {
			return complainWardEdit.getText().toString();
		}
		return "";
	}

	public String getComplainLocationAddress() {
		if (complainLocationAddressEdit.getText() != null
				&& complainLocationAddressEdit.getText().toString().length() > 0) {
			return complainLocationAddressEdit.getText().toString();
		}
		return "";
	}

	/**
	 * Like getGender, returns the raw spinner text for the day, month and year fields.
	 */
	public String getProblemSinceDay() {
		return problemSinceDaysSpinner.getSelectedItem().toString();
	}

	public String getProblemSinceMonth() {
		return problemSinceMonthsSpinner.getSelectedItem().toString();
	}

	public String getProblemSinceYear() {
		return problemSinceYearsSpinner.getSelectedItem().toString();
	}

	/**
	 * Returns the "latitude,longitude" text written by onLocationUpdated, or "" when no fix has
	 * been shown.
	 */
	public String getGPSLocation() {
		if (locationText.getText() != null
				&& locationText.getText().toString().length() > 0) {
			return locationText.getText().toString();
		}
		return "";
	}

	/**
	 * Either path may be null when no photo has been taken for that slot.
	 */
	public String getFirstPhotoPath() {
		return firstPhotoPath;
	}

	public String getSecondPhotoPath() {
		return secondPhotoPath;
	}

	/**
	 * Formats the current time with the shared Constants format at the moment of the call.
	 */
	public String getDateTime() {
		return Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM
				.format(new Date());
	}
}
