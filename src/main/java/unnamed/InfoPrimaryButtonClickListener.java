/*
 * Click listener on the info screen's primary button.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.InfoActivity;

/**
 * Downloads the master data again, with the info screen's own request code.
 */
public class InfoPrimaryButtonClickListener implements View.OnClickListener {

    /**
     * The request code handed to downloadForms on every click of this button. It is public, so
     * other code can compare against it.
     */
    public static final int REQUEST_CODE = 2;
    private final InfoActivity infoActivity;

    public InfoPrimaryButtonClickListener(InfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {
        InfoActivity.downloadForms(infoActivity, REQUEST_CODE);
    }
}
