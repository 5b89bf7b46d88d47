/*
 * Reads complain types for one parent server id or for a pair of server ids, bulk inserts them and
 * clears the ComplainType table, through the database handle shared in Common. Both reads hand
 * their cursor to toComplainTypeList, which maps and closes it. The list insert reuses
 * ComplainRelatedToDao.insertRows, so loading the table is all or nothing. Errors are logged and
 * rethrown as CustomException.
 */
package com.dordato.ss.dao;

import android.database.Cursor;

import com.dordato.ss.db.Common;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.ComplainTypeVo;

import java.util.ArrayList;

/**
 * Data access for the ComplainType table through the shared Common.SQLITE_DATABASE handle. A type
 * belongs to a complain related to item by that item's server id.
 */
public class ComplainTypeDao {

	/**
	 * Reads every row of the cursor, by column name, and closes it.
	 */
	private static ArrayList<ComplainTypeVo> toComplainTypeList(Cursor p_resultSet) {
		// Columns are found by name, so the cursor must include all four; both queries here select
		// every column by passing a null projection.
		ArrayList<ComplainTypeVo> resultList = new ArrayList<ComplainTypeVo>();
		while (p_resultSet.moveToNext()) {
			ComplainTypeVo complainTypeVo = new ComplainTypeVo();
			complainTypeVo.setComplainTypeId(p_resultSet.getInt(p_resultSet
					.getColumnIndex("ComplainTypeId")));
			complainTypeVo.setComplainTypeServerId(p_resultSet.getString(p_resultSet
					.getColumnIndex("ComplainTypeServerId")));
			complainTypeVo.setComplainRelatedToServerId(p_resultSet.getString(p_resultSet
					.getColumnIndex("ComplainRelatedToServerId")));
			complainTypeVo.setComplainTypeName(p_resultSet.getString(p_resultSet
					.getColumnIndex("ComplainTypeName")));
			resultList.add(complainTypeVo);
		}
		// The cursor is closed here, so callers hand it over and never touch it afterwards.
		p_resultSet.close();
		return resultList;
	}

	/**
	 * get the complain types whose ComplainRelatedToServerId equals the argument
	 * 
	 * @param p_complainRelatedToServerId
	 *            server id of the complain related to item
	 * @return arraylist<ComplainTypeVo>, empty when none match
	 * @throws CustomException
	 */
	public ArrayList<ComplainTypeVo> getComplainTypeDataBasedOnComplainRelatedToServerId(
			final String p_complainRelatedToServerId) throws CustomException {
		try {
			// Android rejects a null selection argument, so a null server id fails the query and
			// comes back as CustomException.
			return toComplainTypeList(Common.SQLITE_DATABASE.query(
					"ComplainType",
					null,
					Common.DB_ADAPTER.generateWhereClause(
							new String[] { "ComplainRelatedToServerId" }, "AND"),
					new String[] { p_complainRelatedToServerId }, null, null, null));
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in getComplainTypeDataBasedOnComplainRelatedToServerId() function ",
					0, t);
		}
	}

	/**
	 * get the complain type with both server ids
	 * 
	 * @return ComplainTypeVo, or null when none matches (the first when several do)
	 * @throws CustomException
	 */
	public ComplainTypeVo getSelectedComplainTypeData(
			final String p_complainRelatedToServerId,
			final String p_complainTypeServerId) throws CustomException {
		try {
			ArrayList<ComplainTypeVo> resultList = toComplainTypeList(Common.SQLITE_DATABASE.query(
					"ComplainType",
					null,
					Common.DB_ADAPTER.generateWhereClause(new String[] {
							"ComplainRelatedToServerId", "ComplainTypeServerId" }, "AND"),
					new String[] { p_complainRelatedToServerId, p_complainTypeServerId },
					null, null, null));
			// No ORDER BY is given, so when several rows share both ids, which one comes first is
			// up to SQLite.
			return resultList.isEmpty() ? null : resultList.get(0);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in getSelectedComplainTypeData() function ", 0, t);
		}
	}

	/**
	 * insert multiple complain type data into ComplainType Table
	 * 
	 * @param p_complainTypeData
	 *            complain type data list
	 * @throws CustomException
	 */
	public void insertComplainTypeData(
			final ArrayList<ComplainTypeVo> p_complainTypeData)
			throws CustomException {
		try {
			// Values follow the INSERT's column order: type server id, related to server id, name.
			ArrayList<String[]> rows = new ArrayList<String[]>();
			for (ComplainTypeVo complainTypeVo : p_complainTypeData) {
				rows.add(new String[] { complainTypeVo.getComplainTypeServerId(),
						complainTypeVo.getComplainRelatedToServerId(),
						complainTypeVo.getComplainTypeName() });
			}
			// Uses the shared single-transaction insert, so a failing row leaves none of the list
			// stored.
			ComplainRelatedToDao.insertRows(
					"INSERT INTO ComplainType(ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES (?,?,?)",
					rows);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in insertComplainTypeData() function ", 0, t);
		}
	}

	/**
	 * delete all records from ComplainType table
	 * 
	 * @throws CustomException
	 */
	public void deleteAllComplainTypeData() throws CustomException {
		try {
			// A null where clause removes every row.
			Common.SQLITE_DATABASE.delete("ComplainType", null, null);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					"error in deleteAllComplainTypeData() function ", 0, t);
		}
	}

}
