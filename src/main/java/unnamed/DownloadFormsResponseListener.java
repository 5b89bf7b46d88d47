/*
 * Volley success callback for the forms download. It passes the raw response string, unparsed, to
 * InfoActivity.importLookupData together with the stored context and request code.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.dordato.ss.activity.InfoActivity;

/**
 * Hands the GetDownload answer to InfoActivity.importLookupData with the caller's request code.
 */
public class DownloadFormsResponseListener implements Response.Listener<String> {

    private final Context context;
    /**
     * Handed back unchanged so the import knows which caller asked; for example, the info screen's
     * button uses 2.
     */
    private final int requestCode;

    public DownloadFormsResponseListener(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(String response) {
        InfoActivity.importLookupData(response, context, requestCode);
    }
}
