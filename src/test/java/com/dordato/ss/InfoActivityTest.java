/*
 * Tests InfoActivity against a WebServiceStandIn server started before and stopped after each
 * test. On open, the screen deletes photos that no upload row references and shows photo and
 * report counts built from those rows. The secondary button removes uploaded reports with their
 * photos; the primary button downloads the master data again, and a failed download or import
 * leaves the lookup tables as they were. The last test returns from the info screen to
 * ComplainActivity and checks that its spinner is rebound. The screen's work finishes
 * asynchronously, so results are polled with TestSupport.waitFor.
 */
package com.dordato.ss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dordato.ss.activity.ComplainActivity;
import com.dordato.ss.activity.InfoActivity;
import com.dordato.ss.dao.ComplainRelatedToDao;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.io.FileIO;
import com.dordato.ss.util.AppSetting;
import com.dordato.ss.util.CommonUtil;
import com.dordato.ss.vo.ComplainRelatedToVo;
import com.dordato.ss.vo.UploadVo;

import org.junit.After;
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
import java.util.concurrent.Callable;

import standin.WebServiceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The info screen's figures, the unused-photo cleanup and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private WebServiceStandIn server;
    private InfoActivity activity;

    @Before
    public void setUp() {
        TestSupport.freshDatabase();
        // checkDB after freshDatabase gives each test the seeded lookup tables that the
        // "11,4,8,3,4" counts refer to.
        Common.checkDB(RuntimeEnvironment.getApplication());
        server = WebServiceStandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static File photo() throws Exception {
        // The file is left empty: only its path and whether it exists matter to the counts and the
        // cleanup.
        File file = FileIO.getFile(".png", 1);
        new FileOutputStream(file).close();
        return file;
    }

    /**
     * Status 2 rows are the ones the secondary button clears and status 1 rows stay. A null second
     * photo is stored as "", making a one-photo report.
     */
    private static void report(int status, File first, File second) throws Exception {
        UploadVo uploadVo = new UploadVo();
        uploadVo.setReportType(1);
        uploadVo.setUploadStatus(status);
        uploadVo.setFirstPhotoPath(first.getAbsolutePath());
        uploadVo.setSecondPhotoPath(second == null ? "" : second.getAbsolutePath());
        new UploadDao().insertUploadData(uploadVo);
    }

    /** Waits until the first two lines of the figures (photos, reports, each with how many can be cleared) match. */
    private void waitForFigures(final int photos, final int clearablePhotos, final int reports, final int clearableReports)
            throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The last two format arguments are blanks because only the first two lines are
                // compared.
                String expected = activity.getString(R.string.storage_info, photos, clearablePhotos, reports, clearableReports, "", "");
                String shown = ((TextView) activity.findViewById(R.id.infoStorageValue)).getText().toString();
                // The inner indexOf finds the first line break and the outer one the second, so
                // the prefix is the first two lines. storage_info must therefore contain at least
                // two line breaks.
                return shown.startsWith(expected.substring(0, expected.indexOf('\n', expected.indexOf('\n') + 1)));
            }
        });
    }

    private static String latestMessage() {
        // String.valueOf turns a null message into "null", so the polling in
        // waitForFormsDownloaded keeps waiting instead of throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private void waitForFormsDownloaded() throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getString(R.string.info_forms_downloaded).equals(latestMessage());
            }
        });
    }

    @Test
    public void showsFiguresDeletesStrayPhotosClearsUploadedReportsAndDownloadsAgain() throws Exception {
        // The two reports below reference three of these four photos. stray is referenced by none,
        // so opening the screen deletes it and it is never counted.
        File uploaded1 = photo(), uploaded2 = photo(), pending = photo(), stray = photo();
        report(2, uploaded1, uploaded2);
        report(1, pending, null);
        // Stored before the activity is built because the number is asserted right after setup.
        AppSetting.setStringSharedPref(RuntimeEnvironment.getApplication(), "MobileNo", "9876543210");

        activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        final File strayFile = stray;
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !strayFile.exists();
            }
        });
        assertTrue(uploaded1.exists() && uploaded2.exists() && pending.exists());
        assertEquals("9876543210", ((TextView) activity.findViewById(R.id.appInfoMobileNoValue)).getText().toString());
        assertEquals(CommonUtil.getAppVersionName(activity),
                ((TextView) activity.findViewById(R.id.appInfoVersionValue)).getText().toString());
        // Photos uploaded1, uploaded2 and pending make 3, of which the two from the status 2
        // report can be cleared. There are 2 reports and 1 can be cleared: hence (3, 2, 2, 1).
        waitForFigures(3, 2, 2, 1);

        // secondary button: only the pending report and its photo stay, and the figures refresh
        activity.findViewById(R.id.infoSecondaryButton).performClick();
        // Only the pending report and its one photo remain, and nothing is left to clear.
        waitForFigures(1, 0, 1, 0);
        // The counts 1 and 2 match the one report and two photos just removed.
        assertEquals(activity.getString(R.string.info_clear_result, 1, 2), latestMessage());
        // All-null arguments with "AND" read every row. The single row left must still have status
        // 1.
        assertEquals(1, new UploadDao().getUploadData(null, null, null, null, null, null, "AND").get(0).getUploadStatus());
        assertTrue(pending.exists());
        assertFalse(uploaded1.exists() || uploaded2.exists());

        // primary button: the master data is downloaded again, and Back reports the changed data
        MasterDataTest.emptyLookupTables();
        activity.findViewById(R.id.infoPrimaryButton).performClick();
        waitForFormsDownloaded();
        assertEquals("11,4,8,3,4", MasterDataTest.lookupCounts());
        activity.onBackPressed();
        // RESULT_OK tells the calling screen the master data changed; the last test relies on this
        // to rebind the form's spinner.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aFailedDownloadOrImportKeepsTheLookupTables() throws Exception {
        activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        final String failed = activity.getString(R.string.info_forms_download_failed);
        // an answer that the import can't finish changes no table
        InfoActivity.importLookupData("<string xmlns=\"http://tempuri.org/\">{\"talukas\":[{\"talukaName\":\"Taluka4\"}]}</string>",
                activity, 2);
        // The answer names one taluka. Seeing the failure message and then unchanged counts shows
        // that not even the talukas table took the row.
        TestSupport.waitFor(() -> failed.equals(latestMessage()));
        assertEquals("11,4,8,3,4", MasterDataTest.lookupCounts());

        // Both failures show the same message, so the next wait must also see a newer dialog;
        // otherwise this one would satisfy it at once.
        final AlertDialog importFailure = ShadowAlertDialog.getLatestAlertDialog();
        MasterDataTest.makeUnreachable(server);
        activity.findViewById(R.id.infoPrimaryButton).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != importFailure && failed.equals(latestMessage()));
        assertEquals("11,4,8,3,4", MasterDataTest.lookupCounts());
    }

    private static String relatedNames(SpinnerAdapter adapter) {
        StringBuilder names = new StringBuilder();
        // Index 0 is skipped because the adapter holds one item more than the table (12 for 11
        // rows), and the names start at index 1.
        for (int i = 1; i < adapter.getCount(); i++) {
            names.append(adapter.getItem(i)).append(';');
        }
        return names.toString();
    }

    @Test
    public void theComplaintFormRebindsItsChoicesAfterTheInfoScreenDownloadsNewMasterData() throws Exception {
        // the tables hold a kind that the service no longer has, and lack the others
        ComplainRelatedToDao complainRelatedToDao = new ComplainRelatedToDao();
        // The table is left with one kind, "Gone" with server id 99, which the downloaded data
        // then replaces.
        complainRelatedToDao.deleteAllComplainRelatedToData();
        ComplainRelatedToVo gone = new ComplainRelatedToVo();
        gone.setComplainRelatedToServerId("99");
        gone.setComplainRelatedToName("Gone");
        ArrayList<ComplainRelatedToVo> rows = new ArrayList<ComplainRelatedToVo>();
        rows.add(gone);
        complainRelatedToDao.insertComplainRelatedToData(rows);

        ComplainActivity form = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        Spinner related = (Spinner) form.findViewById(R.id.sp_complain_related);
        assertEquals("Gone;", relatedNames(related.getAdapter()));

        shadowOf(form).clickMenuItem(R.id.menu_app_info);
        // The intent the form started for a result is reused to build the info screen and to
        // deliver its result back.
        Intent info = shadowOf(form).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        activity.findViewById(R.id.infoPrimaryButton).performClick();
        waitForFormsDownloaded();
        activity.onBackPressed();
        // This hands the info screen's result code and intent to the form, as returning from it
        // would.
        shadowOf(form).receiveResult(info, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        StringBuilder expected = new StringBuilder();
        for (ComplainRelatedToVo row : complainRelatedToDao.getComplainRelatedToData(null, null, null, null, null, null)) {
            expected.append(row.getComplainRelatedToName()).append(';');
        }
        // split drops the trailing empty string, so 11 names give 11 parts: the downloaded set
        // replaced "Gone". The next line checks the spinner shows them in the DAO's order.
        assertEquals(11, expected.toString().split(";").length);
        assertEquals(expected.toString(), relatedNames(related.getAdapter()));
    }
}
