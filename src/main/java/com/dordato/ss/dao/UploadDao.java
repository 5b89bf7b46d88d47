/*
 * Stores complaint reports in the SQLite Upload table and reads them back, turning each row into
 * an UploadVo and back again, and counts the stored reports and photo paths. Every method uses the
 * shared static Common.SQLITE_DATABASE handle, and WHERE clauses come from
 * Common.DB_ADAPTER.generateWhereClause, so both must be set before any call. toContentValues
 * feeds the single insert and the update, while the bulk insert binds the same columns by position
 * on a compiled statement. Most write methods commit only when setTransactionSuccessful is
 * reached. Data methods log failures and rethrow them as CustomException, while the counting
 * methods log and return what they have counted.
 */
package com.dordato.ss.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.ss.common.DeleteUnusedMediaListener;
import com.dordato.ss.db.Common;
import com.dordato.ss.db.DBConstant;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.UploadVo;

import java.util.ArrayList;

import unnamed.DeleteUnusedMediaTask;

/**
 * Holds no instance state: every method works on the static Common.SQLITE_DATABASE, so all
 * instances and all callers share that one database object.
 */
public class UploadDao {
    private static final String TAG = UploadDao.class.getSimpleName();

    /**
     * @return the tag
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Maps every UploadVo field except UploadId to its column, so an insert leaves the key to the
     * table and an update never rewrites it. The server-id getters are stored under the column
     * names getUploadData reads them back from, so renaming a column means changing this map, that
     * reader and the bulk insert's column list together.
     */
    private static ContentValues toContentValues(final UploadVo p_uploadVo) {
        ContentValues l_contentValues = new ContentValues();
        l_contentValues.put("UserId", p_uploadVo.getUserId());
        l_contentValues.put("ReportType", p_uploadVo.getReportType());
        l_contentValues.put("MobileNo", p_uploadVo.getMobileNo());
        l_contentValues.put("UploadStatus", p_uploadVo.getUploadStatus());
        l_contentValues.put("FirstName", p_uploadVo.getFirstName());
        l_contentValues.put("LastName", p_uploadVo.getLastName());
        l_contentValues.put("MiddleName", p_uploadVo.getMiddleName());
        l_contentValues.put("Gender", p_uploadVo.getGender());
        l_contentValues.put("ComplainRelatedToId", p_uploadVo.getComplainRelatedToServerId());
        l_contentValues.put("ComplainTypeId", p_uploadVo.getComplainTypeServerId());
        l_contentValues.put("ComplainDetails", p_uploadVo.getComplainDetails());
        l_contentValues.put("NagarPalikaId", p_uploadVo.getNagarPalikaServerId());
        l_contentValues.put("TalukaId", p_uploadVo.getTalukaServerId());
        l_contentValues.put("VillageId", p_uploadVo.getVillageServerId());
        l_contentValues.put("WardNo", p_uploadVo.getWardNo());
        l_contentValues.put("ComplainLocationAddress", p_uploadVo.getComplainLocationAddress());
        l_contentValues.put("ProblemSinceDays", p_uploadVo.getProblemSinceDays());
        l_contentValues.put("ProblemSinceMonths", p_uploadVo.getProblemSinceMonths());
        l_contentValues.put("ProblemSinceYears", p_uploadVo.getProblemSinceYears());
        l_contentValues.put("FirstPhotoPath", p_uploadVo.getFirstPhotoPath());
        l_contentValues.put("SecondPhotoPath", p_uploadVo.getSecondPhotoPath());
        l_contentValues.put("GPSLocation", p_uploadVo.getGPSLocation());
        l_contentValues.put("Members", p_uploadVo.getMembers());
        l_contentValues.put("Contacts", p_uploadVo.getContacts());
        l_contentValues.put("DateTime", p_uploadVo.getDateTime());
        return l_contentValues;
    }

