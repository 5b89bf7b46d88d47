/*
 * Tests the download that ComplainActivity starts when its lookup tables are empty. setUp builds
 * the seeded database, empties the five lookup tables and starts a WebServiceStandIn server.
 * Success must fill the tables and bind the related-to spinner; an unreachable service must show
 * the failure message and store nothing. The package-level helpers emptyLookupTables, lookupCounts
 * and makeUnreachable are also used by InfoActivityTest and LocalDatabaseTest.
 */
package com.dordato.ss;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Spinner;

import com.dordato.ss.activity.ComplainActivity;
import com.dordato.ss.dao.ComplainRelatedToDao;
import com.dordato.ss.dao.ComplainTypeDao;
import com.dordato.ss.dao.NagarPalikaDao;
import com.dordato.ss.dao.TalukaDao;
import com.dordato.ss.dao.VillageDao;
import com.dordato.ss.db.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import standin.WebServiceStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** With the lookup tables emptied, opening the complaint form downloads the master data (or says it could not). */
@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

    private WebServiceStandIn server;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        Common.checkDB(RuntimeEnvironment.getApplication());
        emptyLookupTables();
        server = WebServiceStandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * All five tables are cleared, so the next form opening starts the download.
     */
    static void emptyLookupTables() throws Exception {
        new ComplainRelatedToDao().deleteAllComplainRelatedToData();
        new ComplainTypeDao().deleteAllComplainTypeData();
        new NagarPalikaDao().deleteAllNagarPalikaData();
        new TalukaDao().deleteAllTalukaData();
        new VillageDao().deleteAllVillageData();
    }

    /** Counts of the five lookup tables: related-to, types, nagar palikas, talukas, villages. */
    static String lookupCounts() throws Exception {
        // The second figure counts only the types under related-to "1", not every type, which is
        // why it is 4 rather than a total.
        return new ComplainRelatedToDao().getComplainRelatedToData(null, null, null, null, null, null).size()
                + "," + new ComplainTypeDao().getComplainTypeDataBasedOnComplainRelatedToServerId("1").size()
                + "," + new NagarPalikaDao().getNagarPalikaData(null, null, null, null, null, null).size()
                + "," + new TalukaDao().getTalukaData(null, null, null, null, null, null).size()
                + "," + new VillageDao().getVillageData(null, null, null, null, null, null).size();
    }

    @Test
    public void openingTheFormWithEmptyLookupTablesDownloadsAndBindsTheMasterData() throws Exception {
        final ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polled because the download completes asynchronously after setup returns.
                return activity.isDataDownloaded();
            }
        });

        // the stand-in's data: 11 related-to items (4 types under "Water"), 8 nagar palikas, 3 talukas, 4 villages
        assertEquals("11,4,8,3,4", lookupCounts());
        Spinner related = (Spinner) activity.findViewById(R.id.sp_complain_related);
        // 12 is the 11 downloaded rows plus one extra entry at position 0, so the first row,
        // "Water", sits at index 1.
        assertEquals(12, related.getAdapter().getCount());
        assertEquals("Water", related.getAdapter().getItem(1).toString());
    }

    /** Stops the stand-in but keeps the proxy pointed at its port, so requests are refused. */
    static void makeUnreachable(WebServiceStandIn server) {
        String port = System.getProperty("http.proxyPort");
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @Test
    public void anUnreachableServiceShowsTheFailureAndLeavesTheTablesEmpty() throws Exception {
        makeUnreachable(server);
        final ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // ProgressDialog is an AlertDialog and is the latest dialog while the download
                // runs, so it is excluded before the message is compared.
                return !(dialog instanceof ProgressDialog) && activity.getString(R.string.info_forms_download_failed)
                        .equals(String.valueOf(shadowOf(dialog).getMessage()));
            }
        });
        // All five counts stay 0, so the failed download stored nothing in any table.
        assertEquals("0,0,0,0,0", lookupCounts());
    }
}
