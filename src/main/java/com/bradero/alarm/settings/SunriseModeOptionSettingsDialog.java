/*
 * Dialog that picks the sunrise duration from a single-choice list and saves it through the parent
 * fragment. It loads SunriseSettings from the settings_dialog_params string and builds its own
 * AlertDialog in onCreateDialog instead of using a content view. Each list click is written into
 * the settings. The OK button is rewired once the dialog is shown, so saving and closing happen
 * only when collectSettings returns JSON.
 */
package com.bradero.alarm.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradero.utils.ArrayUtils;
import com.bradero.main.ArrayRes;
import com.bradero.main.StringResources;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.ui.SettingsSaver;

import org.json.JSONException;
import org.json.JSONObject;

public class SunriseModeOptionSettingsDialog extends SettingsDialogFragment implements
        DialogInterface.OnClickListener{

    private SunriseSettings settings;
    private String[] volumeValues;

    @Override
    protected void onSettingsLoaded(Bundle savedInstanceState) {

        String params = savedInstanceState.getString("settings_dialog_params");

        settings = new SunriseSettings();
        settings.loadFromString(params);

    }

    @Override
    protected View createContentView() {
        // No content view; the dialog's body is the single-choice list built in onCreateDialog.
        return null;
    }

    @Override
    protected void onCancelClicked(DialogInterface dialogInterface, int i) {

    }

    @Override
    protected JSONObject collectSettings() {

        JSONObject json = null;
        try {
            json = settings.toJson();
        } catch (JSONException ignored) {

        }

        return json;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // volumeValues and volumeEntries are matched by index. onClick relies on volumeValues
        // being set here, before any item can be clicked.
        volumeValues = getResources().getStringArray(ArrayRes.gentle_volume_values);
        String[] volumeEntries = getResources().getStringArray(ArrayRes.gentle_volume_entries);

        // The checked row is found by turning the stored duration into a string and looking it up
        // in volumeValues; for example, a duration of 10 selects the row whose value is "10". This
        // reads settings, so they must already be loaded.
        builder.setTitle(getString(StringResources.sunrise_mode))
                .setSingleChoiceItems(volumeEntries, ArrayUtils.indexOf(volumeValues,
                        Integer.toString(settings.getSunriseDuration())), this)
                .setPositiveButton(getActivity().getString(StringResources.basic_words_ok), null)
                .setNegativeButton(getActivity().getString(StringResources.cancel_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Delegates to onCancelClicked, which does nothing here; the
                                // negative button then closes the dialog as usual.
                                onCancelClicked(dialogInterface, i);
                            }
                        });

        final AlertDialog dialog = builder.create();

        //Need to programmatically set the button listener,
        //so that it does not dismiss dialog if view is not ok
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // This local JSONObject shadows the settings field.
                        JSONObject settings = collectSettings();
                        // The parent fragment must implement SettingsSaver, and the JSON text is
                        // saved under the inherited itemId. A null result keeps the dialog open.
                        if (settings != null) {
                            ((SettingsSaver) getParentFragment()).saveSetting(itemId, settings.toString());
                            dialog.dismiss();
                        }

                    }
                });

            }

        });

        return dialog;
    }

    @Override
    public boolean canBeDismissed() {
        return false;
    }

    @Override
    public void onIntentResult(Intent data) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The clicked index picks the matching entry in volumeValues, which must parse as an int;
        // for example, the value "15" sets 15.
        settings.setSunriseDuration(Integer.parseInt(volumeValues[i]));
    }

}
