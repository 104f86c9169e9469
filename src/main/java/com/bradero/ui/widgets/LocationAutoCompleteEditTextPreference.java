package com.bradero.ui.widgets;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * An address preference edited with address suggestions: a value is kept only when it is one of
 * the suggested addresses, whose coordinates then go to the OnLocationSelectedListener.
 */
public class LocationAutoCompleteEditTextPreference extends EditTextPreference {

    final LocationAutoCompleteEditText locationEditText;
    OnLocationSelectedListener locationListener;

    public LocationAutoCompleteEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        locationEditText = new LocationAutoCompleteEditText(context, attrs);
        locationEditText.setupAdapter();
        setOnPreferenceChangeListener(new LocationAutoCompleteEditTextPreference$1(this));
    }

    public void setOnLocationSelectedListener(OnLocationSelectedListener listener) {
        locationListener = listener;
    }

    @Override
    public EditText getEditText() {
        return locationEditText;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        locationEditText.setText(getText());
    }

    @Override
    protected void onAddEditTextToDialogView(View dialogView, EditText editText) {
        if (locationEditText.getParent() != null) {
            ((ViewGroup) locationEditText.getParent()).removeView(locationEditText);
        }
        // The plain edit text stays in the dialog, hidden: EditTextPreference.showDialog asks it for
        // the keyboard, which needs it in the dialog's window.
        editText.setVisibility(View.GONE);
        super.onAddEditTextToDialogView(dialogView, editText);
        super.onAddEditTextToDialogView(dialogView, locationEditText);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            String value = locationEditText.getText().toString();
            if (callChangeListener(value)) {
                setText(value);
            }
        }
    }
}
