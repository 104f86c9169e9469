/*
 * Adds two preference rows to a wizard page, one for snooze length and one for snooze decrease,
 * and edits both values in place in dataSource.getArguments() under keys built from
 * item.getPrefix(). A click on the length row opens a NumberPicker dialog, and a click on the
 * decrease row opens a single-choice list. The fragment itself is the listener for both dialogs,
 * and onClick tells them apart by comparing the dialog with the stored lengthDialog or
 * decreaseDialog reference. A decrease pick is only held in decreaseValue until the positive
 * button commits it, and every positive click refreshes both row subtitles.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.ArrayRes;
import com.bradero.main.IndexedStringListener;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringIds;
import com.bradero.main.StringResources;
import com.bradero.main.TalkerPreferencesFragment;
import com.bradero.ui.RowViews;
import com.bradero.utils.ArrayUtils;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.SnoozeOptionsItem;

import android.widget.NumberPicker;

public class SnoozeOptionsWizardItemFragment extends MultipleChoiceWizardItemFragment
        implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, IndexedStringListener {


    /**
     * Recreated on each showLengthDialog call, so these point at the most recently opened length
     * dialog.
     */
    private TextView pickerTitle;
    private NumberPicker minutesPicker;
    /**
     * Subtitle views of the two rows, rewritten after each positive click.
     */
    private TextView lengthLabel;
    private TextView decreaseLabel;

    /**
     * Set only when isReady() holds in onCreate.
     */
    private SnoozeOptionsItem wizardItem3;
    /**
     * Current length, fed to the picker as its value and to both row summaries.
     */
    private int snoozeLength;
    /**
     * Kept so onClick can recognise which dialog a button event came from.
     */
    private Dialog lengthDialog;

    /**
     * Parallel arrays: entry i is the text shown in the list and value i is the number stored for
     * it.
     */
    String[] decreaseEntries;
    String[] decreaseValues;
    /**
     * Replaced each time the decrease row is clicked.
     */
    Dialog decreaseDialog;

    /**
     * Pending decrease choice as a string, copied into snoozeDecrease only when the positive
     * button is pressed.
     */
    private String decreaseValue;
    int snoozeDecrease;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isReady()) {
            // The cast is skipped when the fragment is not ready, and onCreateView checks
            // isReady() again before using the item.
            wizardItem3 = (SnoozeOptionsItem) item;
        }
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (isReady()) {

            final ViewGroup customContainer = (ViewGroup) rootView.findViewById(ResourceIds.custom_fragment);

            // Bundle.getInt yields 0 when the key is absent.
            snoozeLength = dataSource.getArguments().getInt(item.getPrefix() + "snooze_length_key");
            RowViews rowLayout = ViewFactory.inflatePreferenceItem(inflater, customContainer,
                    getString(StringResources.snooze_duration_title), formatLength(snoozeLength), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showLengthDialog();
                        }
                    });

            lengthLabel = rowLayout.subtitle;

            decreaseEntries = getResources().getStringArray(ArrayRes.decrease_snooze_entries);
            decreaseValues = getResources().getStringArray(ArrayRes.decrease_snooze_values);

            snoozeDecrease = dataSource.getArguments().getInt(item.getPrefix() + "snooze_decrease_key");
            // Seeded from the stored number, so pressing OK without a new pick re-commits the same
            // decrease.
            decreaseValue = Integer.toString(snoozeDecrease);

            RowViews itemLayout = ViewFactory.inflatePreferenceItem(inflater, customContainer,
                    getString(StringResources.snooze_decrease_title),
                    formatSnooze(snoozeDecrease, snoozeLength), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The current value's position in decreaseValues preselects the
                            // matching entry, since both arrays share indexes.
                            decreaseDialog = AlertDialogs.showSingleChoiceDialog(
                                    getActivity(),
                                    getString(StringResources.snooze_decrease_dialog_title),
                                    new ArrayAdapter<String>(getActivity(),
                                            android.R.layout.simple_list_item_single_choice, decreaseEntries),
                                    ArrayUtils.indexOf(decreaseValues, Integer.toString(snoozeDecrease)),
                                    SnoozeOptionsWizardItemFragment.this, SnoozeOptionsWizardItemFragment.this);

                        }
                    }
            );

            decreaseLabel = itemLayout.subtitle;

            // The second row gets a top margin of minus 12 after AndroidUtils.dpToPx2 and
            // rounding, which pulls it up against the first row.
            customContainer.addView(rowLayout.container);
            LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            child.topMargin = -Math.round(AndroidUtils.dpToPx2(12.0F, getActivity()));
            customContainer.addView(itemLayout.container, child);

        }

        return rootView;
    }


    /**
     * A decrease that App.isSnoozeDisabled accepts shows the capitalised "never" text; any other
     * value gets the summary built from both decrease and length.
     */
    private String formatSnooze(int decrease, int length) {
        return App.isSnoozeDisabled(Integer.toString(decrease)) ?
                TextFormatUtils.capitalizeWord(getString(StringResources.never)) :
                TalkerPreferencesFragment
                        .buildSnoozeSummary(getActivity(), decrease, length);
    }

    /**
     * Builds a fresh dialog on every call, so the picker always starts from the committed
     * snoozeLength rather than an earlier unconfirmed value.
     */
    final void showLengthDialog() {

        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(StringResources.snooze_duration_title)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(StringResources.cancel_button, this);

        View view = inflateLayout(LayoutIds.dialog_snooze_length_picker);

        pickerTitle = (TextView) view.findViewById(ResourceIds.title);
        minutesPicker = (NumberPicker) view.findViewById(ResourceIds.minutes_picker);
        // The 1 to 60 bounds are set before setValue, so the stored length is applied against that
        // range.
        minutesPicker.setMinValue(1);
        minutesPicker.setMaxValue(60);

        minutesPicker.setValue(snoozeLength);


        // Fills the label once for the starting value; the listener below keeps it in step
        // afterwards.
        updatePickerLabel();

        minutesPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updatePickerLabel();
            }
        });

        builder.setView(view);
        builder.setTitle(getString(StringResources.snooze_duration_title))
                .setCancelable(true);

        lengthDialog = builder.create();
        // onDismiss is empty, so closing the dialog by any means other than OK leaves the values
        // unchanged.
        lengthDialog.setOnDismissListener(this);
        lengthDialog.show();
    }

    final void updatePickerLabel() {
        // Picks the plural form of the label by the picker's current value, so 1 and 5 can show
        // different wording.
        pickerTitle.setText(String.format(getResources().getQuantityText(StringIds.snooze_picker_label, minutesPicker.getValue()).toString()));
    }

    private String formatLength(int snoozeLength2) {
        // Chooses the quantity string for the count and substitutes the count, so 5 selects the
        // plural form and prints 5.
        return String.format(getActivity().getResources().getQuantityText(StringIds.snooze_duration, snoozeLength2).toString(), snoozeLength2);
    }

    private View inflateLayout(int layoutId) {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        return LayoutInflater.from(getActivity()).inflate(layoutId, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Only the positive button changes anything; cancel just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (lengthDialog == dialog) {

                // Clearing focus first makes NumberPicker commit any number still being typed into
                // its text field before getValue reads it.
                minutesPicker.clearFocus();
                snoozeLength = minutesPicker.getValue();
                dataSource.getArguments().putInt(item.getPrefix() + "snooze_length_key", snoozeLength);


            } else if (decreaseDialog == dialog) {

                // decreaseValue is either the seeded current number or an element of
                // decreaseValues.
                snoozeDecrease = Integer.valueOf(decreaseValue);
                dataSource.getArguments().putInt(item.getPrefix() + "snooze_decrease_key", snoozeDecrease);

            }
            // Both labels are refreshed whichever dialog fired, because the decrease summary also
            // depends on the length.
            lengthLabel.setText(formatLength(snoozeLength));
            decreaseLabel.setText(formatSnooze(snoozeDecrease, snoozeLength));
        }

    }

    @Override
    public void onIndexedValue(int selected, String value) {
        // Maps the chosen entry text back to its stored value through the shared index; the
        // selected index argument is not used.
        decreaseValue = decreaseValues[ArrayUtils.indexOf(decreaseEntries, value)];
    }
}
