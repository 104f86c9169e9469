/*
 * Provides a title and description row that opens a single-choice dialog when tapped. The selected
 * entry's value is stored, and its label becomes the row's description. entries holds the labels
 * and entryValues the values, matched by index. showDialog builds the dialog, and configureDialog
 * replaces its OK and Cancel buttons with a choice list. Tapping an entry records the choice and
 * dismisses the dialog; the dismiss listener commits the choice through setValue, which notifies
 * the ValueChangeListener only when the value actually changes.
 */
package com.bradero.ui.listviewitems;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bradero.main.StringResources;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;

import java.util.ArrayList;

public class ListViewItemSingleChoice extends ListViewItemTitleDescription {
    CharSequence[] entries;
    CharSequence[] entryValues;
    private String selectedValue;
    private AlertDialog.Builder dialogBuilder;
    protected ValueChangeListener listener4;
    private boolean valueSet;
    protected int dialogResult;
    /**
     * Index of the checked entry while the dialog is open; -1 means no entry is checked.
     */
    int selectedIndex;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A row click always opens a fresh dialog with no saved state to restore.
            showDialog((Bundle) null);
        }
    };

    public ListViewItemSingleChoice(Context context, long id, int titleResId, int descriptionResId, CharSequence[] entries, CharSequence[] entryValues) {
        super(context, id, titleResId, descriptionResId, new ArrayList<ActionButton>());
        this.entries = entries;
        this.entryValues = entryValues;
    }

    @Override
    public View buildContent(LayoutInflater inflater, View view, View parent) {
        view = super.buildContent(inflater, view, parent);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(itemClickListener);
        return view;
    }

    public void setListener(ValueChangeListener listener) {
        this.listener4 = listener;
    }

    protected void showDialog(Bundle state) {
        Context context = this.context;
        // Starts as a cancel result, so closing the dialog without picking an entry commits
        // nothing.
        dialogResult = DialogInterface.BUTTON_NEGATIVE;
        dialogBuilder = new AlertDialog.Builder(context).setTitle(getTitle()).setPositiveButton(this.context.getText(StringResources.basic_words_ok), dialogClickListener)
                .setNegativeButton(this.context.getText(StringResources.cancel_button), dialogClickListener);

        // Called after the OK and Cancel buttons are set, so a subclass's configureDialog can
        // replace or remove them.
        configureDialog(dialogBuilder);
        final Dialog dialog = dialogBuilder.create();
        if (state != null) {
            dialog.onRestoreInstanceState(state);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                // Commits only after a positive result with a valid index, and takes the value and
                // the label from the same index in the two arrays.
                if (dialogResult == DialogInterface.BUTTON_POSITIVE && selectedIndex >= 0 && entryValues != null) {
                    String value = entryValues[selectedIndex].toString();
                    setValue(value);
                    setDescription(entries[selectedIndex]);
                }
            }
        });
        dialog.show();
    }

    /**
     * Records which dialog button ended the dialog, so the dismiss listener can tell a confirmed
     * choice from a cancel.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ListViewItemSingleChoice.this.dialogResult = which;
        }
    };

    /**
     * Initializes the single choice list's proper values.
     *
     * @param builder The builder.
     */
    protected void configureDialog(AlertDialog.Builder builder) {
        // Both arrays are required; without either one the dialog cannot be built.
        if (entries == null || entryValues == null) {
            throw new IllegalStateException("This ListViewItem requires an entries array and an entryValues array.");
        }

        // Append the selections check boxes.
        selectedIndex = getSelectedIndex();
        // The current value's index marks the checked row; -1 leaves every row unchecked.
        builder.setSingleChoiceItems(entries, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
                // A tap counts as confirmation, so picking an entry commits it at once without a
                // separate OK press.
                dialogClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });

        // Remove the buttons
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
    }

    public void setValue(String value) {
        final boolean changed = !TextUtils.equals(selectedValue, value);
        // The first call always stores the value even if it matches the current one, so null
        // followed by setValue(null) marks the value as set without notifying; later calls store
        // and notify only on a real change.
        if (changed || !valueSet) {
            selectedValue = value;
            valueSet = true;
            if (changed) {
                notifyValueChanged();
            }
        }
    }

    protected void notifyValueChanged() {
        if (this.listener4 != null) {
            listener4.onValueChanged(selectedValue);
        }
    }

    public String getValue() {
        return selectedValue;
    }

    public int indexOfValue(String value) {
        if (value != null && entryValues != null) {
            // Scans from the end, so if a value appears more than once the highest index is
            // returned.
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        // Returned for a null value, missing entryValues, or a value not in the array.
        return -1;
    }

    private int getSelectedIndex() {
        return indexOfValue(selectedValue);
    }
}
