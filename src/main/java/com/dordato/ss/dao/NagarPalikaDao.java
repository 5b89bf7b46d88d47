package com.dordato.ss.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.ss.db.Common;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.NagarPalikaVo;

import java.util.ArrayList;

/**
 * Data access for the NagarPalika table through the shared Common.SQLITE_DATABASE handle. Lookups
 * report failure by returning a default, and other methods throw CustomException.
 */
public class NagarPalikaDao {

	/**
	 * Convert nagarpalikaVo into contentvalues
	 * 
	 * @param p_nagarpalikaVo
	 *            nagarpalika object to be converted
	 * @return Contentvalues
	 */
	private static ContentValues toContentValues(NagarPalikaVo p_nagarpalikaVo) {
		// Only the server id and name are written. NagarPalikaId is never set here, so inserts
		// leave it to the table and updates keep it unchanged. A null field is stored as SQL NULL.
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("NagarPalikaServerId",
				p_nagarpalikaVo.getNagarPalikaServerId());
		contentvalues.put("NagarPalikaName",
				p_nagarpalikaVo.getNagarPalikaName());
		return contentvalues;
	}

	/**
	 * get NagarPalika data from NagarPalika table on basis of column passed as
	 * parameter
	 * 
	 * @param p_columnNames
	 *            - column names to be selected from table
	 * @param p_whereColumns
	 *            - where clause columns name
	 * @param p_whereValues
	 *            - where clause values
	 * @param p_groupByColumns
	 *            - group by columns name
	 * @param p_havingClause
	 *            - having clause
	 * @param p_orderByColumns
	 *            - order by columns name
	 * @return arraylist<nagarpalikaVo>, or null if the query gave no cursor
	 * @throws CustomException
	 */
	public ArrayList<NagarPalikaVo> getNagarPalikaData(
			final String[] p_columnNames, final String[] p_whereColumns,
			final String[] p_whereValues, final String p_groupByColumns,
			final String p_havingClause, final String p_orderByColumns)
			throws CustomException {
		ArrayList<NagarPalikaVo> resultList = null;
		Cursor resultSet = null;
		try {
			resultSet = Common.SQLITE_DATABASE.query(
					"NagarPalika",
					p_columnNames,
					Common.DB_ADAPTER.generateWhereClause(p_whereColumns,
							"AND"), p_whereValues, p_groupByColumns,
					p_havingClause, p_orderByColumns);
			if (resultSet != null) {
				resultList = new ArrayList<NagarPalikaVo>();
				// Every row reads all three columns by name, so p_columnNames must be null or
				// include NagarPalikaId, NagarPalikaServerId and NagarPalikaName. A missing column
				// gives index -1 and the read fails with CustomException. No matching rows gives
				// an empty list, not null.
				while (resultSet.moveToNext()) {
					NagarPalikaVo nagarPalikaVo = new NagarPalikaVo();
					nagarPalikaVo.setNagarPalikaId(resultSet.getInt(resultSet
							.getColumnIndex("NagarPalikaId")));
					nagarPalikaVo
							.setNagarPalikaServerId(resultSet.getString(resultSet
									.getColumnIndex("NagarPalikaServerId")));
					nagarPalikaVo.setNagarPalikaName(resultSet.getString(resultSet
							.getColumnIndex("NagarPalikaName")));
					resultList.add(nagarPalikaVo);
				}
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException("error in getNagarPalikaData() function ",
					0, t);
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return resultList;
	}

	/**
	 * get NagarPalika Name from NagarPalika table on basis of
	 * nagarpalikaserverId passed as parameter
	 * 
	 * @param p_NagarPalikaServerId
	 *            server id of nagarpalika
	 * @return String - Nagarpalika Name
	 */
	public String getNagarPalikaNameFromNagarPalikaServerId(
			final String p_NagarPalikaServerId) {
		String nagarPalikaName = "";
		Cursor resultSet = null;
		try {
			resultSet = Common.SQLITE_DATABASE
					.rawQuery(
							"SELECT NagarPalikaName FROM NagarPalika WHERE NagarPalikaServerId=?",
							new String[] { p_NagarPalikaServerId });

			// No match returns "". With several matching rows only the first one returned is used,
			// and no ORDER BY decides which one that is. Errors are logged and also give "".
			if (resultSet.moveToFirst()) {
				nagarPalikaName = resultSet.getString(resultSet
						.getColumnIndex("NagarPalikaName"));
			}
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return nagarPalikaName;
	}

	/**
	 * get NagarPalika Server id from NagarPalika table on basis of nagarpalika
	 * name passed as parameter
	 * 
	 * @param p_NagarPalikaName
	 *            name of nagarpalika
	 * @return String - Nagarpalika serverId
	 */
	public String getNagarPalikaServerIdFromNagarPalikaName(
			final String p_NagarPalikaName) {
		String nagarPalikaServerId = "";
		Cursor resultSet = null;
		try {
			resultSet = Common.SQLITE_DATABASE.rawQuery(
					"SELECT NagarPalikaServerId FROM NagarPalika WHERE NagarPalikaName=?",
					new String[] { p_NagarPalikaName });

			// Same rules as the name lookup: "" on no match or on error, and only the first row
			// when names repeat.
			if (resultSet.moveToFirst()) {
				nagarPalikaServerId = resultSet.getString(resultSet
						.getColumnIndex("NagarPalikaServerId"));
			}
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return nagarPalikaServerId;
	}

	/**
	 * insert data into NagarPalika Table
	 * 
	 * @param p_nagarPalikaVo
	 *            nagarpalika object to be inserted
	 * @return transaction status of insertion
	 * @throws CustomException
	 */
	public long insertNagarPalikaData(final NagarPalikaVo p_nagarPalikaVo)
			throws CustomException {
		long transactionStatus = -1;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				// The value is the new row id, or -1 when SQLiteDatabase.insert reports a failure
				// instead of throwing.
				transactionStatus = Common.SQLITE_DATABASE.insert(
						"NagarPalika", null,
						toContentValues(p_nagarPalikaVo));
				Common.SQLITE_DATABASE.setTransactionSuccessful();
			} finally {
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ",
					0, t);
		}
		return transactionStatus;
	}

	/**
	 * insert multiple nagarpalika data into NagarPalika Table
	 * 
	 * @param p_nagarpalikaData
	 *            nagarpalika data list
	 * @throws CustomException
	 */
	public void insertNagarPalikaData(
			final ArrayList<NagarPalikaVo> p_nagarpalikaData)
			throws CustomException {
		try {
			// Prepare an INSERT statement with placeholders
			SQLiteStatement stmt = Common.SQLITE_DATABASE.compileStatement(
					"INSERT INTO NagarPalika(NagarPalikaServerId,NagarPalikaName) VALUES (?,?)");
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				// All rows go in through one transaction and one compiled statement. An empty list
				// commits an empty transaction. Both placeholders are rebound on every pass, so no
				// value carries over from the previous row; a failing row rolls back the whole list.
				for (NagarPalikaVo nagarpalikavo : p_nagarpalikaData) {
					// Bind the place holder ("?") to respective value
					String[] rowValues = { nagarpalikavo.getNagarPalikaServerId(),
							nagarpalikavo.getNagarPalikaName() };

					for (int i = 0; i < rowValues.length; i++) {
						// The bind index starts with one instead of zero; a null value binds as
						// SQL NULL, as in the single insert
						DatabaseUtils.bindObjectToProgram(stmt, i + 1, rowValues[i]);
					}

					stmt.execute();
				}

				Common.SQLITE_DATABASE.setTransactionSuccessful();
				stmt.clearBindings();
			} finally {
				stmt.close();
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in insertNagarPalikaData() function ", 0, t);
		}
	}

	/**
	 * update nagarpalika table records
	 * 
	 * @param p_nagarpalikaVo
	 *            - Object of NagarPalika Vo
	 * @throws CustomException
	 */
	public void updateNagarPalikaData(final NagarPalikaVo p_nagarpalikaVo,
			final String[] p_whereCols, final String[] p_whereVals)
			throws CustomException {
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				// Every row matching the where clause gets the same server id and name.
				Common.SQLITE_DATABASE
						.update("NagarPalika", toContentValues(p_nagarpalikaVo),
								Common.DB_ADAPTER.generateWhereClause(p_whereCols,
										"AND"), p_whereVals);
				Common.SQLITE_DATABASE.setTransactionSuccessful();
			} finally {
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException("error in updateNagarPalikaData()", 0, t);
		}
	}

	/**
	 * delete records from NagarPalika table on basis of column(s) and their
	 * values passed as parameter
	 * 
	 * @param p_whereCols
	 *            - columns to be used in where clause
	 * @param p_whereVals
	 *            - values respective to where clause columns
	 * @throws CustomException
	 */
	public void deleteNagarPalikaData(final String[] p_whereCols,
			final String[] p_whereVals) throws CustomException {
		try {

			Common.SQLITE_DATABASE.delete(
					"NagarPalika",
					Common.DB_ADAPTER.generateWhereClause(p_whereCols,
							"AND"), p_whereVals);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in deleteNagarPalikaData() function ", 0, t);
		}
	}

	/**
	 * delete all records from NagarPalika table
	 * 
	 * @throws CustomException
	 */
	public void deleteAllNagarPalikaData() throws CustomException {
		try {

			// A null where clause removes every row.
			Common.SQLITE_DATABASE.delete("NagarPalika", null, null);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in deleteAllNagarPalikaData() function ", 0, t);
		}
	}

	/**
	 * check if any NagarPalika Record Exist
	 * 
	 * @return true if NagarPalika Record exists else false
	 */
	public boolean isNagarPalikaExist() {
		boolean isNagarPalikaExist = false;
		Cursor resultSet = null;
		try {

			// COUNT of the name column skips rows whose name is NULL, so a table holding only such
			// rows reports false. Errors are also reported as false.
			resultSet = Common.SQLITE_DATABASE.rawQuery(
					"SELECT COUNT(NagarPalikaName) FROM NagarPalika", null);

			if (resultSet != null) {
				if (resultSet.moveToNext()) {
					if (resultSet.getInt(0) > 0) {
						isNagarPalikaExist = true;
					}
				}
				resultSet.close();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
		}
		return isNagarPalikaExist;
	}

}
