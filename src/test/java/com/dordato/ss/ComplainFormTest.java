/*
 * Robolectric tests of the complaint form, run with a fresh database and a WebServiceStandIn
 * server. setUp opens the database, stores a mobile number, starts ComplainActivity and waits
 * until the downloaded lookups fill the spinners. The helpers select spinner items and click
 * views, then idle the main looper so posted listener work runs before the assertions. The tests
 * cover dependent spinners, the section radios, location, camera photos, local save and server
 * submit. They read results back through UploadDao and the server's recorded reports.
 */
package com.dordato.ss;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordato.ss.activity.ComplainActivity;
import com.dordato.ss.activity.ViewComplainsActivity;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.util.AppSetting;
import com.dordato.ss.util.FormValidator;
import com.dordato.ss.vo.UploadVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.WebServiceStandIn;

import static android.os.Looper.getMainLooper;
import static com.dordato.ss.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The complaint form, as a new user fills it. */
@RunWith(RobolectricTestRunner.class)
public class ComplainFormTest {

    private WebServiceStandIn server;
    private ComplainActivity activity;

    @Before
    public void setUp() throws Exception {
        // An empty database for each test, so the row counts below start at zero.
        TestSupport.freshDatabase();
        Context app = RuntimeEnvironment.getApplication();
        Common.checkDB(app); // the home screen has opened the database before the form
        // The number the submit test expects to arrive as mobileNumber in the report.
        AppSetting.setStringSharedPref(app, "MobileNo", "9876543210");
        server = WebServiceStandIn.start();
        activity = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        // The lookup download runs off the main thread; waiting for a filled first spinner makes
        // sure the spinners are bound before any test selects from them.
        waitFor(() -> activity.isDataDownloaded() && spinner(R.id.sp_complain_related).getCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Generic so callers get the view type they assign to without a cast.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private Spinner spinner(int id) {
        return view(id);
    }

    private void select(int spinnerId, int position) {
        spinner(spinnerId).setSelection(position);
        // Spinner selection callbacks are posted to the main looper, so idling it lets dependent
        // spinners and sections update before the caller checks them.
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String items(Spinner spinner) {
        StringBuilder names = new StringBuilder();
        // Starts at 1 to skip position 0, so the result lists the remaining items joined by |, for
        // example "Village1|Village2".
        for (int i = 1; i < spinner.getCount(); i++) {
            names.append(i > 1 ? "|" : "").append(spinner.getItemAtPosition(i));
        }
        return names.toString();
    }

    private List<UploadVo> rows() throws Exception {
        // The tests treat this query as reading back every row the form wrote.
        return new UploadDao().getUploadData(null, null, null, null, null, null, "AND");
    }

    private String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog still showing counts, so a dismissed progress or earlier dialog reads as
        // null.
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    /** Answers the camera intent that the photo button starts with a 7x5 image written to its output. */
    private String takePhoto(int buttonId) throws Exception {
        click(buttonId);
        // The click must start the camera for a result, and the intent's EXTRA_OUTPUT names the
        // file the form will read.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A real 7x5 PNG is written where the camera would write, so the form decodes a bitmap 7
        // pixels wide; cameraPhotoShowsInTheForm checks this.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", file);
        // RESULT_OK with no data intent, so the form must take the photo from the output file
        // rather than from the result.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        return file.getAbsolutePath();
    }

    private void fillForm() throws Exception {
        ((EditText) view(R.id.et_first_name)).setText("Asha");
        ((EditText) view(R.id.et_last_name)).setText("Patel");
        ((EditText) view(R.id.et_complain_location_address)).setText("Station road");
        // Positions are not the values sent: the submit test expects gender position 2 to arrive
        // as "1" and days position 3 as "2".
        select(R.id.sp_gender, 2);
        select(R.id.sp_complain_related, 1);
        // With related position 1 chosen, type position 2 is stored with server id "2", which the
        // save test checks.
        select(R.id.sp_complain_type, 2);
        select(R.id.sp_nagarpalika, 1);
        select(R.id.sp_problem_since_days, 3);
        select(R.id.sp_problem_since_months, 1);
        select(R.id.sp_problem_since_years, 1);
        // Both photos are taken because the submit test expects two images on the server for the
        // report.
        takePhoto(R.id.btn_first_photo);
        takePhoto(R.id.btn_second_photo);
    }

    @Test
    public void choicesFollowTheChosenParentAndTheRadiosSwitchSections() {
        assertEquals("Water", spinner(R.id.sp_complain_related).getItemAtPosition(1));
        // Choosing a related item refills sp_complain_type with that item's types.
        select(R.id.sp_complain_related, 1);
        assertEquals("Containment water|Water Leakage|No water|Insufficient water", items(spinner(R.id.sp_complain_type)));
        assertEquals(View.VISIBLE, view(R.id.ll_complain_type_layout).getVisibility());
        select(R.id.sp_complain_related, 3);
        assertEquals("No drainage cover|Open drainage cover|Drainage line chock up|Drainage leak up",
                items(spinner(R.id.sp_complain_type)));
        select(R.id.sp_complain_related, 2); // Streetlight has no types
        // An empty type list hides the whole type layout instead of showing an empty spinner.
        assertEquals(View.GONE, view(R.id.ll_complain_type_layout).getVisibility());

        // the form opens on the nagar palika section
        assertEquals(View.VISIBLE, view(R.id.ll_nagarpalika_section).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_taluka_section).getVisibility());
        // Checking the taluka radio clears the nagar palika one through TalukaCheckedListener and
        // swaps the visible section.
        click(R.id.rb_taluka);
        assertEquals(View.VISIBLE, view(R.id.ll_taluka_section).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_nagarpalika_section).getVisibility());
        assertFalse(((RadioButton) view(R.id.rb_nagarpalika)).isChecked());
        // Choosing taluka 1 runs TalukaPostAction, which reloads the village spinner with that
        // taluka's villages.
        select(R.id.sp_taluka, 1);
        assertEquals("Village1|Village2", items(spinner(R.id.sp_village)));
        assertEquals(View.VISIBLE, view(R.id.ll_taluka_layout).getVisibility());
        // Checking nagar palika again reverses the swap through NagarpalikaCheckedListener.
        click(R.id.rb_nagarpalika);
        assertEquals(View.GONE, view(R.id.ll_taluka_section).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_nagarpalika_section).getVisibility());
    }

