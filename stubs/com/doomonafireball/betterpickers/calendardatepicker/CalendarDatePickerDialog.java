// Stand-in for betterpickers' CalendarDatePickerDialog (com.doomonafireball.betterpickers, not served):
// a support DialogFragment showing the platform DatePicker; the done button reports the date to the listener.
package com.doomonafireball.betterpickers.calendardatepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class CalendarDatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callBack;
    private int year, monthOfYear, dayOfMonth;
    private String doneText;

    public static CalendarDatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        CalendarDatePickerDialog dialog = new CalendarDatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The betterpickers dialog draws its own month and year views and saves the chosen date
        // across recreation. This stub shows the platform DatePicker and keeps the date only in
        // fields.
        final DatePicker picker = new DatePicker(getActivity());
        picker.updateDate(year, monthOfYear, dayOfMonth);
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(doneText != null ? doneText : getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callBack != null) {
                            callBack.onDateSet(CalendarDatePickerDialog.this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        }
                    }
                })
                .create();
    }
}
