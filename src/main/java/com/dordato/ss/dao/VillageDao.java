/*
 * Reads and writes rows of the Village table through the static database handle in Common, so
 * Common.checkDB must have opened it before any method here runs. Queries map each cursor row to a
 * VillageVo by column name, while writes build values with toContentValues or bind them to a
 * compiled statement. Where clauses come from Common.DB_ADAPTER.generateWhereClause, given the
 * field names and "AND", with the values passed separately as arguments. Eight methods log and
 * rethrow failures as CustomException; the two name/id lookups and the existence check log and
 * return a fallback instead.
 */
package com.dordato.ss.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.ss.db.Common;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.VillageVo;

import java.util.ArrayList;

public class VillageDao {
	/**
	 * VillageId is not put, so inserts and updates that use these values never set that column.
	 */
	private static ContentValues toContentValues(VillageVo value) {
		ContentValues values = new ContentValues();
		values.put("VillageServerId", value.getVillageServerId());
		values.put("TalukaServerId", value.getTalukaServerId());
		values.put("VillageName", value.getVillageName());
		return values;
	}

	/**
	 * All arguments go straight to SQLiteDatabase.query, so a null selectQuery selects every
	 * column. The loop reads all four columns by name, so a projection that leaves one out makes
	 * getColumnIndex return -1 for it.
	 */
	public ArrayList<VillageVo> getVillageData(String selectQuery[],
			String wherefield[], String[] whereValues, String p_groupBy,
			String p_having, String p_orderBy)
			throws CustomException {
		Cursor cursor = null;
		try {
			cursor = Common.SQLITE_DATABASE.query(
					"Village",
					selectQuery,
					Common.DB_ADAPTER.generateWhereClause(wherefield,
							"AND"), whereValues, p_groupBy, p_having,
					p_orderBy);
			// A null cursor gives null, while a query with no matching rows gives an empty list.
			if (cursor != null) {
				ArrayList<VillageVo> arrayList = new ArrayList<VillageVo>();
				VillageVo vo = null;
				while (cursor.moveToNext()) {
					vo = new VillageVo();
					vo.setVillageId(cursor.getInt(cursor.getColumnIndex("VillageId")));
					vo.setVillageServerId(cursor.getString(cursor.getColumnIndex("VillageServerId")));
					vo.setTalukaServerId(cursor.getString(cursor.getColumnIndex("TalukaServerId")));
					vo.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
					arrayList.add(vo);
				}
				return arrayList;
			} else
				return null;
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in getVillageData() function ", 0,
					e);
		} finally {
			// Runs after the return value is built and also when the mapping throws, so the cursor
			// is closed on every path.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Behaves like getVillageData with a null projection and TalukaServerId as the only where
	 * field.
	 */
	public ArrayList<VillageVo> getVillageDataBasedOnTalukaServerId(String TalukaServerId)
			throws CustomException {
		Cursor cursor = null;
		try {
			cursor = Common.SQLITE_DATABASE.query(
					"Village",
					null,
					Common.DB_ADAPTER.generateWhereClause(new String[]{"TalukaServerId"},
							"AND"), new String[]{TalukaServerId}, null, null,
					null);
			if (cursor != null) {
				ArrayList<VillageVo> arrayList = new ArrayList<VillageVo>();
				VillageVo vo = null;
				while (cursor.moveToNext()) {
					vo = new VillageVo();
					vo.setVillageId(cursor.getInt(cursor.getColumnIndex("VillageId")));
					vo.setTalukaServerId(cursor.getString(cursor.getColumnIndex("TalukaServerId")));
					vo.setVillageServerId(cursor.getString(cursor.getColumnIndex("VillageServerId")));
					vo.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
					arrayList.add(vo);
				}
				cursor.close();
				return arrayList;
			} else
				return null;
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in getVillageData() function ", 0,
					e);
		}
	}

