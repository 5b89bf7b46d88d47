/*
 * Covers ViewComplainsActivity and its Jan Bhagidari subclass. setUp resets the database, opens it
 * through Common.checkDB and saves two pending complaints of report type 1, which each test then
 * lists, views, deletes or uploads. The static helpers save, rows and shownMessage are shared with
 * JanBhagidariActivityTest. The upload tests start the web service first and wait on the dialog
 * message, since the upload ends in the background.
 */
package com.dordato.ss.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordato.ss.R;
import com.dordato.ss.TestSupport;
import com.dordato.ss.common.Constants;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.vo.UploadVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.WebServiceStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists of saved reports, their view / delete actions and the upload menu. */
@RunWith(RobolectricTestRunner.class)
public class ViewComplainsActivityTest {

    private UploadVo first;
    private UploadVo second;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        // The database is opened here, before UploadDao writes the two rows below.
        Common.checkDB(RuntimeEnvironment.getApplication());
        first = save("Ramesh", 1, 1);
        second = save("Suresh", 1, 1);
    }

    /** Stores a report, with two photo files, as the forms save it. */
    static UploadVo save(String name, int reportType, int status) throws Exception {
        UploadVo vo = new UploadVo();
        // Report type 1 lists in ViewComplainsActivity and type 2 in ViewJanBhagidariActivity;
        // status 1 is pending and 2 is uploaded, as the upload tests check.
        vo.setUserId(-1);
        vo.setReportType(reportType);
        vo.setUploadStatus(status);
        vo.setMobileNo("9876543210");
        vo.setFirstName(name);
        vo.setLastName("Patel");
        vo.setMembers("12");
        vo.setGender(RuntimeEnvironment.getApplication().getString(R.string.male));
        vo.setComplainRelatedToServerId("1");
        vo.setComplainTypeServerId("1");
        vo.setNagarPalikaServerId("1");
        vo.setComplainDetails("No water");
        vo.setComplainLocationAddress("Station Road");
        vo.setProblemSinceDays("5 Days");
        vo.setProblemSinceMonths("1 Month");
        vo.setProblemSinceYears("0 Year");
        vo.setFirstPhotoPath(photo(name + "1.png"));
        vo.setSecondPhotoPath(photo(name + "2.png"));
        vo.setDateTime("15-12-2026 10:30 AM");
        // The row id returned by the insert is kept as the upload id, so tests can match rows and
        // later update or mark this one.
        vo.setUploadId((int) new UploadDao().insertUploadData(vo));
        return vo;
    }

    private static String photo(String name) throws Exception {
        File file = new File(Constants.PHOTO_DIRECTORY_PATH, name);
        // An empty file is enough, since the delete test only checks that it stops existing; the
        // photo folder must already exist, or the stream throws FileNotFoundException.
        new FileOutputStream(file).close();
        return file.getAbsolutePath();
    }

    static ArrayList<UploadVo> rows(int reportType) {
        try {
            // Reads every row whose ReportType equals the given value; a CustomException becomes
            // an unchecked IllegalStateException, so the test fails on it.
            return new UploadDao().getUploadData(null, new String[] { "ReportType" }, new String[] { String.valueOf(reportType) },
                    null, null, null, "AND");
        } catch (CustomException e) {
            throw new IllegalStateException(e);
        }
    }

    static String shownMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null until a dialog has been shown, which lets waitFor poll this until the expected text
        // appears.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static ListView list(ViewComplainsActivity activity) {
        return (ListView) activity.findViewById(R.id.complainList);
    }

    /** Taps a row and chooses an item of its action dialog (0 view, 1 delete). */
    private static void chooseAction(ViewComplainsActivity activity, int row, int action) {
        // The position and the id are both the row index, and the tap opens the row's action
        // dialog.
        list(activity).performItemClick(null, row, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listShowsBothSavedComplaints() {
        ListView list = list(Robolectric.buildActivity(ViewComplainsActivity.class).setup().get());

        assertEquals(2, list.getAdapter().getCount());
        // Rows are shown in the order they were saved, so position 1 is the second report.
        TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_row_name);
        assertEquals("Suresh", name.getText().toString());
    }

    @Test
    public void viewOpensTheFirstReadOnlyWithItsValues() {
        ViewComplainsActivity activity = Robolectric.buildActivity(ViewComplainsActivity.class).setup().get();
        chooseAction(activity, 0, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), intent.getComponent().getClassName());
        // Viewing passes IsEdit true, and the form opens with the saved values in disabled fields.
        assertTrue(intent.getBooleanExtra("IsEdit", false));
        ComplainActivity form = Robolectric.buildActivity(ComplainActivity.class, intent).setup().get();
        EditText firstName = (EditText) form.findViewById(R.id.et_first_name);
        assertEquals("Ramesh", firstName.getText().toString());
        assertFalse(firstName.isEnabled());
        // a nagar palika complaint names no taluka, so its village list is bound empty
        assertEquals(0, ((Spinner) form.findViewById(R.id.sp_village)).getAdapter().getCount());
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndItsPhotos() throws Exception {
        ViewComplainsActivity activity = Robolectric.buildActivity(ViewComplainsActivity.class).setup().get();
        chooseAction(activity, 0, 1);

        // Nothing is removed until the confirm dialog's positive button is pressed; idling then
        // lets the list refresh.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals(second.getUploadId(), rows(1).get(0).getUploadId());
        // Deleting the row also deletes both of its photo files.
        assertFalse(new File(first.getFirstPhotoPath()).exists());
        assertFalse(new File(first.getSecondPhotoPath()).exists());
    }

    @Test
    public void uploadSendsBothPendingAndMarksThemUploaded() throws Exception {
        WebServiceStandIn server = WebServiceStandIn.start();
        try {
            ViewComplainsActivity activity = Robolectric.buildActivity(ViewComplainsActivity.class).setup().get();
            shadowOf(activity).clickMenuItem(R.id.menu_upload);

            // The success text is formatted with the count of reports sent, here 2.
            String done = activity.getString(R.string.upload_result_message, "2");
            TestSupport.waitFor(() -> done.equals(shownMessage()));
            assertEquals(2, server.reports().size());
            // The server records reports in the order they were sent, with the second saved report
            // last.
            assertEquals("Suresh", server.reports().get(1).get("firstName"));
            for (UploadVo row : rows(1)) {
                assertEquals(2, row.getUploadStatus());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void refusedUploadShowsTheErrorAndKeepsThemPending() throws Exception {
        // An empty mobile number makes the server refuse the first report; the test expects the
        // second, valid one to stay pending too.
        first.setMobileNo("");
        new UploadDao().updateUploadData(first, new String[] { "UploadId" }, new String[] { String.valueOf(first.getUploadId()) });
        WebServiceStandIn server = WebServiceStandIn.start();
        try {
            ViewComplainsActivity activity = Robolectric.buildActivity(ViewComplainsActivity.class).setup().get();
            shadowOf(activity).clickMenuItem(R.id.menu_upload);

            String failed = activity.getString(R.string.upload_failed);
            TestSupport.waitFor(() -> failed.equals(shownMessage()));
            assertEquals(1, rows(1).get(0).getUploadStatus());
            assertEquals(1, rows(1).get(1).getUploadStatus());
        } finally {
            server.stop();
        }
    }

    @Test
    public void uploadWithNonePendingSaysSo() throws Exception {
        new UploadDao().markAsUploaded(first.getUploadId());
        new UploadDao().markAsUploaded(second.getUploadId());
        ViewComplainsActivity activity = Robolectric.buildActivity(ViewComplainsActivity.class).setup().get();
        // No server is started: with nothing pending, the message is expected after a single idle.
        shadowOf(activity).clickMenuItem(R.id.menu_upload);
        shadowOf(getMainLooper()).idle();

        assertEquals(activity.getString(R.string.no_complain_to_upload), shownMessage());
    }

    @Test
    public void janBhagidariListShowsOnlyItsReportsAndOpensItsForm() throws Exception {
        save("Kiran", 2, 1);
        // ViewJanBhagidariActivity shows only the report of type 2, though two of type 1 are also
        // stored.
        ViewComplainsActivity activity = Robolectric.buildActivity(ViewJanBhagidariActivity.class).setup().get();
        assertEquals(1, list(activity).getAdapter().getCount());
        chooseAction(activity, 0, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JanBhagidariActivity.class.getName(), intent.getComponent().getClassName());
        JanBhagidariActivity form = Robolectric.buildActivity(JanBhagidariActivity.class, intent).setup().get();
        EditText name = (EditText) form.findViewById(R.id.et_name);
        assertEquals("Kiran", name.getText().toString());
        assertFalse(name.isEnabled());
    }
}