    /**
     * Queries Upload with a WHERE clause that generateWhereClause builds from p_selection and
     * p_operator, passes p_selectionArgs to SQLite with it, and copies each row into a new
     * UploadVo in cursor order. p_columns should be null or name every column read below, since
     * getColumnIndex returns -1 for a column that is absent from the result. The result is an
     * empty list when no row matches, and null only when the query gives no cursor.
     */
    public ArrayList<UploadVo> getUploadData(final String[] p_columns, final String[] p_selection, final String[] p_selectionArgs,
                                                               final String p_groupBy, final String p_having, final String p_orderBy, final String p_operator) throws CustomException {
        Cursor l_cursor = null;
        try {
            l_cursor = Common.SQLITE_DATABASE.query("Upload", p_columns, Common.DB_ADAPTER.generateWhereClause(p_selection, p_operator), p_selectionArgs, p_groupBy, p_having, p_orderBy);
            if (l_cursor != null) {
                ArrayList<UploadVo> l_uploadVoLst = new ArrayList<UploadVo>();
                // The cursor starts before the first row, so this loop visits each row once and
                // stops after the last.
                while (l_cursor.moveToNext()) {
                    UploadVo l_uploadVoVar = new UploadVo();
                    l_uploadVoVar.setUploadId(l_cursor.getInt(l_cursor.getColumnIndex("UploadId")));
                    l_uploadVoVar.setUserId(l_cursor.getInt(l_cursor.getColumnIndex("UserId")));
                    l_uploadVoVar.setReportType(l_cursor.getInt(l_cursor.getColumnIndex("ReportType")));
                    l_uploadVoVar.setMobileNo(l_cursor.getString(l_cursor.getColumnIndex("MobileNo")));
                    l_uploadVoVar.setUploadStatus(l_cursor.getInt(l_cursor.getColumnIndex("UploadStatus")));
                    l_uploadVoVar.setFirstName(l_cursor.getString(l_cursor.getColumnIndex("FirstName")));
                    l_uploadVoVar.setLastName(l_cursor.getString(l_cursor.getColumnIndex("LastName")));
                    l_uploadVoVar.setMiddleName(l_cursor.getString(l_cursor.getColumnIndex("MiddleName")));
                    l_uploadVoVar.setGender(l_cursor.getString(l_cursor.getColumnIndex("Gender")));
                    l_uploadVoVar.setComplainRelatedToServerId(l_cursor.getString(l_cursor.getColumnIndex("ComplainRelatedToId")));
                    l_uploadVoVar.setComplainTypeServerId(l_cursor.getString(l_cursor.getColumnIndex("ComplainTypeId")));
                    l_uploadVoVar.setComplainDetails(l_cursor.getString(l_cursor.getColumnIndex("ComplainDetails")));
                    l_uploadVoVar.setNagarPalikaServerId(l_cursor.getString(l_cursor.getColumnIndex("NagarPalikaId")));
                    l_uploadVoVar.setTalukaServerId(l_cursor.getString(l_cursor.getColumnIndex("TalukaId")));
                    l_uploadVoVar.setVillageServerId(l_cursor.getString(l_cursor.getColumnIndex("VillageId")));
                    l_uploadVoVar.setWardNo(l_cursor.getString(l_cursor.getColumnIndex("WardNo")));
                    l_uploadVoVar.setComplainLocationAddress(l_cursor.getString(l_cursor.getColumnIndex("ComplainLocationAddress")));
                    l_uploadVoVar.setProblemSinceDays(l_cursor.getString(l_cursor.getColumnIndex("ProblemSinceDays")));
                    l_uploadVoVar.setProblemSinceMonths(l_cursor.getString(l_cursor.getColumnIndex("ProblemSinceMonths")));
                    l_uploadVoVar.setProblemSinceYears(l_cursor.getString(l_cursor.getColumnIndex("ProblemSinceYears")));
                    l_uploadVoVar.setFirstPhotoPath(l_cursor.getString(l_cursor.getColumnIndex("FirstPhotoPath")));
                    l_uploadVoVar.setSecondPhotoPath(l_cursor.getString(l_cursor.getColumnIndex("SecondPhotoPath")));
                    l_uploadVoVar.setGPSLocation(l_cursor.getString(l_cursor.getColumnIndex("GPSLocation")));
                    l_uploadVoVar.setMembers(l_cursor.getString(l_cursor.getColumnIndex("Members")));
                    l_uploadVoVar.setContacts(l_cursor.getString(l_cursor.getColumnIndex("Contacts")));
                    l_uploadVoVar.setDateTime(l_cursor.getString(l_cursor.getColumnIndex("DateTime")));

                    l_uploadVoLst.add(l_uploadVoVar);
                }
                return l_uploadVoLst;
            } else {
                return null;
            }
        }
        catch (Throwable p_throwable) {
            // Any Throwable, including a failed column lookup, is logged and wrapped with code 0;
            // the finally block below still closes the cursor.
            CustomLogHandler.printErrorlog(p_throwable);
            throw new CustomException("error in getUploadData() function ", 0, p_throwable);
        }
        finally {
            if (l_cursor != null) {
                l_cursor.close();
            }
        }
    }

