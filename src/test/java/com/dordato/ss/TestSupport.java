/*
 * Shared helpers for the Robolectric tests. freshDatabase resets the app's static database handle
 * and file before each test, and waitFor polls background work, running main-looper tasks between
 * checks.
 */
package com.dordato.ss;

import android.database.sqlite.SQLiteDatabase;

import com.dordato.ss.common.Constants;
import com.dordato.ss.db.Common;
import com.dordato.ss.db.DBConstant;

import java.io.File;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App statics survive between Robolectric tests in one sandbox: each DB test starts from a fresh install. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Closes the app's database handle and removes ss.sqlite, so the next Common.checkDB creates a new seeded one. */
    public static void freshDatabase() {
        if (Common.SQLITE_DATABASE != null) {
            Common.SQLITE_DATABASE.close();
        }
        Common.DB_ADAPTER = null;
        Common.SQLITE_DATABASE = null;
        File directory = new File(Constants.DATABASE_DIRECTORY_PATH);
        // mkdirs lets deleteDatabase run on a first install, when the folder may not exist yet.
        directory.mkdirs();
        SQLiteDatabase.deleteDatabase(new File(directory, DBConstant.DATABASE_NAME));
    }

    /** Idles the main looper until the condition holds, for at most a minute. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 1200 rounds of 50 ms give the minute; the looper is idled each round so results posted
        // from background work are delivered.
        for (int i = 0; i < 1200 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle and check turn a timeout into a test failure instead of letting the test go
        // on.
        shadowOf(getMainLooper()).idle();
        assertTrue(condition.call());
    }
}
