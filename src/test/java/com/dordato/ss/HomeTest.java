/*
 * Tests MainActivity's home screen: each tile click must start its screen's activity with IsEdit
 * not set to true. Back must then show the exit confirmation, which keeps the activity on the
 * negative button and finishes it on the positive one. setUp calls TestSupport.freshDatabase
 * before each test.
 */
package com.dordato.ss;

import android.app.AlertDialog;
import android.content.Intent;

import com.dordato.ss.activity.ComplainActivity;
import com.dordato.ss.activity.JanBhagidariActivity;
import com.dordato.ss.activity.MainActivity;
import com.dordato.ss.activity.SwachhtaChalangeActivity;
import com.dordato.ss.activity.ViewComplainsActivity;
import com.dordato.ss.activity.ViewJanBhagidariActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tiles open their screens, and Back asks before closing. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestSupport.freshDatabase();
    }

    /** Presses Back and answers the confirmation with the given button. */
    private static void answerConfirmation(MainActivity home, int button) {
        home.onBackPressed();
        // Idling the main looper runs posted work, so the confirmation is showing before the
        // latest dialog is read.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.app_exit_message), String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(button).performClick();
        // The second idle lets the button's handler finish, so isFinishing reflects the answer.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tilesOpenTheirScreensAndBackClosesOnlyAfterOk() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = { R.id.complainTile, R.id.janBhagidariTile, R.id.viewComplainsTile, R.id.viewJanBhagidariTile,
                R.id.swachhtaChallngeButton };
        Class<?>[] screens = { ComplainActivity.class, JanBhagidariActivity.class, ViewComplainsActivity.class,
                ViewJanBhagidariActivity.class, SwachhtaChalangeActivity.class };
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The default is true for the first two tiles, so those two intents must carry IsEdit
            // set to false. For the other three, a missing extra also passes.
            assertFalse(next.getBooleanExtra("IsEdit", i < 2));
        }

        // The negative answer comes first because after the positive one the activity is finishing
        // and can't be asked again.
        answerConfirmation(home, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        answerConfirmation(home, AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