    /**
     * Inserts one row built by toContentValues inside its own transaction and returns the new row
     * id. SQLiteDatabase.insert reports a failed insert as -1 rather than throwing, and the
     * transaction is still marked successful, so callers must check for -1. Only thrown errors
     * reach the catch.
     */
    public long insertUploadData(final UploadVo p_uploadVo) throws CustomException {
        try {
            Common.SQLITE_DATABASE.beginTransaction();
            try {
                long l_lastId = Common.SQLITE_DATABASE.insert("Upload", null, toContentValues(p_uploadVo));
                Common.SQLITE_DATABASE.setTransactionSuccessful();
                return l_lastId;
            }
            finally {
                // Runs even when insert throws; because setTransactionSuccessful was not reached
                // in that case, endTransaction rolls the transaction back.
                Common.SQLITE_DATABASE.endTransaction();
            }
        }
        catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
            throw new CustomException("error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ", 0, p_throwable);
        }
    }

    /**
     * Inserts every UploadVo in the list using one compiled statement and one transaction, so the
     * rows are committed together. If any execute throws, setTransactionSuccessful is skipped and
     * endTransaction discards every row inserted so far. An empty list commits nothing. A null
     * list fails at the loop and comes back as CustomException. Unlike the single insert, this
     * method returns no row ids.
     */
    public void insertUploadData(final ArrayList<UploadVo> p_uploadVoLst) throws CustomException {
        try {
            String l_sql = "INSERT INTO Upload(UserId , ReportType , MobileNo , UploadStatus , FirstName , MiddleName , LastName , Gender , ComplainRelatedToId , ComplainTypeId , ComplainDetails , NagarPalikaId , TalukaId , VillageId , WardNo , ComplainLocationAddress , ProblemSinceDays , ProblemSinceMonths , ProblemSinceYears , GPSLocation , Members , Contacts , FirstPhotoPath , SecondPhotoPath , DateTime) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The statement is compiled once before the transaction starts and reused for every
            // row. The finally block closes it on success and on failure.
            SQLiteStatement l_sqLiteStatement = Common.SQLITE_DATABASE.compileStatement(l_sql);
            Common.SQLITE_DATABASE.beginTransaction();
            try {
                String[] l_str = null;
                int l_strLen = 0;
                for (UploadVo l_uploadVo : p_uploadVoLst) {
                    // Each entry binds to the placeholder at its index plus one, so this array must
                    // keep the same order and count (25) as the column list above. Numbers are turned
                    // into text first, as every value is bound as a string.
                    l_str = new String[]{String.valueOf(l_uploadVo.getUserId()), String.valueOf(l_uploadVo.getReportType()), l_uploadVo.getMobileNo()
                            , String.valueOf(l_uploadVo.getUploadStatus()), l_uploadVo.getFirstName(), l_uploadVo.getMiddleName(), l_uploadVo.getLastName(), l_uploadVo.getGender()
                            , l_uploadVo.getComplainRelatedToServerId(), l_uploadVo.getComplainTypeServerId(), l_uploadVo.getComplainDetails(), l_uploadVo.getNagarPalikaServerId()
                            , l_uploadVo.getTalukaServerId(), l_uploadVo.getVillageServerId(), l_uploadVo.getWardNo(), l_uploadVo.getComplainLocationAddress()
                            , l_uploadVo.getProblemSinceDays(), l_uploadVo.getProblemSinceMonths(), l_uploadVo.getProblemSinceYears(), l_uploadVo.getGPSLocation(), l_uploadVo.getMembers()
                            , l_uploadVo.getContacts(), l_uploadVo.getFirstPhotoPath(), l_uploadVo.getSecondPhotoPath(), l_uploadVo.getDateTime()};
                    l_strLen = l_str.length;
                    // Each pass rebinds all 25 indices, which overwrites the previous row's
                    // values, so no value carries over from one row to the next.
                    for (int i = 0; i < l_strLen; i++) {
                        // A null string field binds as SQL NULL, as in the single insert.
                        DatabaseUtils.bindObjectToProgram(l_sqLiteStatement, i + 1, l_str[i]);
                    }
                    l_sqLiteStatement.execute();
                }
                Common.SQLITE_DATABASE.setTransactionSuccessful();
                l_sqLiteStatement.clearBindings();
            }
            finally {
                // The statement is closed first. endTransaction then commits or rolls back,
                // depending on whether setTransactionSuccessful was reached.
                l_sqLiteStatement.close();
                Common.SQLITE_DATABASE.endTransaction();
            }
        }
        catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
            throw new CustomException("error in insertUploadData() function ", 0, p_throwable);
        }
    }

    /**
     * Writes every column that toContentValues fills, using the values in p_uploadVo, to all rows
     * matching the clause built from p_selection with AND. A null String field in the vo therefore
     * sets that column to NULL. The number of rows changed is not returned, so a selection that
     * matches nothing goes unnoticed.
     */
    public void updateUploadData(final UploadVo p_uploadVo, String[] p_selection, String[] p_selectionArgs)
            throws CustomException {
        try {
            Common.SQLITE_DATABASE.beginTransaction();
            try {
                String l_whereClause = Common.DB_ADAPTER.generateWhereClause(p_selection, "AND");
                // The selection args must line up with the clause generated from p_selection,
                // since both are handed to SQLite together.
                Common.SQLITE_DATABASE.update("Upload", toContentValues(p_uploadVo), l_whereClause, p_selectionArgs);
                Common.SQLITE_DATABASE.setTransactionSuccessful();
            }
            finally {
                Common.SQLITE_DATABASE.endTransaction();
            }
        }
        catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
            throw new CustomException("error in updateUploadData()", 0, p_throwable);
        }
    }

    /**
     * Sets only UploadStatus, to DBConstant.UPLOAD_STATUS_UPLOADED, on the row whose UploadId
     * equals uploadId, and leaves its other columns as they were. An id with no row changes
     * nothing and raises no error. Rows marked this way are the ones that getClearableImages and
     * getClearableReports count.
     */
    public void markAsUploaded(final int uploadId)
            throws CustomException {
        try {
            Common.SQLITE_DATABASE.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("UploadStatus" , DBConstant.UPLOAD_STATUS_UPLOADED);
                Common.SQLITE_DATABASE.update("Upload", contentValues, Common.DB_ADAPTER.generateWhereClause(new String[]{"UploadId"}, "AND"), new String[]{String.valueOf(uploadId)});
                Common.SQLITE_DATABASE.setTransactionSuccessful();
            }
            finally {
                Common.SQLITE_DATABASE.endTransaction();
            }
        }
        catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
            throw new CustomException("error in updateUploadData()", 0, p_throwable);
        }
    }

    /**
     * Deletes the rows matching the clause built from p_selection with AND. No explicit
     * transaction is opened, so SQLite applies the delete as a single statement. Errors are logged
     * and rethrown as CustomException.
     */
    public void deleteUploadData(final String[] p_selection, final String[] p_selectionArgs)
            throws CustomException {
        try {
            Common.SQLITE_DATABASE.delete("Upload",
                    Common.DB_ADAPTER.generateWhereClause(p_selection, "AND"),
                    p_selectionArgs);
        }
        catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
            throw new CustomException("error in deleteUploadData() function ", 0, p_throwable);
        }
    }

    /**
     * With a null WHERE clause, SQLiteDatabase.delete removes every row of Upload.
     */
    public void deleteAllUploadData() throws CustomException {
        try {
            Common.SQLITE_DATABASE.delete("Upload", null, null);
        }
        catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
            throw new CustomException("error in deleteAllUploadData() function ", 0, p_throwable);
        }
    }

    /**
     * Hands this DAO, the listener and the context to a DeleteUnusedMediaTask and returns at once
     * without waiting for it. Nothing the task throws reaches the caller of this method.
     */
    public void deleteAllUnusedMedia(final Context context, final DeleteUnusedMediaListener listener){
        // the cleanup runs on its own thread
        new Thread(new DeleteUnusedMediaTask(this, listener, context)).start();
    }

    /**
     * Counts the photo paths stored across all Upload rows: each row adds one for every
     * FirstPhotoPath or SecondPhotoPath value that is neither null nor empty. For example, rows
     * (a.jpg, null), (b.jpg, c.jpg) and ("", null) give 1 + 2 + 0 = 3. Errors are logged rather
     * than thrown, and the count reached before a failure is returned.
     */
    public int getTotalImages() {
        Cursor l_uploadCursor = null;
        int l_totalImages = 0;
        try {

            l_uploadCursor = Common.SQLITE_DATABASE.query("Upload", new String[]{"FirstPhotoPath", "SecondPhotoPath"},
                    null, null, null, null, null);

            while (l_uploadCursor.moveToNext()) {
                // Indices 0 and 1 follow the order of the two-column projection above, not the
                // order of the table.
                for (int i = 0; i < 2; i++) {
                    String l_path = l_uploadCursor.getString(i);
                    // Null and empty strings are both skipped, so a row with no photos adds
                    // nothing.
                    if (l_path != null && l_path.length() > 0) {
                        l_totalImages++;
                    }
                }
            }
        }catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
        }finally {
            if (l_uploadCursor != null) {
                l_uploadCursor.close();
            }
        }
        return l_totalImages;
    }


    /**
     * Gives the same count as getTotalImages, but only for rows whose UploadStatus equals
     * DBConstant.UPLOAD_STATUS_UPLOADED. On unchanged data it therefore never exceeds
     * getTotalImages. Errors are logged, and the partial count is returned.
     */
    public int getClearableImages() {
        Cursor l_uploadCursor = null;
        int l_clearableImages = 0;
        try {

            // The status value goes in as a selection arg, turned into text with String.valueOf.
            l_uploadCursor = Common.SQLITE_DATABASE.query("Upload", new String[]{"FirstPhotoPath", "SecondPhotoPath"},
                    Common.DB_ADAPTER.generateWhereClause(new String[]{"UploadStatus"}, "AND"),
                    new String[]{String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED)}, null, null, null);

            while (l_uploadCursor.moveToNext()) {
                for (int i = 0; i < 2; i++) {
                    String l_path = l_uploadCursor.getString(i);
                    if (l_path != null && l_path.length() > 0) {
                        l_clearableImages++;
                    }
                }
            }
        }catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
        }finally {
            if (l_uploadCursor != null) {
                l_uploadCursor.close();
            }
        }
        return l_clearableImages;
    }

    /**
     * Counts every row of Upload using the cursor's getCount, fetching only UploadId to keep the
     * result small. It returns 0 when the query gives no cursor, and after logging an error thrown
     * before the count is read.
     */
    public int getTotalReports() {
        Cursor l_uploadCursor = null;
        int l_totalReports = 0;
        try {

            l_uploadCursor = Common.SQLITE_DATABASE.query("Upload", new String[]{"UploadId"},
                    null, null, null, null, null);

            if (l_uploadCursor != null) {
                l_totalReports = l_uploadCursor.getCount();
            }
        }catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
        }finally {
            if (l_uploadCursor != null) {
                l_uploadCursor.close();
            }
        }
        return l_totalReports;
    }


    /**
     * Counts the rows whose UploadStatus equals DBConstant.UPLOAD_STATUS_UPLOADED, the same way
     * getTotalReports counts all rows. markAsUploaded is what moves a row into this count, and on
     * unchanged data the result never exceeds getTotalReports.
     */
    public int getClearableReports() {
        Cursor l_uploadCursor = null;
        int l_clearableImages = 0;
        try {
            l_uploadCursor = Common.SQLITE_DATABASE.query("Upload", new String[]{"UploadId"},
                    Common.DB_ADAPTER.generateWhereClause(new String[]{"UploadStatus"}, "AND"),
                    new String[]{String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED)}, null, null, null);

            if (l_uploadCursor != null) {
                l_clearableImages = l_uploadCursor.getCount();
            }
        }catch (Throwable p_throwable) {
            CustomLogHandler.printErrorlog(p_throwable);
        }finally {
            if (l_uploadCursor != null) {
                l_uploadCursor.close();
            }
        }
        return l_clearableImages;
    }



}
