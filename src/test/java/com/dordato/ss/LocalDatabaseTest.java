/*
 * Tests the database that Common.checkDB creates after TestSupport.freshDatabase and reads it
 * through the DAOs. One test checks the seeded file and its contents. Another checks that a lookup
 * write containing a nameless row fails entirely and leaves no transaction open. The remaining two
 * check that a batch insert stores unset report fields as null, and that the storage counters
 * return zero once the connection is closed.
 */
package com.dordato.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dordato.ss.common.Constants;
import com.dordato.ss.dao.ComplainRelatedToDao;
import com.dordato.ss.dao.ComplainTypeDao;
import com.dordato.ss.dao.NagarPalikaDao;
import com.dordato.ss.dao.TalukaDao;
import com.dordato.ss.dao.UploadDao;
import com.dordato.ss.dao.VillageDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.vo.ComplainTypeVo;
import com.dordato.ss.vo.NagarPalikaVo;
import com.dordato.ss.vo.TalukaVo;
import com.dordato.ss.vo.UploadVo;
import com.dordato.ss.vo.VillageVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** A fresh install's database, created by Common.checkDB and read through the DAOs. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Before
    public void setUp() {
        TestSupport.freshDatabase();
        Common.checkDB(RuntimeEnvironment.getApplication());
    }

    @Test
    public void checkDbCreatesTheSeededFile() throws Exception {
        assertTrue(new File(Constants.DATABASE_DIRECTORY_PATH, "ss.sqlite").isFile());
        assertEquals(11, new ComplainRelatedToDao().getComplainRelatedToData(null, null, null, null, null, null).size());
        assertEquals(3, new TalukaDao().getTalukaData(null, null, null, null, null, null).size());
        assertEquals(8, new NagarPalikaDao().getNagarPalikaData(null, null, null, null, null, null).size());

        ArrayList<String> waterTypes = new ArrayList<String>();
        // Only the types under related-to server id "1" are listed, in the order the DAO returns
        // them.
        for (ComplainTypeVo type : new ComplainTypeDao().getComplainTypeDataBasedOnComplainRelatedToServerId("1")) {
            waterTypes.add(type.getComplainTypeName());
        }
        assertEquals(Arrays.asList("Containment water", "Water Leakage", "No water", "Insufficient water"), waterTypes);
        // The same second id "6" resolves under "3" but gives null under "1", so the lookup
        // matches on both ids.
        assertEquals("Open drainage cover", new ComplainTypeDao().getSelectedComplainTypeData("3", "6").getComplainTypeName());
        assertEquals(null, new ComplainTypeDao().getSelectedComplainTypeData("1", "6"));

        ArrayList<String> villages = new ArrayList<String>();
        for (VillageVo village : new VillageDao().getVillageDataBasedOnTalukaServerId("1")) {
            villages.add(village.getVillageName());
        }
        assertEquals(Arrays.asList("Village1", "Village2"), villages);
    }

    /**
     * A Write lambda may throw the checked CustomException, which a Runnable could not.
     */
    private interface Write {
        void run() throws CustomException;
    }

    private static void assertFailsAndEndsItsTransaction(Write write) {
        try {
            write.run();
            // fail throws AssertionError, not CustomException, so the catch below doesn't swallow
            // a write that went through.
            fail("the write went through");
        } catch (CustomException expected) {
            // Checked on the shared connection: the failed DAO call must have ended its
            // transaction itself.
            assertFalse(Common.SQLITE_DATABASE.inTransaction());
        }
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<T>(Arrays.asList(items));
    }

    @Test
    public void aNamelessLookupRowFailsItsWholeWriteAndEndsTheTransaction() throws Exception {
        TalukaVo taluka = new TalukaVo();
        taluka.setTalukaName("Taluka4");
        NagarPalikaVo nagarPalika = new NagarPalikaVo();
        nagarPalika.setNagarPalikaName("Dhansura");
        VillageVo village = new VillageVo();
        village.setVillageName("Village5");
        // Each batch puts a valid row before the nameless one, so the unchanged counts below prove
        // the valid row was not kept either.
        assertFailsAndEndsItsTransaction(() -> new TalukaDao().insertTalukaData(list(taluka, new TalukaVo())));
        assertFailsAndEndsItsTransaction(() -> new NagarPalikaDao().insertNagarPalikaData(list(nagarPalika, new NagarPalikaVo())));
        assertFailsAndEndsItsTransaction(() -> new VillageDao().insertVillageData(list(village, new VillageVo())));
        // The updates use a nameless value object keyed on server id "1". Afterwards "Taluka1"
        // must still hold that id.
        assertFailsAndEndsItsTransaction(() -> new TalukaDao().updateTalukaData(new TalukaVo(), new String[] { "TalukaServerId" }, new String[] { "1" }));
        assertFailsAndEndsItsTransaction(() -> new NagarPalikaDao().updateNagarPalikaData(new NagarPalikaVo(),
                new String[] { "NagarPalikaServerId" }, new String[] { "1" }));
        assertFailsAndEndsItsTransaction(() -> new VillageDao().updateVillageData(new VillageVo(), new String[] { "VillageServerId" }, new String[] { "1" }));
        // "11,4,8,3,4" are the seeded counts, so none of the six failed writes changed a lookup
        // table.
        assertEquals("11,4,8,3,4", MasterDataTest.lookupCounts());
        assertEquals("Taluka1", new TalukaDao().getTalukaNameFromTalukaServerId("1"));
    }

    @Test
    public void aReportBatchStoresItsMissingFieldsAsNull() throws Exception {
        UploadVo report = new UploadVo();
        report.setFirstName("Asha");
        // list(report) sends one row through the ArrayList overload of insertUploadData, the batch
        // path this test covers.
        new UploadDao().insertUploadData(list(report));
        UploadVo stored = new UploadDao().getUploadData(null, null, null, null, null, null, "AND").get(0);
        assertEquals("Asha", stored.getFirstName());
        assertNull(stored.getMiddleName());
        assertNull(stored.getMembers());
    }

    @Test
    public void storageFiguresAreZeroWhenTheDatabaseCannotBeRead() {
        // Closing the shared connection makes every later read fail, and each counter must then
        // report 0 instead of throwing.
        Common.SQLITE_DATABASE.close();
        UploadDao uploadDao = new UploadDao();
        assertEquals("0,0,0,0", uploadDao.getTotalImages() + "," + uploadDao.getClearableImages() + ","
                + uploadDao.getTotalReports() + "," + uploadDao.getClearableReports());
    }
}
