/*
 * Opens and caches one writable SQLite database at a path under a configured directory, and builds
 * parameterized WHERE clauses. The constructor sets DBConstant.DATABASE_DIR and creates the nested
 * DBHelper; openToWrite then opens the database once and returns the cached handle on later calls.
 * close releases the handle and clears shared static references, so the next openToWrite opens it
 * again. DBHelper creates and seeds the tables the first time the file is opened, and rebuilds the
 * lookup tables when the version changes.
 */
package com.dordato.ss.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dordato.ss.common.Constants;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;

import java.io.File;

public class DataBaseHelper {

	/**
	 * Static, so each new DataBaseHelper replaces the context used by every instance.
	 */
	private static Context appContext;
	private DBHelper dbHelper;
	
	public SQLiteDatabase m_database;

	public DataBaseHelper(Context context) {
		try {
			appContext = context;

			// Must run before the DBHelper line below, which reads this field to build the full
			// file path.
			DBConstant.DATABASE_DIR = Constants.DATABASE_DIRECTORY_PATH
					+ File.separator;

			dbHelper = new DBHelper(appContext, DBConstant.DATABASE_DIR
					+ DBConstant.DATABASE_NAME, null, DBConstant.DATABASE_VERSION);

		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

	public SQLiteDatabase openToWrite() throws CustomException {
		if (m_database != null)
			return m_database;
		try {
			// On a new file this call runs DBHelper.onCreate, and on a version change it runs
			// onUpgrade, before the handle is returned.
			m_database = dbHelper.getWritableDatabase();

		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			String errMsg = "erron in opening database.";
			throw new CustomException(errMsg, 0, e);
		}

		return m_database;
	}

	public void close() {
		if (m_database != null) {
			m_database.close();

		}
		// Nulling the field makes the next openToWrite open a fresh handle instead of returning
		// the closed one.
		m_database = null;
		// Also clears the handles held statically in Common, so code holding those references sees
		// null rather than a closed database.
		Common.DB_ADAPTER = null;
		Common.SQLITE_DATABASE = null;

	}

	/**
	 * Joins "column=?" tests with the comparator, for example {"TalukaId","VillageId"} with "AND"
	 * gives "TalukaId=? AND VillageId=?". A null array returns null; an empty array takes the else
	 * branch, where columns[0] throws ArrayIndexOutOfBoundsException.
	 */
	public String generateWhereClause(String[] columns, String comparator) {
		String whereClause = null;
		if (null != columns) {
			StringBuffer buffer = new StringBuffer();
			if (columns.length > 1) {
				for (int i = 0; i < columns.length - 1; i++) {
					buffer.append(columns[i]).append("=? " + comparator + " ");
				}
				buffer.append(columns[columns.length - 1]).append("=?");
			} else {
				buffer.append(columns[0]).append("=?");
			}

			whereClause = buffer.toString();
		}
		return whereClause;
	}

	public static class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL(DBConstant.CREATE_TABLE_COMPLAIN_RELATED_TO);
			db.execSQL(DBConstant.CREATE_TABLE_COMPLAIN_TYPE);
			db.execSQL(DBConstant.CREATE_TABLE_NAGAR_PALIKA);
			db.execSQL(DBConstant.CREATE_TABLE_UPLOAD);
			db.execSQL(DBConstant.CREATE_TABLE_TALUKA);
			db.execSQL(DBConstant.CREATE_TABLE_VILLAGE);

			insertDefaultRecords(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Upload is not dropped here, and CREATE TABLE IF NOT EXISTS leaves it in place, so
			// saved reports survive an upgrade while the lookup tables are rebuilt and reseeded.
			db.execSQL(DBConstant.DROP_TABLE_COMPLAIN_RELATED_TO);
			db.execSQL(DBConstant.DROP_TABLE_COMPLAIN_TYPE);
			db.execSQL(DBConstant.DROP_TABLE_NAGAR_PALIKA);
			db.execSQL(DBConstant.DROP_TABLE_TALUKA);
			db.execSQL(DBConstant.DROP_TABLE_VILLAGE);
			onCreate(db);
		}

		public void insertDefaultRecords(SQLiteDatabase db) {
			// Parent lookup rows are inserted before their child rows; any failing statement
			// throws out of onCreate.
			for (String insert : new String[] {
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO1, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO2,
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO3, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO4,
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO5, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO6,
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO7, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO8,
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO9, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO10,
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO11, DBConstant.INSERT_INTO_COMPLAIN_TYPE1,
				DBConstant.INSERT_INTO_COMPLAIN_TYPE2, DBConstant.INSERT_INTO_COMPLAIN_TYPE3,
				DBConstant.INSERT_INTO_COMPLAIN_TYPE4, DBConstant.INSERT_INTO_COMPLAIN_TYPE5,
				DBConstant.INSERT_INTO_COMPLAIN_TYPE6, DBConstant.INSERT_INTO_COMPLAIN_TYPE7,
				DBConstant.INSERT_INTO_COMPLAIN_TYPE8, DBConstant.INSERT_INTO_TALUKA1,
				DBConstant.INSERT_INTO_TALUKA2, DBConstant.INSERT_INTO_TALUKA3,
				DBConstant.INSERT_INTO_VILLAGE1, DBConstant.INSERT_INTO_VILLAGE2,
				DBConstant.INSERT_INTO_VILLAGE3, DBConstant.INSERT_INTO_VILLAGE4,
				DBConstant.INSERT_INTO_NAGAR_PALIKA1, DBConstant.INSERT_INTO_NAGAR_PALIKA2,
				DBConstant.INSERT_INTO_NAGAR_PALIKA3, DBConstant.INSERT_INTO_NAGAR_PALIKA4,
				DBConstant.INSERT_INTO_NAGAR_PALIKA5, DBConstant.INSERT_INTO_NAGAR_PALIKA6,
				DBConstant.INSERT_INTO_NAGAR_PALIKA7, DBConstant.INSERT_INTO_NAGAR_PALIKA8 })
				db.execSQL(insert);
		}
	}

	
}
