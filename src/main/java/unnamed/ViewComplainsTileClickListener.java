/*
 * Forwards a click to MainActivity.openViewComplains with the activity it was built with; nothing
 * else is kept.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.MainActivity;

public class ViewComplainsTileClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ViewComplainsTileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openViewComplains(activity);
    }
}
