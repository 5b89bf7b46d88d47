/*
 * Runs the app once without assertions. The web service is started first so the launched screens
 * can reach it, the launcher activity is found through the package manager and built through its
 * whole start-up, and its view tree is walked to print each visible text. The server is stopped in
 * a finally block even when the launch throws.
 */
package com.dordato.ss;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebServiceStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would here (the README's start command runs it): the web-service stand-in runs,
 * the proxy properties point at it, Robolectric launches the manifest's launcher activity, and what the screen
 * shows is printed. Not part of the test run (its name ends in no "Test").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WebServiceStandIn server = WebServiceStandIn.start();
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // A launcher that finishes and starts another activity during setup is followed one
            // step, so the screen printed is the one it hands over to.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (activity.isFinishing() && next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // Returning here skips the whole subtree of a hidden view, not only the view itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // EditText is tested first because it is also a TextView; any other clickable
            // TextView, such as a Button, is printed as a button.
            String kind = view instanceof EditText ? "field" : view.isClickable() ? "button" : "text";
            // An empty field shows its hint in parentheses; a view with neither text nor hint
            // prints nothing.
            CharSequence shown = textView.getText().length() > 0 || textView.getHint() == null
                    ? textView.getText() : "(" + textView.getHint() + ")";
            if (shown.length() > 0) {
                System.out.println("[" + kind + "] " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
