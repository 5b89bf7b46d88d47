/*
 * Holds one process-wide helper and writable database in static fields that the DAOs use directly.
 * checkDB creates the helper once, opens the database, and reopens it when only the handle is
 * null. Failures are logged, so both fields can stay null. closeDatabase closes the helper but
 * leaves both fields set.
 */
package com.dordato.ss.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;

/**
 * Common class provides set of common method
 */
public class Common {

	public static DataBaseHelper DB_ADAPTER = null;
	public static SQLiteDatabase SQLITE_DATABASE = null;

	public synchronized static void checkDB(Context p_context) {
		try {
			if (DB_ADAPTER == null) {
				DB_ADAPTER = new DataBaseHelper(p_context);
				SQLITE_DATABASE = DB_ADAPTER.openToWrite();
			}
			if (SQLITE_DATABASE == null)
				SQLITE_DATABASE = DB_ADAPTER.openToWrite();

		} catch (CustomException e) {
			CustomLogHandler.printErrorlog(e);
		} catch (NullPointerException e) {
			CustomLogHandler.printErrorlog(e);
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

	/**
	 * This method is used to close the database
	 */
	public static synchronized void closeDatabase() {
		try {
			if (null != DB_ADAPTER) {
				DB_ADAPTER.close();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

}
