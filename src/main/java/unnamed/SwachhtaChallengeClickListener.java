/*
 * Forwards a click to MainActivity.openSwachhtaChallenge with the activity it was built with, and
 * keeps no other state.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.MainActivity;

public class SwachhtaChallengeClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public SwachhtaChallengeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openSwachhtaChallenge(activity);
    }
}
