package com.dordato.ss.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.ss.db.Common;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.TalukaVo;

import java.util.ArrayList;

/**
 * Data access for the Taluka table through the shared Common.SQLITE_DATABASE handle. Lookups
 * report failure by returning a default, and other methods throw CustomException.
 */
public class TalukaDao {

	/**
	 * Convert talukaVo into contentvalues
	 * 
	 * @param p_talukaVo
	 *            taluka object to be converted
	 * @return Contentvalues
	 */
	private static ContentValues toContentValues(TalukaVo p_talukaVo) {
		// Only TalukaServerId and TalukaName are written. TalukaId is never set here, so inserts
		// leave it to the table and updates keep it unchanged. Null fields become SQL NULL.
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("TalukaServerId",
				p_talukaVo.getTalukaServerId());
		contentvalues.put("TalukaName",
				p_talukaVo.getTalukaName());
		return contentvalues;
	}

	/**
	 * get Taluka data from Taluka table on basis of column passed as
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
	 * @return arraylist<talukaVo>, or null if the query gave no cursor
	 * @throws CustomException
	 */
	public ArrayList<TalukaVo> getTalukaData(
			final String[] p_columnNames, final String[] p_whereColumns,
			final String[] p_whereValues, final String p_groupByColumns,
			final String p_havingClause, final String p_orderByColumns)
			throws CustomException {
		ArrayList<TalukaVo> resultList = null;
		Cursor resultSet = null;
		try {
			resultSet = Common.SQLITE_DATABASE.query(
					"Taluka",
					p_columnNames,
					Common.DB_ADAPTER.generateWhereClause(p_whereColumns,
							"AND"), p_whereValues, p_groupByColumns,
					p_havingClause, p_orderByColumns);
			if (resultSet != null) {
				resultList = new ArrayList<TalukaVo>();
				// Each row is read by column name, so p_columnNames must be null or contain
				// TalukaId, TalukaServerId and TalukaName. Otherwise getColumnIndex gives -1 and
				// the read fails with CustomException. No matching rows gives an empty list.
				while (resultSet.moveToNext()) {
					TalukaVo talukaVo = new TalukaVo();
					talukaVo.setTalukaId(resultSet.getInt(resultSet
							.getColumnIndex("TalukaId")));
					talukaVo
					.setTalukaServerId(resultSet.getString(resultSet
									.getColumnIndex("TalukaServerId")));
					talukaVo.setTalukaName(resultSet.getString(resultSet
							.getColumnIndex("TalukaName")));
					resultList.add(talukaVo);
				}
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException("error in getTalukaData() function ",
					0, t);
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return resultList;
	}

	/**
	 * get Taluka Name from Taluka table on basis of
	 * talukaserverId passed as parameter
	 * 
	 * @param p_TalukaServerId
	 *            server id of taluka
	 * @return String - Taluka Name
	 */
	public String getTalukaNameFromTalukaServerId(
			final String p_TalukaServerId) {
		String talukaName = "";
		Cursor resultSet = null;
		try {
			resultSet = Common.SQLITE_DATABASE
					.rawQuery(
							"SELECT TalukaName FROM Taluka WHERE TalukaServerId=?",
							new String[] { p_TalukaServerId });

			// Returns "" when nothing matches or the query fails. If several rows share the server
			// id, only the first returned is used, and without ORDER BY that row is not fixed.
			if (resultSet.moveToFirst()) {
				talukaName = resultSet.getString(resultSet
						.getColumnIndex("TalukaName"));
			}
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return talukaName;
	}

	/**
	 * get Taluka Server id from Taluka table on basis of taluka
	 * name passed as parameter
	 * 
	 * @param p_TalukaName
	 *            name of taluka
	 * @return String - Taluka serverId
	 */
	public String getTalukaServerIdFromTalukaName(
			final String p_TalukaName) {
		String talukaServerId = "";
		Cursor resultSet = null;
		try {
			resultSet = Common.SQLITE_DATABASE.rawQuery(
					"SELECT TalukaServerId FROM Taluka WHERE TalukaName=?",
					new String[] { p_TalukaName });

			// Same rules as the name lookup: "" on no match or error, and only the first row when
			// a name repeats.
			if (resultSet.moveToFirst()) {
				talukaServerId = resultSet.getString(resultSet
						.getColumnIndex("TalukaServerId"));
			}
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return talukaServerId;
	}

	/**
	 * insert data into Taluka Table
	 * 
	 * @param p_TalukaVo
	 *            taluka object to be inserted
	 * @return transaction status of insertion
	 * @throws CustomException
	 */
	public long insertTalukaData(final TalukaVo p_TalukaVo)
			throws CustomException {
		long transactionStatus = -1;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				// Holds the new row id, or -1 when the insert fails inside SQLiteDatabase.insert
				// without an exception.
				transactionStatus = Common.SQLITE_DATABASE.insert(
						"Taluka", null,
						toContentValues(p_TalukaVo));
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
	 * insert multiple taluka data into Taluka Table
	 * 
	 * @param p_talukaData
	 *            taluka data list
	 * @throws CustomException
	 */
	public void insertTalukaData(
			final ArrayList<TalukaVo> p_talukaData)
			throws CustomException {
		try {
			// Prepare an INSERT statement with placeholders
			SQLiteStatement stmt = Common.SQLITE_DATABASE.compileStatement(
					"INSERT INTO Taluka(TalukaServerId,TalukaName) VALUES (?,?)");
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				// One transaction covers the whole list, so rows are committed together, and a
				// failing row rolls them all back. An empty list commits an empty transaction. Each
				// pass rebinds both placeholders, so nothing is left over from the previous row.
				for (TalukaVo talukavo : p_talukaData) {
					// Bind the place holder ("?") to respective value
					String[] rowValues = { talukavo.getTalukaServerId(),
							talukavo.getTalukaName() };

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
					"error in insertTalukaData() function ", 0, t);
		}
	}

	/**
	 * update taluka table records
	 * 
	 * @param p_talukaVo
	 *            - Object of Taluka Vo
	 * @throws CustomException
	 */
	public void updateTalukaData(final TalukaVo p_talukaVo,
			final String[] p_whereCols, final String[] p_whereVals)
			throws CustomException {
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			try {
				// All rows matching the where clause receive the same server id and name.
				Common.SQLITE_DATABASE
						.update("Taluka", toContentValues(p_talukaVo),
								Common.DB_ADAPTER.generateWhereClause(p_whereCols,
										"AND"), p_whereVals);
				Common.SQLITE_DATABASE.setTransactionSuccessful();
			} finally {
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException("error in updateTalukaData()", 0, t);
		}
	}

	/**
	 * delete records from Taluka table on basis of column(s) and their
	 * values passed as parameter
	 * 
	 * @param p_whereCols
	 *            - columns to be used in where clause
	 * @param p_whereVals
	 *            - values respective to where clause columns
	 * @throws CustomException
	 */
	public void deleteTalukaData(final String[] p_whereCols,
			final String[] p_whereVals) throws CustomException {
		try {

			Common.SQLITE_DATABASE.delete(
					"Taluka",
					Common.DB_ADAPTER.generateWhereClause(p_whereCols,
							"AND"), p_whereVals);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in deleteTalukaData() function ", 0, t);
		}
	}

	/**
	 * delete all records from Taluka table
	 * 
	 * @throws CustomException
	 */
	public void deleteAllTalukaData() throws CustomException {
		try {

			// Passing null as the where clause deletes every row in Taluka.
			Common.SQLITE_DATABASE.delete("Taluka", null, null);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in deleteAllTalukaData() function ", 0, t);
		}
	}

	/**
	 * check if any Taluka Record Exist
	 * 
	 * @return true if Taluka Record exists else false
	 */
	public boolean isTalukaExist() {
		boolean isTalukaExist = false;
		Cursor resultSet = null;
		try {

			// Rows with a NULL TalukaName are not counted, so they alone give false. A failed
			// query also gives false.
			resultSet = Common.SQLITE_DATABASE.rawQuery(
					"SELECT COUNT(TalukaName) FROM Taluka", null);

			if (resultSet != null) {
				if (resultSet.moveToNext()) {
					if (resultSet.getInt(0) > 0) {
						isTalukaExist = true;
					}
				}
				resultSet.close();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
		}
		return isTalukaExist;
	}

}
