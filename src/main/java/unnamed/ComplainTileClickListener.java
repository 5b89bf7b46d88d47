/*
 * Click listener that opens the complaint form through MainActivity.openComplainForm, whichever
 * view fired it.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.MainActivity;

public class ComplainTileClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ComplainTileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openComplainForm(activity);
    }
}
