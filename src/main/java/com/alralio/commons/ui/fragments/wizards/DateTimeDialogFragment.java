/*
 * Dialog that lets the user pick a date, a time, or both, and hands the result to the fragment
 * that created it. newInstance stores the mode and start time in the arguments and makes the
 * listener the target fragment. onCreate reads them back, onCreateDialog seeds a shared Calendar
 * and both pickers, and the picker callbacks keep that Calendar in step with each edit until OK
 * passes its time to the target.
 */
package com.alralio.commons.ui.fragments.wizards;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.alralio.commons.LayoutIds;
import com.alralio.commons.StringResourceIds;
import com.alralio.commons.ViewIds;

import java.util.Calendar;

public class DateTimeDialogFragment extends DialogFragment
        implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    private Long currentTime;

    private View dialogView;

    /**
     * Single holder of the picked value: both picker callbacks write into it, OK reads it, and
     * onSaveInstanceState stores it.
     */
    Calendar calendar;

    /**
     * 1 shows only the date picker, 2 only the time picker, any other value both.
     */
    private int dialogType;

    private DatePicker datePicker;

    private TimePicker timePicker;

    public DateTimeDialogFragment() {
        // Required empty public constructor
    }

    public static DateTimeDialogFragment newInstance(int dialogType, long currentTime,
            DatePickedListener listener) {
        DateTimeDialogFragment dateTimeDialogFragment = new DateTimeDialogFragment();
        // The listener must be a Fragment, since it is cast and stored as the target; the OK
        // button later casts getTargetFragment back to DatePickedListener.
        dateTimeDialogFragment.setTargetFragment((Fragment) listener, 1);

        Bundle args = new Bundle();
        args.putInt("dialog_type", dialogType);
        args.putLong("current_time", currentTime);
        dateTimeDialogFragment.setArguments(args);
        return dateTimeDialogFragment;
    }

    // Reads the dialog type and the initial time from the arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dialogType = (Integer) (getArguments() != null ? getArguments().getInt("dialog_type") : true);
        this.currentTime =  (Long) (getArguments() != null ? getArguments().getLong("current_time") : true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        dialogView =
                inflater.inflate(LayoutIds.date_time_dialog, null);

        calendar = Calendar.getInstance();
        // Starts both pickers from currentTime, or from the saved edits after a recreation. The
        // seconds and milliseconds of that time are kept, because later set calls change only the
        // date, hour and minute.
        calendar.setTimeInMillis(savedInstanceState != null
                ? savedInstanceState.getLong("calendar_time", currentTime) : currentTime);
        datePicker = (DatePicker) dialogView.findViewById(ViewIds.DatePicker);
        // Calendar.MONTH and DatePicker's monthOfYear are both zero-based, so the month passes
        // through unchanged; passing this makes onDateChanged follow each date edit.
        datePicker.init(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this
        );
        timePicker = (TimePicker) dialogView.findViewById(ViewIds.TimePicker);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        // Hides the calendar shown beside the spinners; this needs datePicker, so it must come
        // after the findViewById above.
        setCalendarViewShown(false);

        String message = "Pick";

        switch (dialogType) {
            case 1: // date only
                timePicker.setVisibility(View.GONE);
                message = getActivity().getResources().getString(StringResourceIds.pick_date);
                break;

            case 2: // time only
                message = getActivity().getResources().getString(StringResourceIds.pick_time);
                datePicker.setVisibility(View.GONE);
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setMessage(message)
                .setPositiveButton(getActivity().getString(StringResourceIds.basic_words_ok),
                        new DialogInterface.OnClickListener() {

                            // Delivers the calendar's current time; with the time picker hidden
                            // the hour and minute are those of the start time, and with the date
                            // picker hidden the date is.
                            public void onClick(DialogInterface dialog, int id) {
                                ((DatePickedListener) getTargetFragment()).onDatePicked(calendar.getTime());
                            }
                        })
                .setNegativeButton(getActivity().getString(StringResourceIds.cancel_button),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                getDialog().cancel();
                            }
                        });

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // calendar is null until onCreateDialog has run, so nothing is saved before then and
        // onCreateDialog falls back to currentTime.
        if (calendar != null) {
            outState.putLong("calendar_time", calendar.getTimeInMillis());
        }
    }

    // Listens for time changes once the dialog's views exist.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateDialog has already run and set timePicker by now, so the initial setCurrentHour
        // and setCurrentMinute calls never reach onTimeChanged.
        timePicker.setOnTimeChangedListener(this);
    }

    public void setCalendarViewShown(boolean shown) {
        // DatePicker.setCalendarViewShown exists only from Honeycomb (API 11), so older devices
        // skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePicker.setCalendarViewShown(shown);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Replaces the date but keeps the current hour and minute, e.g. 14:30 stays 14:30 when the
        // day moves from 3 to 4.
        calendar.set(
                year, monthOfYear, dayOfMonth, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
        );
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        calendar.set(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute
        );
    }

}
