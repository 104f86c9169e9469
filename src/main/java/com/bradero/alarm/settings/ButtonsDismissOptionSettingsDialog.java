/*
 * Dialog that edits the button dismiss settings. It rebuilds a ButtonsDismissOptionSettings from
 * the JSON string passed under settings_dialog_params, shows two checkable rows bound to its
 * fields, and hands the edited object back as JSON from collectSettings. Row clicks write straight
 * into the settings object, so collectSettings reflects every toggle made before it is called.
 */
package com.bradero.alarm.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bradero.main.StringResources;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.utils.ViewFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonsDismissOptionSettingsDialog extends SettingsDialogFragment {

    ButtonsDismissOptionSettings settings;

    @Override
    protected void onSettingsLoaded(Bundle savedInstanceState) {

        // savedInstanceState is dereferenced, so this hook needs a non-null bundle; a missing or
        // empty params string leaves the defaults in place.
        String params = savedInstanceState.getString("settings_dialog_params");

        settings = new ButtonsDismissOptionSettings();
        settings.loadFromString(params);

    }

    @Override
    protected View createContentView() {

        // No parent is given; the rows are attached to root by the addView calls below.
        ViewGroup root = ViewFactory.createVerticalLayout(getActivity().getLayoutInflater(), null);

        final CheckedTextView largeSnoozeItem =
                ViewFactory.createCheckableItem(getActivity().getLayoutInflater(), root, false, getString(StringResources.option_dismiss_large_snooze_button), false);
        // snooze button size: 1 = large, 0 = small
        largeSnoozeItem.setChecked(settings.getSnoozeButtonSize() == 1);

        largeSnoozeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row does not toggle itself, so the click flips it and then copies the new
                // state into the settings.
                largeSnoozeItem.setChecked(!largeSnoozeItem.isChecked());
                if(largeSnoozeItem.isChecked())
                    settings.setSnoozeButtonSize(1);
                else
                    settings.setSnoozeButtonSize(0);

            }
        });

        final CheckedTextView longPressItem =
                ViewFactory.createCheckableItem(getActivity().getLayoutInflater(), root, false, getString(StringResources.option_dismiss_dismiss_on_long_press), false);
        longPressItem.setChecked(settings.isDismissOnLongPress());

        longPressItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                longPressItem.setChecked(!longPressItem.isChecked());
                settings.setDismissOnLongPress(longPressItem.isChecked());
            }
        });

        // Added in this order, so the large snooze row appears above the long-press row.
        root.addView(largeSnoozeItem);
        root.addView(longPressItem);

        return root;

    }

    @Override
    protected void onCancelClicked(DialogInterface dialogInterface, int i) {

    }

    @Override
    protected JSONObject collectSettings() {

        JSONObject json = null;

        try {
            // A JSONException here makes the method return null.
            json = settings.toJson();
        } catch (JSONException ignored) {

        }

        return json;
    }

    @Override
    public boolean canBeDismissed() {
        return false;
    }

    @Override
    public void onIntentResult(Intent data) {

    }

}
