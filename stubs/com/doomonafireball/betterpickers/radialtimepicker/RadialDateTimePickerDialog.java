// Stand-in for the date-and-time dialog of the app's betterpickers copy (RadialDateTimePickerDialog, which
// no published betterpickers has): a support DialogFragment with the platform DatePicker and TimePicker inside
// a RadialPickerLayout; months are 1-12 as the caller passes them, and the done button reports all five values.
package com.doomonafireball.betterpickers.radialtimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

public class RadialDateTimePickerDialog extends DialogFragment {

    public interface OnDateTimeSetListener {
        void onDateTimeSet(RadialPickerLayout view, int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute);
    }

    private OnDateTimeSetListener callback;
    private int year, monthOfYear, dayOfMonth, hourOfDay, minute;
    private boolean is24HourMode;
    private boolean themeDark;
    private String doneText;

    public static RadialDateTimePickerDialog newInstance(Context context, OnDateTimeSetListener callback, int year, int monthOfYear,
                                                         int dayOfMonth, int hourOfDay, int minute, boolean is24HourMode) {
        RadialDateTimePickerDialog dialog = new RadialDateTimePickerDialog();
        dialog.callback = callback;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout layout = new RadialPickerLayout(getActivity(), null);
        final DatePicker datePicker = new DatePicker(getActivity());
        datePicker.updateDate(year, monthOfYear - 1, dayOfMonth);
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(datePicker);
        column.addView(timePicker);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(column);
        layout.addView(scroll);
        return new AlertDialog.Builder(getActivity(), themeDark ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setView(layout)
                .setPositiveButton(doneText != null ? doneText : getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onDateTimeSet(layout, datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                                    timePicker.getHour(), timePicker.getMinute());
                        }
                    }
                })
                .create();
    }
}
