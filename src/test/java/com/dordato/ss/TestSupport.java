package com.dordato.ss;

import android.database.sqlite.SQLiteDatabase;

import com.dordato.ss.common.Constants;
import com.dordato.ss.db.Common;
import com.dordato.ss.db.DBConstant;

import java.io.File;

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
        directory.mkdirs();
        SQLiteDatabase.deleteDatabase(new File(directory, DBConstant.DATABASE_NAME));
    }
}
