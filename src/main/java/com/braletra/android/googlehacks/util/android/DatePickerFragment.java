package com.braletra.android.googlehacks.util.android;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog starting from the date given to setDate, or today. Callers override onDateSet
 * to take the chosen date.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	private Date date = null;

	private DatePickerDialog.OnDateSetListener listener = this;

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * The support FragmentManager only adds public static fragment classes, so a subclass (such as
	 * an anonymous one overriding onDateSet) is shown through a plain instance that hands the
	 * chosen date back to it.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		if (getClass() == DatePickerFragment.class) {
			super.show(manager, tag);
		} else {
			DatePickerFragment shown = new DatePickerFragment();
			shown.date = date;
			shown.listener = this;
			shown.show(manager, tag);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar cal = Calendar.getInstance();
		if (date != null) {
			cal.setTime(date);
		}
		return new DatePickerDialog(getActivity(), listener, cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	}

	public void onDateSet(DatePicker view, int year, int month, int day) {
	}
}