    @Test
    public void locationButtonFillsOneFixOrOffersTheSettingsWhenLocationIsOff() {
        // Both location permissions are granted first, so the click goes straight to asking for a
        // fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(R.id.btn_location);
        // The button stays disabled while a fix is awaited.
        assertFalse(view(R.id.btn_location).isEnabled());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.02);
        fix.setLongitude(72.57);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        // A single fix is written as latitude,longitude, after which the button is enabled and the
        // progress bar hidden.
        assertEquals("23.02,72.57", ((TextView) view(R.id.tv_location)).getText().toString());
        assertTrue(view(R.id.btn_location).isEnabled());
        assertEquals(View.GONE, view(R.id.pb_location).getVisibility());

        // With both providers off, the form offers the settings screen instead, and the prompt's
        // positive button opens ACTION_LOCATION_SOURCE_SETTINGS.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(R.id.btn_location);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.location_on_msg), shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraPhotoShowsInTheForm() throws Exception {
        takePhoto(R.id.btn_first_photo);
        ImageView first = view(R.id.img_first_photo);
        assertEquals(7, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void emptySaveShowsTheValidatorMessageAndWritesNothing() throws Exception {
        click(R.id.btn_save);
        // The expected text is computed by the same validator with true, so the test follows
        // validator changes rather than fixed wording.
        String expected = FormValidator.validateForm(activity.getUploadVo(), activity, true);
        assertTrue(expected.length() > 0);
        assertEquals(expected, latestDialogMessage());
        assertEquals(0, rows().size());
    }

    @Test
    public void filledSaveKeepsThePendingReportAndOpensTheList() throws Exception {
        fillForm();
        click(R.id.btn_save);
        List<UploadVo> rows = rows();
        assertEquals(1, rows.size());
        // Status 1 marks a saved but unsent report; the submit test expects 2 once the server has
        // accepted the report.
        assertEquals(1, rows.get(0).getUploadStatus());
        assertEquals(1, rows.get(0).getReportType());
        assertEquals("Asha", rows.get(0).getFirstName());
        assertEquals("2", rows.get(0).getComplainTypeServerId());
        // A successful save then opens the list of complaints.
        assertEquals(ViewComplainsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitSendsTheReportAndItsPhotosAndKeepsItAsUploaded() throws Exception {
        fillForm();
        click(R.id.btn_submit);
        // Submitting is asynchronous, and a new report gets its row only when the answer is
        // handled, so waiting for one row waits for that handling.
        waitFor(() -> rows().size() == 1);
        assertEquals(2, rows().get(0).getUploadStatus());
        Map<String, String> report = server.reports().get(0);
        assertEquals("9876543210", report.get("mobileNumber"));
        assertEquals("Asha", report.get("firstName"));
        assertEquals("2", report.get("problemSinceDays")); // "2 Days"
        assertEquals("1", report.get("gender")); // female
        // Two images are recorded under key "1" for this report, one for each photo slot.
        assertEquals(2, server.imagesFor("1").size());
        assertEquals(activity.getString(R.string.upload_success), latestDialogMessage());
        // The emptied first name shows that resetForm ran after the successful write.
        assertEquals("", ((EditText) view(R.id.et_first_name)).getText().toString());
    }

    @Test
    public void refusedSubmitShowsTheErrorAndKeepsTheForm() throws Exception {
        AppSetting.setStringSharedPref(activity, "MobileNo", null); // the stand-in refuses a report without a number
        // Rebuilt so the form starts from the changed preferences.
        activity = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        fillForm();
        click(R.id.btn_submit);
        waitFor(() -> activity.getString(R.string.upload_failed).equals(latestDialogMessage()));
        // No row is written and the server keeps no report, and the typed name shows that
        // resetForm was never called.
        assertEquals(0, rows().size());
        assertEquals(0, server.reports().size());
        assertEquals("Asha", ((EditText) view(R.id.et_first_name)).getText().toString());
    }
}
