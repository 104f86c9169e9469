/*
 * Preference that lets the user pick a snooze length of 1 to 60 minutes in a NumberPicker dialog
 * and stores it as a string. minutes is loaded in onSetInitialValue and copied into the picker
 * when the dialog view is bound. It is written back, persisted and passed to change listeners only
 * when the dialog closes with a positive result. updateLabel and updateSummary both render
 * plural-aware text from the count.
 */
package com.bradero.ui.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringIds;
import com.bradero.main.StringResources;
import com.bradero.utils.UiUtils;

import android.widget.NumberPicker;

public class SnoozeLengthDialog extends DialogPreference {

	private TextView titleView;        
	private NumberPicker picker;
    private int minutes;
    private final Context context;
    
    public SnoozeLengthDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setDialogLayoutResource(LayoutIds.dialog_snooze_length_picker);
        setTitle(StringResources.snooze_duration_title);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);       
        builder.setTitle(getContext().getString(StringResources.snooze_duration_title))
        .setCancelable(true);                          
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        titleView = (TextView) v.findViewById(ResourceIds.title);
        picker = ((NumberPicker)v.findViewById(ResourceIds.minutes_picker));        
        picker.setMinValue(1);
        picker.setMaxValue(60);
        picker.setValue(minutes);
        // This runs after setValue so the label matches the starting count, and it needs titleView
        // and picker assigned first.
        updateLabel();
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateLabel();
			}
        });
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        if (restore) {
            // Restoring reads the saved string and falls back to "10" when nothing is persisted,
            // and parseInt throws on text that is not a number.
            String persistedMinutes = getPersistedString(Integer.toString(10));
            if (persistedMinutes != null) {
            	minutes = Integer.parseInt(persistedMinutes);
            }
        }
        else {
            // Without a restore, the XML default is parsed into minutes and also persisted as the
            // stored value.
            if (defaultValue != null) {
                minutes = Integer.parseInt((String)defaultValue);
            }
            persistString((String)defaultValue);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {                
        // The default stays a string, matching persistString and the parseInt calls in
        // onSetInitialValue.
        return a.getString(index);
    }       
    
    /**
     * The picker's current value is the plural quantity, so this can only run once
     * onBindDialogView has set picker and titleView.
     */
    final void updateLabel() {
		titleView.setText(String.format(context.getResources()
				.getQuantityText(StringIds.snooze_picker_label, picker.getValue())
				.toString()));
    }
    
    @Override
    protected void onDialogClosed(boolean positiveResult) {  
    	if (positiveResult) {
    		// Clearing focus commits any value still being typed into the picker before it is
    		// read.
    		picker.clearFocus();
        	minutes = picker.getValue();
            persistString(Integer.toString(minutes));
            updateSummary();
            // Listeners receive the Integer value, while the preference itself stores the string
            // form.
            callChangeListener(picker.getValue());
    	}
    }  
    
    public void updateSummary() {
    	int resourceId = StringIds.snooze_duration;
    	// With formatted summaries enabled, the count is also inserted into the plural text;
    	// otherwise the text is used as it is.
    	if (UiUtils.useFormattedSummary) {
    		setSummary(String.format(context.getResources()
    				.getQuantityText(resourceId, minutes)
    				.toString(), minutes));
    	} else {
    		setSummary(context.getResources()
    				.getQuantityText(resourceId, minutes)
    				.toString());    		
    	}    	
    }
    
    public int getMinutes() {
    	return minutes;
    }
}
