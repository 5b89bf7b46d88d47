/*
 * Lets the user pick a date for a button and writes the result back into that button's text, using
 * the day-month-year format from Constants. A caller must call init before the dialog is shown.
 * init stores the button, the context and the future-date flag, and reads the button's current
 * text to choose the picker's starting date. onCreateDialog opens a DatePickerDialog at that date.
 * onDateSet then formats the picked date onto the button, or, when future dates are barred and the
 * date is after now, shows an error dialog instead.
 */
package com.dordato.ss.fragment;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.DatePicker;

import com.dordato.ss.R;
import com.dordato.ss.common.Constants;
import com.dordato.ss.common.DialogActivity;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.log.CustomLogHandler;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements
		OnDateSetListener {
	private Button dateButton = null;
	private String currentText = null;
	private Context context;
	/**
	 * Starting date for the picker; month is zero-based, as Calendar uses it.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * A Boolean object that onDateSet unboxes, so init must have set it before a date is picked.
	 */
	private Boolean allowFuture;
	public void init(Button button, Context context, Boolean allowFuture) {
		dateButton = button;
		this.context = context;
		this.allowFuture = allowFuture;
		currentText = dateButton.getText() == null ? null
				: dateButton.getText().toString();
		// An empty label or the default prompt label means no date has been chosen yet, so the
		// picker starts at today.
		if (currentText == null || currentText.length() <= 0 || currentText.equalsIgnoreCase(this.context.getString(R.string.date_picker_button_label))) {
			final Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			Calendar calendar = Calendar.getInstance();
			// If the text does not parse, the error is logged and the calendar keeps the current
			// date, so the picker falls back to today.
			try {
				Date d = Constants.DATE_FORMAT_DD_MM_YYYY.parse(currentText);
				calendar.setTimeInMillis(d.getTime());
			} catch (Exception e) {
				CustomLogHandler.printErrorlog(e);
			}
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system (after a rotation, say), init has not run and there is no
		// button to write to, so the picker closes; the screen opens a new one.
		if (dateButton == null) {
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	@Override
	public void onDateSet(DatePicker view, int pyear, int pmonth, int pday) {
		Calendar cal = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		// cal is created before now and set() keeps its time of day, so picking today compares as
		// not after now and passes; only later days fail the check.
		cal.set(pyear, pmonth, pday);
		if (!this.allowFuture) {
			if (cal.after(now)) {
				DialogActivity.showDialog(getActivity(), getString(R.string.wrong_date_msg),
						ExceptionConstants.SYSTEM_ERROR_CODE);
			} else {
				dateButton.setText(Constants.DATE_FORMAT_DD_MM_YYYY.format(cal.getTime()));
			}
		} else {
			dateButton.setText(Constants.DATE_FORMAT_DD_MM_YYYY.format(cal.getTime()));
		}
	}

}
