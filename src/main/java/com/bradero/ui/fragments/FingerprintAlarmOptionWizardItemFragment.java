/*
 * Shows one preference row for choosing a fingerprint sensor action and stores the chosen integer
 * code in the wizard's argument bundle under the item's prefix plus "fingerprint_option_key".
 * onCreate builds a map from each parsed integer value to its display entry. onCreateView reads
 * the stored code, shows its entry, and adds a warning text. In the single-choice dialog, a tapped
 * row reaches onIndexedValue, which only records it as pendingValue. onClick commits that value on
 * the positive button, updating the bundle, the subtitle and the warning, which is hidden only for
 * code 0.
 */
package com.bradero.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradero.main.AlertDialogs;
import com.bradero.main.ArrayRes;
import com.bradero.main.IndexedStringListener;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.ui.RowViews;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ArrayUtils;
import com.bradero.utils.ViewFactory;

import java.util.HashMap;
import java.util.Map;

public class FingerprintAlarmOptionWizardItemFragment extends MultipleChoiceWizardItemFragment implements DialogInterface.OnClickListener, IndexedStringListener {
    private TextView valueText;
    String[] entries;
    String[] values;
    /**
     * Keyed by the integer parsed from each values element, so entries and values must line up
     * index by index; a non-numeric value makes onCreate throw NumberFormatException.
     */
    private Map<Integer,String> entriesByValue;
    int selectedValue;
    /**
     * Value string of the last tapped row, waiting for the positive button; it stays null until a
     * row is tapped, so pressing OK first changes nothing.
     */
    private String pendingValue;
    private TextView warningText;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        entries = getResources().getStringArray(ArrayRes.volume_button_setting_entries);
        values = getResources().getStringArray(ArrayRes.volume_button_setting_values);
        entriesByValue = new HashMap<>(entries.length);
        // The loop bound comes from entries, so values must have at least as many elements.
        for (int i = 0; i< entries.length; i++) {
            entriesByValue.put(Integer.valueOf(values[i]), entries[i]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View root = super.onCreateView(inflater, container, savedState);

        if (isReady()) {
            ViewGroup content = (ViewGroup) root.findViewById(ResourceIds.custom_fragment);
            // Bundle.getInt yields 0 when the key is absent, so a new item starts at code 0 with
            // the warning hidden.
            selectedValue = dataSource.getArguments().getInt(item.getPrefix() + "fingerprint_option_key");
            RowViews rowViews = ViewFactory.inflatePreferenceItem(inflater, content, getString(StringResources.fingerprint_sensor_action), entriesByValue.get(selectedValue), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pre-checked row is found by matching the current code's string form,
                    // e.g. code 2 with values {"0","1","2"} checks row 2; this fragment receives
                    // both row taps (onIndexedValue) and button presses (onClick).
                    AlertDialogs.showSingleChoiceDialog(getActivity(), getString(StringResources.fingerprint_sensor_action),
                            new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, entries),
                            ArrayUtils.indexOf(values, Integer.toString(selectedValue)),
                            FingerprintAlarmOptionWizardItemFragment.this, FingerprintAlarmOptionWizardItemFragment.this);
                }
            });
            valueText = rowViews.subtitle;
            content.addView(rowViews.container);

            warningText = ViewFactory.createTextView(getActivity(), getString(StringResources.warning_unlock_device_to_access_alarm));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            // Width matches the parent and height wraps the text, with 12dp side margins.
            params.rightMargin = params.leftMargin = AndroidUtils.dpToPx2(12f, getContext());
            content.addView(warningText, params);

            updateWarningVisibility(selectedValue);
        }
        return root;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Other buttons are ignored; pendingValue is not cleared after a commit, so a later OK
        // without a new tap reapplies the same value.
        if (i == DialogInterface.BUTTON_POSITIVE && !TextUtils.isEmpty(pendingValue)) {
            selectedValue = Integer.valueOf(pendingValue);
            dataSource.getArguments().putInt(item.getPrefix() + "fingerprint_option_key", selectedValue);
            valueText.setText(entriesByValue.get(selectedValue));
            updateWarningVisibility(selectedValue);
        }
    }

    private void updateWarningVisibility(int selectedValue) {
        if (selectedValue == 0) {
            warningText.setVisibility(View.GONE);
        } else {
            warningText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIndexedValue(int index, String value) {
        // The index argument is not used; the tapped entry label is mapped back to its position in
        // entries, so labels must be distinct.
        int posInEntries = ArrayUtils.indexOf(entries, value);
        pendingValue = values[posInEntries];
    }
}
