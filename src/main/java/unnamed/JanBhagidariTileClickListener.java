/*
 * Click listener that opens the JanBhagidari form through MainActivity.openJanBhagidariForm,
 * whatever view fired it.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.MainActivity;

public class JanBhagidariTileClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public JanBhagidariTileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openJanBhagidariForm(activity);
    }
}
