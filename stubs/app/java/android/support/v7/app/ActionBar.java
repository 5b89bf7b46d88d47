/*
 * Stand-in for AppCompat's ActionBar (see ActionBarActivity): wraps the framework's action bar with the
 * members the app calls.
 */
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar frameworkBar;

    /**
     * Every call goes straight to the framework's action bar, whereas AppCompat's ActionBar is an
     * abstract class.
     */
    ActionBar(android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        frameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        frameworkBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setTitle(CharSequence title) {
        frameworkBar.setTitle(title);
    }
}
