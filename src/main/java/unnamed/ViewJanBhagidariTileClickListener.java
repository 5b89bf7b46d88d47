/*
 * Forwards a click to MainActivity.openViewJanBhagidari with the activity it was built with;
 * nothing else is kept.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.MainActivity;

public class ViewJanBhagidariTileClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ViewJanBhagidariTileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openViewJanBhagidari(activity);
    }
}