	/**
	 * When several rows match, each pass overwrites vo, so the last row read is returned; no match
	 * leaves vo null.
	 */
	public VillageVo getSelectedVillageData(String talukaServerId, String villageServerId)
			throws CustomException {
		Cursor cursor = null;
		try {
			cursor = Common.SQLITE_DATABASE.query(
					"Village",
					null,
					Common.DB_ADAPTER.generateWhereClause(new String[]{"TalukaServerId","VillageServerId"},
							"AND"), new String[]{talukaServerId, villageServerId}, null, null,
					null);
			if (cursor != null) {
				VillageVo vo = null;
				while (cursor.moveToNext()) {
					vo = new VillageVo();
					vo.setVillageId(cursor.getInt(cursor.getColumnIndex("VillageId")));
					vo.setTalukaServerId(cursor.getString(cursor.getColumnIndex("TalukaServerId")));
					vo.setVillageServerId(cursor.getString(cursor.getColumnIndex("VillageServerId")));
					vo.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
				}
				cursor.close();
				return vo;
			}
			else
				return null;
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in getVillageData() function ", 0,
					e);
		}
	}

	/**
	 * Only the first matching row is read. No match and a failed query both return "", so a caller
	 * cannot tell them apart from a stored empty name.
	 */
	public String getVillageNameFromVillageServerId(String serverId) {

		Cursor cursor = null;
		String villageName = "";
		try {
			cursor = Common.SQLITE_DATABASE.rawQuery("SELECT VillageName FROM Village WHERE VillageServerId=?", new String[]{serverId});
			if(cursor.moveToFirst()) {
				villageName = cursor.getString(cursor.getColumnIndex("VillageName"));
			}
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return villageName;
	}

	/**
	 * The reverse of the lookup above, with the same first-row and "" fallback rules.
	 */
	public String getVillageServerIdFromVillageName(String villageName) {

		Cursor cursor = null;
		String serverId = "";
		try {
			cursor = Common.SQLITE_DATABASE.rawQuery("SELECT VillageServerId FROM Village WHERE VillageName=?", new String[]{villageName});
			if(cursor.moveToFirst()) {
				serverId = cursor.getString(cursor.getColumnIndex("VillageServerId"));
			}
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return serverId;
	}
	/**
	 * SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing, so -1
	 * can come back here without a CustomException.
	 */
	public long insertVillageData(VillageVo value) throws CustomException {
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				long id = Common.SQLITE_DATABASE.insert("Village",
						null,
						toContentValues(value));
				Common.SQLITE_DATABASE.setTransactionSuccessful();
				return id;
			} finally {
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException(
					"error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ",
					0, e);
		}

	}
	/**
	 * All rows go in through one compiled statement inside one transaction, so they are committed
	 * together, or rolled back together when one fails.
	 */
	public void insertVillageData(ArrayList<VillageVo> recordArrayList) throws CustomException {
		try {
			String sql = "INSERT INTO Village(VillageServerId,TalukaServerId,VillageName) VALUES (?,?,?)";
			// Compiled before the transaction begins, so a compile error leaves no transaction
			// open.
			SQLiteStatement stmt = Common.SQLITE_DATABASE.compileStatement(sql);
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				// An empty list runs no statement and commits an empty transaction.
				for (VillageVo vo : recordArrayList) {
					String[] rowValues = new String[]{vo.getVillageServerId(), vo.getTalukaServerId(), vo.getVillageName()};
					for (int i = 0; i < rowValues.length; i++) {
						// Statement parameters start at 1, so array slot i binds to parameter i + 1.
						// A null value binds as SQL NULL, as in the single insert.
						DatabaseUtils.bindObjectToProgram(stmt, (i + 1), rowValues[i]);
					}
					// Each execute uses the three values bound just above. Every parameter is
					// rebound on every row, so no value carries over from the previous row.
					stmt.execute();
				}
				// Reached only when every row executed. An exception skips this, and
				// endTransaction in the finally block then rolls back all rows.
				Common.SQLITE_DATABASE.setTransactionSuccessful();
				stmt.clearBindings();
			} finally {
				stmt.close();
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in insertVillageData() function ",
					0, e);
		}

	}

	/**
	 * Changes every row that matches the clause. toContentValues puts all three columns, so a null
	 * field in value is written as NULL.
	 */
	public void updateVillageData(VillageVo value, String wherefield[],
								  String[] whereValues) throws CustomException {
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				Common.SQLITE_DATABASE.update("Village", toContentValues(value),
						Common.DB_ADAPTER.generateWhereClause(wherefield, "AND"),
						whereValues);
				Common.SQLITE_DATABASE.setTransactionSuccessful();
			} finally {
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in updateVillageData()", 0, e);
		}
	}

	/**
	 * Runs without an explicit transaction. It removes every row that matches the generated
	 * clause.
	 */
	public void deleteVillageData(String wherefield[], String[] whereValues)
			throws CustomException {
		try {
			Common.SQLITE_DATABASE.delete("Village", Common.DB_ADAPTER
					.generateWhereClause(wherefield, "AND"), whereValues);
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in deleteVillageData() function ",
					0, e);
		}
	}
	public void deleteAllVillageData() throws CustomException {
		try {
			// A null where clause makes SQLiteDatabase.delete remove every row.
			Common.SQLITE_DATABASE.delete("Village", null, null);
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in deleteAllVillageData() function ",
					0, e);
		}
	}
	/**
	 * COUNT(VillageName) counts only rows whose name is not NULL. A table whose names are all NULL
	 * therefore reports false, and so does any failed query.
	 */
	public boolean isVillageExist() {
		boolean isExistFlag = false;
		try {
			Cursor cursor = Common.SQLITE_DATABASE.rawQuery(
					"SELECT COUNT(VillageName) FROM Village", null);
			if (cursor != null) {
				if(cursor.moveToNext()) {
					if (cursor.getInt(0) > 0)
						isExistFlag = true;
				}
				cursor.close();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
		}

		return isExistFlag;
	}

}
