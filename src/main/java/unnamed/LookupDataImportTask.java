/*
 * Replaces the rows of five lookup tables with the contents of a downloaded answer, then reports
 * the outcome on the screen that asked for it. The same instance runs twice. The first run is on a
 * worker thread, where importData parses the answer and writes the tables. It then re-posts itself
 * to the UI thread with runOnUiThread(this), and the second run closes the progress dialog and
 * acts on the result. The two passes share the imported and onUiThread fields, and the context is
 * cast to Activity, so it must be one. A further start after both passes would repeat only the UI
 * pass, because onUiThread stays true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Xml;

import com.dordato.ss.R;
import com.dordato.ss.activity.ComplainActivity;
import com.dordato.ss.activity.InfoActivity;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.dao.ComplainRelatedToDao;
import com.dordato.ss.dao.ComplainTypeDao;
import com.dordato.ss.dao.NagarPalikaDao;
import com.dordato.ss.dao.TalukaDao;
import com.dordato.ss.dao.VillageDao;
import com.dordato.ss.db.Common;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.DataVo;
import com.google.gson.Gson;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the GetDownload answer (ASMX XML whose string element holds the JSON of DataVo) and
 * replaces the rows of the five lookup tables with it. Then, on the UI thread, the progress dialog
 * goes and request code 1 binds ComplainActivity's spinners, while the info screen marks its data
 * changed and says the forms were downloaded.
 */
public class LookupDataImportTask implements Runnable {

    /**
     * The raw answer body: XML whose first string element carries the JSON text that Gson reads
     * into DataVo.
     */
    private final String lookupData;
    private final Context context;
    private final ComplainRelatedToDao complainRelatedToDao;
    private final ComplainTypeDao complainTypeDao;
    private final NagarPalikaDao nagarPalikaDao;
    private final TalukaDao talukaDao;
    private final VillageDao villageDao;
    /**
     * Only 1 selects the ComplainActivity branch in the UI pass; any other value falls through to
     * the InfoActivity check.
     */
    private final int requestCode;
    /**
     * Result of the worker pass, read by the UI pass; it stays false until importData has run.
     */
    private boolean imported = false;
    /**
     * Phase switch: false selects the worker pass, which sets it to true before re-posting, so the
     * second run takes the UI branch.
     */
    private boolean onUiThread = false;

    public LookupDataImportTask(String lookupData, Context context, ComplainRelatedToDao complainRelatedToDao,
                                ComplainTypeDao complainTypeDao, NagarPalikaDao nagarPalikaDao, TalukaDao talukaDao,
                                VillageDao villageDao, int requestCode) {
        this.lookupData = lookupData;
        this.context = context;
        this.complainRelatedToDao = complainRelatedToDao;
        this.complainTypeDao = complainTypeDao;
        this.nagarPalikaDao = nagarPalikaDao;
        this.talukaDao = talukaDao;
        this.villageDao = villageDao;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (!onUiThread) {
            imported = importData();
            // This flag must be set before posting; otherwise the UI-thread run would import again
            // and re-post itself without end.
            onUiThread = true;
            ((Activity) context).runOnUiThread(this);
            return;
        }
        // The dialog is dismissed in every outcome. A context that matches no branch below, such
        // as a ComplainActivity with requestCode 2, only gets the dialog closed.
        DialogActivity.dismissProgressDialog();
        // A failure shows the same message whatever the caller or requestCode. A success with
        // requestCode 1 on ComplainActivity is silent: the spinners are rebound from the new rows
        // and no dialog appears.
        if (!imported) {
            DialogActivity.showDialog(context, context.getString(R.string.info_forms_download_failed), ExceptionConstants.SYSTEM_ERROR_CODE);
        } else if (requestCode == 1 && context instanceof ComplainActivity) {
            ((ComplainActivity) context).bindAdapters();
        } else if (context instanceof InfoActivity) {
            // Reached by an InfoActivity context with any requestCode, since requestCode 1 only
            // matters when the context is also a ComplainActivity.
            InfoActivity.markDataChanged((InfoActivity) context);
            DialogActivity.showDialog(context, context.getString(R.string.info_forms_downloaded), ExceptionConstants.SYSTEM_ERROR_CODE);
        }
    }

    /**
     * On the worker thread: takes the JSON out of the answer's string element, reads it into
     * DataVo and replaces each lookup table's rows. Returns false when any step fails, and then no
     * table has changed.
     */
    private boolean importData() {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(lookupData));
            String json = null;
            // The loop stops at the first string element and takes its whole text as the JSON. If
            // there is no such element, the loop ends at END_DOCUMENT with json still null.
            while (json == null && parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                    json = parser.nextText();
                }
            }
            // A null json makes Gson return null. The first getter below then throws inside the
            // transaction, so the delete made before it is rolled back.
            DataVo dataVo = new Gson().fromJson(json, DataVo.class);
            // One transaction for all five tables, so a failed step leaves every table as it was.
            Common.SQLITE_DATABASE.beginTransaction();
            // Each table is cleared right before its insert. An insert that throws leaves
            // setTransactionSuccessful unreached, and endTransaction then rolls back every earlier
            // delete and insert.
            try {
                complainRelatedToDao.deleteAllComplainRelatedToData();
                complainRelatedToDao.insertComplainRelatedToData(dataVo.getComplainRelatedTos());
                complainTypeDao.deleteAllComplainTypeData();
                complainTypeDao.insertComplainTypeData(dataVo.getcomplainTypes());
                nagarPalikaDao.deleteAllNagarPalikaData();
                nagarPalikaDao.insertNagarPalikaData(dataVo.getNagarpalikas());
                talukaDao.deleteAllTalukaData();
                talukaDao.insertTalukaData(dataVo.getTalukas());
                villageDao.deleteAllVillageData();
                villageDao.insertVillageData(dataVo.getVillages());
                Common.SQLITE_DATABASE.setTransactionSuccessful();
            } finally {
                Common.SQLITE_DATABASE.endTransaction();
            }
            // Reached only after the commit. Any exception from the parser, Gson or a DAO goes to
            // the catch below instead.
            return true;
        } catch (Throwable t) {
            // Throwable is caught, so errors as well as exceptions are logged and turned into
            // false, and the UI pass still runs.
            CustomLogHandler.printErrorlog(t);
            return false;
        }
    }
}
