/*
 * Contract through which trigger views report user actions to their host: setting or clearing a
 * value on a text view, resetting, text edits, picked days of the week, and messages flagged as
 * errors or not.
 */
package com.bradero.ui.triggers;

import android.text.Editable;
import android.widget.TextView;

import com.bradero.model.triggers.DaysOfWeek;

public interface TriggerViewCallbacks {

    void setValue(int day, TextView textView);
    void clearValue(int index, TextView button);
    void reset();
    void onTextChanged(Editable text);
    void onItemPicked(DaysOfWeek days);
    void showMessage(Boolean isError, String message);
}
