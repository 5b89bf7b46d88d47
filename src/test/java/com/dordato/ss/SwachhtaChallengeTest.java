/*
 * Drives the contact list of SwachhtaChalangeActivity. A tap on the add image first shows a toast
 * while nothing can take the pick intent. Once a picker resolves and PhoneProvider answers the
 * contacts authority, each tap starts a pick for result, and the uri it returns becomes a row.
 * Rows are read back through numbers, and removing one needs the confirm dialog's positive button.
 */
package com.dordato.ss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordato.ss.activity.SwachhtaChalangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Contacts picked through the contact picker become rows; a confirmed tap removes that row only. */
@RunWith(RobolectricTestRunner.class)
public class SwachhtaChallengeTest {

    /** The contacts provider's phone rows: the row id is the index into NUMBERS. */
    public static class PhoneProvider extends ContentProvider {
        static final String[] NUMBERS = { "9876500001", "9876500002" };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only one value is added per row, so the projection must name exactly one column, or
            // addRow throws; the selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A uri ending in 1 answers the second number; a segment that is not a number, or is
            // past the array's end, throws.
            cursor.addRow(new Object[] { NUMBERS[Integer.parseInt(uri.getLastPathSegment())] });
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String numbers(LinearLayout container) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Each row's number is followed by a semicolon, so two rows read as first;second; and
            // no rows read as the empty string.
            shown.append(((TextView) container.getChildAt(i).findViewById(R.id.contactNumberText)).getText()).append(';');
        }
        return shown.toString();
    }

    @Test
    public void pickedContactsBecomeRowsAndAConfirmedTapRemovesThatRow() {
        SwachhtaChalangeActivity activity = Robolectric.buildActivity(SwachhtaChalangeActivity.class).setup().get();
        activity.findViewById(R.id.addContactImage).performClick();
        // Before any picker is registered the tap only shows a toast, checked against a string
        // resource given by its raw id.
        assertEquals(activity.getString(0x7f0700b9), ShadowToast.getTextOfLatestToast());

        Intent pick = new Intent(Intent.ACTION_PICK).setType(Phone.CONTENT_TYPE);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "contacts.picker";
        picker.activityInfo.name = "contacts.picker.Pick";
        // Registering a resolving activity is what lets the same tap start the pick instead of
        // showing the toast.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, picker);
        Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
        for (int row = 0; row < 2; row++) {
            activity.findViewById(R.id.addContactImage).performClick();
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, started.getAction());
            // The data uri ends in the loop index, so PhoneProvider answers row 0 and then row 1,
            // and the rows keep that order.
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                    new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, String.valueOf(row))));
        }
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.contactsContainer);
        assertEquals("9876500001;9876500002;", numbers(container));

        container.getChildAt(0).performClick();
        // Idling lets the dialog from the row tap appear; idling again after the positive button
        // lets the removal run before the list is read.
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("9876500002;", numbers(container));
    }
}
