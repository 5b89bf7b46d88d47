package com.dordato.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordato.ss.common.Constants;
import com.dordato.ss.dao.ComplainRelatedToDao;
import com.dordato.ss.dao.ComplainTypeDao;
import com.dordato.ss.dao.NagarPalikaDao;
import com.dordato.ss.dao.TalukaDao;
import com.dordato.ss.dao.VillageDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.vo.ComplainTypeVo;
import com.dordato.ss.vo.VillageVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Job 19: a fresh install's database, created by Common.checkDB and read through the DAOs. */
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
        for (ComplainTypeVo type : new ComplainTypeDao().getComplainTypeDataBasedOnComplainRelatedToServerId("1")) {
            waterTypes.add(type.getComplainTypeName());
        }
        assertEquals(Arrays.asList("Containment water", "Water Leakage", "No water", "Insufficient water"), waterTypes);
        assertEquals("Open drainage cover", new ComplainTypeDao().getSelectedComplainTypeData("3", "6").getComplainTypeName());
        assertEquals(null, new ComplainTypeDao().getSelectedComplainTypeData("1", "6"));

        ArrayList<String> villages = new ArrayList<String>();
        for (VillageVo village : new VillageDao().getVillageDataBasedOnTalukaServerId("1")) {
            villages.add(village.getVillageName());
        }
        assertEquals(Arrays.asList("Village1", "Village2"), villages);
    }
}
