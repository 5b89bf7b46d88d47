/*
 * Reads, bulk inserts, clears and counts rows of the ComplainRelatedTo table, all through the
 * database handle shared in Common. Reads map each cursor row to a ComplainRelatedToVo by column
 * name. The list insert binds server id and name per row through insertRows, which ComplainTypeDao
 * also calls, so each lookup table loads in one transaction. The insert leaves ComplainRelatedToId
 * out, so its value comes from the table's definition.
 */
package com.dordato.ss.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.ss.db.Common;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.ComplainRelatedToVo;

import java.util.ArrayList;

/**
 * Data access for the ComplainRelatedTo table through the shared Common.SQLITE_DATABASE handle.
 * The existence check reports failure by returning false, and other methods throw
 * CustomException.
 */
public class ComplainRelatedToDao {

	/**
	 * get Complain Related To data from ComplainRelatedTo table on basis of
	 * column passed as parameter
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
	 * @return arraylist<ComplainRelatedToVo>, or null if the query gave no cursor
	 * @throws CustomException
	 */
	public ArrayList<ComplainRelatedToVo> getComplainRelatedToData(
			final String[] p_columnNames, final String[] p_whereColumns,
			final String[] p_whereValues, final String p_groupByColumns,
			final String p_havingClause, final String p_orderByColumns)
			throws CustomException {
		// Stays null only when the query yields no cursor; an empty table gives an empty list.
		ArrayList<ComplainRelatedToVo> resultList = null;
		Cursor resultSet = null;
		try {
			// p_whereValues go in as selection arguments for the clause generateWhereClause builds
			// from p_whereColumns joined with AND, so the two arrays are passed in matching order.
			resultSet = Common.SQLITE_DATABASE.query(
					"ComplainRelatedTo",
					p_columnNames,
					Common.DB_ADAPTER.generateWhereClause(p_whereColumns,
							"AND"), p_whereValues, p_groupByColumns,
					p_havingClause, p_orderByColumns);
			if (resultSet != null) {
				resultList = new ArrayList<ComplainRelatedToVo>();
				// Each row is read by column name, so p_columnNames must be null or name all
				// three columns.
				while (resultSet.moveToNext()) {
					ComplainRelatedToVo complainRelatedToVo = new ComplainRelatedToVo();
					complainRelatedToVo.setComplainRelatedToId(resultSet.getInt(resultSet
							.getColumnIndex("ComplainRelatedToId")));
					complainRelatedToVo.setComplainRelatedToServerId(resultSet.getString(resultSet
							.getColumnIndex("ComplainRelatedToServerId")));
					complainRelatedToVo.setComplainRelatedToName(resultSet.getString(resultSet
							.getColumnIndex("ComplainRelatedToName")));
					resultList.add(complainRelatedToVo);
				}
				resultSet.close();
			}
		} catch (Throwable t) {
			// Any Throwable, runtime errors included, is logged and rethrown as CustomException
			// with code 0 and the original as cause.
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in getComplainRelatedToData() function ", 0, t);
		}
		return resultList;
	}

	/**
	 * insert multiple complain related to data into ComplainRelatedTo Table
	 * 
	 * @param p_complainRelatedToData
	 *            complain related to data list
	 * @throws CustomException
	 */
	public void insertComplainRelatedToData(
			final ArrayList<ComplainRelatedToVo> p_complainRelatedToData)
			throws CustomException {
		try {
			// Each row holds its values in the order of the INSERT's placeholders: server id, then
			// name. A null list fails here and surfaces as CustomException; an empty one commits
			// an empty transaction.
			ArrayList<String[]> rows = new ArrayList<String[]>();
			for (ComplainRelatedToVo complainRelatedToVo : p_complainRelatedToData) {
				rows.add(new String[] { complainRelatedToVo.getComplainRelatedToServerId(),
						complainRelatedToVo.getComplainRelatedToName() });
			}
			insertRows("INSERT INTO ComplainRelatedTo(ComplainRelatedToServerId,ComplainRelatedToName) VALUES (?,?)",
					rows);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in insertComplainRelatedToData() function ", 0, t);
		}
	}

	/**
	 * Runs p_insertSql once for each row, binding its values in order, through one compiled
	 * statement inside one transaction, so the rows are committed together, or rolled back together
	 * when one fails. ComplainTypeDao's list insert goes through here too.
	 */
	static void insertRows(final String p_insertSql, final ArrayList<String[]> p_rows) {
		// Compiling before beginTransaction means a bad statement fails without opening a
		// transaction.
		SQLiteStatement stmt = Common.SQLITE_DATABASE.compileStatement(p_insertSql);
		Common.SQLITE_DATABASE.beginTransaction();
		try {
			// Bindings stay on the statement between executions, so every row should carry a value
			// for every placeholder or it keeps the previous row's remaining values.
			for (String[] rowValues : p_rows) {
				for (int i = 0; i < rowValues.length; i++) {
					// The bind index starts with one instead of zero; a null value binds as SQL NULL
					DatabaseUtils.bindObjectToProgram(stmt, i + 1, rowValues[i]);
				}
				stmt.execute();
			}
			// Reached only after every row ran; without it endTransaction rolls everything back.
			// Example: three rows with a failure on the third leaves none of them stored.
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		} finally {
			// Runs on success and failure alike, releasing the statement and then committing or
			// rolling back.
			stmt.close();
			Common.SQLITE_DATABASE.endTransaction();
		}
	}

	/**
	 * delete all records from ComplainRelatedTo table
	 * 
	 * @throws CustomException
	 */
	public void deleteAllComplainRelatedToData() throws CustomException {
		try {
			// A null where clause removes every row.
			Common.SQLITE_DATABASE.delete("ComplainRelatedTo", null, null);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in deleteAllComplainRelatedToData() function ", 0, t);
		}
	}

	/**
	 * check if any Complain Related To Record Exist
	 * 
	 * @return true if a record exists else false (also when the query fails)
	 */
	public boolean isComplainRelatedToExist() {
		boolean isComplainRelatedToExist = false;
		try {
			// COUNT over the name column skips rows whose name is NULL, so a table holding only
			// such rows gives false.
			Cursor resultSet = Common.SQLITE_DATABASE.rawQuery(
					"SELECT COUNT(ComplainRelatedToName) FROM ComplainRelatedTo", null);
			if (resultSet != null) {
				// The count query returns one row; a count of 0 leaves the result false.
				if (resultSet.moveToNext() && resultSet.getInt(0) > 0) {
					isComplainRelatedToExist = true;
				}
				resultSet.close();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
		}
		return isComplainRelatedToExist;
	}

}
