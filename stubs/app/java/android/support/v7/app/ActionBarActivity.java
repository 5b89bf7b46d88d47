/*
 * Stand-in for AppCompat's ActionBarActivity: every served appcompat-v7 draws its bar as a Toolbar, on which
 * ShowcaseView's ActionItemTarget cannot work, so the app's activities get the framework's own action bar
 * through this small class instead. Only the members the app calls.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

    private ActionBar supportActionBar;

    public ActionBar getSupportActionBar() {
        // Null unless the theme gives the window a framework action bar, unlike AppCompat, which
        // requires a Theme.AppCompat theme.
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(getActionBar());
        }
        return supportActionBar;
    }
}
