/*
 * Drives DatePickerFragment directly through init, show and onDateSet, then reads the outcome from
 * the bound Button and from the latest AlertDialog. The first test covers three cases: a refused
 * future date, a written past date, and a second picker that opens on the date the button shows.
 * The second test recreates the activity and expects the fragment tagged "date" to be gone. Every
 * show is followed by executePendingTransactions, so the dialog exists before onDateSet or
 * getDialog is called.
 */
package com.dordato.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;

import com.dordato.ss.fragment.DatePickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** A date picked into a button; a future one is refused unless allowed. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity,
     * which showPicker uses.
     */
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    private DatePickerFragment showPicker(Button button, boolean allowFuture) {
        DatePickerFragment picker = new DatePickerFragment();
        picker.init(button, activity, allowFuture);
        picker.show(activity.getSupportFragmentManager(), "date");
        // show only queues a fragment transaction. Running it now creates the dialog at once, so
        // getDialog is not null and onDateSet acts on a shown fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        return picker;
    }

    @Test
    public void futureDateIsRefusedAndPastDateWritten() {
        Button button = new Button(activity);
        button.setText(R.string.date_picker_button_label);
        // Any day of next year is after today whenever the test runs, so 1 January of nextYear is
        // always a future date.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        DatePickerFragment picker = showPicker(button, false);
        // The picker view is null here, so the test passes only if the year, month and day
        // arguments are enough for onDateSet.
        picker.onDateSet(null, nextYear, 0, 1);
        assertEquals(activity.getString(R.string.date_picker_button_label), button.getText().toString());
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.wrong_date_msg), shadowOf(refusal).getMessage().toString());

        // The month argument is zero-based and the text is day-month-year with two-digit fields:
        // 2020, 2, 5 gives "05-03-2020".
        picker.onDateSet(null, 2020, 2, 5);
        assertEquals("05-03-2020", button.getText().toString());

        // The next picker opens on the date the button shows; allowed, a future date is written.
        DatePickerFragment next = showPicker(button, true);
        DatePickerDialog dialog = (DatePickerDialog) next.getDialog();
        // The new picker reads the button text back into its start date, so month 2 here is the
        // "03" written above.
        assertEquals(2020, dialog.getDatePicker().getYear());
        assertEquals(2, dialog.getDatePicker().getMonth());
        assertEquals(5, dialog.getDatePicker().getDayOfMonth());
        next.onDateSet(null, nextYear, 0, 1);
        // Month 0 and day 1 become "01-01-", and with future dates allowed the text is written
        // instead of refused.
        assertEquals("01-01-" + nextYear, button.getText().toString());
    }

    @Test
    public void aPickerRecreatedWithoutItsButtonCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        DatePickerFragment picker = new DatePickerFragment();
        picker.init(new Button(controller.get()), controller.get(), false);
        picker.show(controller.get().getSupportFragmentManager(), "date");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        // The recreated fragment never gets an init call, so it has no button to write to.
        controller.recreate(); // a rotation
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        fragments.executePendingTransactions();
        assertNull(fragments.findFragmentByTag("date"));
    }
}
