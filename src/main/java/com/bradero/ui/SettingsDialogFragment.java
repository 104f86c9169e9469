/*
 * Base for settings dialogs. create instantiates a subclass and stores the title and item id in
 * its arguments. onCreate reads them back and hands the whole Bundle to onSettingsLoaded, and
 * onCreateDialog wraps the subclass's content view in an AlertDialog. The OK button collects the
 * settings as JSON and passes its string to the parent fragment, which must implement
 * SettingsSaver. The dialog closes only when collectSettings returns a non-null result.
 */
package com.bradero.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.ViewFactory;

import org.json.JSONObject;

public abstract class SettingsDialogFragment extends DialogFragment {
    public int itemId;
    private String title;

    protected abstract void onSettingsLoaded(Bundle savedInstanceState);

    protected abstract View createContentView();

    protected abstract JSONObject collectSettings();

    protected abstract void onCancelClicked(DialogInterface dialog, int id);

    public void onIntentResult(Intent data) {
        // Does nothing by default
    }

    /**
     * Returns null when instantiation throws, after logging the error and showing an alert, so
     * callers must check for null.
     */
    public static SettingsDialogFragment create(Context context,
                                                Class<? extends SettingsDialogFragment> fragmentClass,
                                                int itemId,
                                                String title,
                                                Bundle args) {
        SettingsDialogFragment result = null;
        try {
            result = fragmentClass.newInstance();
            // A Bundle passed in by the caller is modified in place with the two added keys.
            if (args == null) args = new Bundle();
            args.putString("SettingsDialogFragmentTitle", title);
            args.putInt("SettingsDialogFragmentItemId", itemId);
            result.setArguments(args);
        } catch (Exception ex) {
            App.logDebug("SettingsDialogFragment - Error loading settings dialog: " + ex.getMessage());
            AlertDialogs.showAlert(
                    context.getString(com.bradero.main.StringResources.alert_error_opening_settings),
                    context);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must already be set, as create does, or getArguments returns null here.
        itemId = getArguments().getInt("SettingsDialogFragmentItemId");
        title = getArguments().getString("SettingsDialogFragmentTitle");
        onSettingsLoaded(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        ViewGroup content =
                ViewFactory.createVerticalLayout(getActivity().getLayoutInflater(), null);
        ViewFactory.setPaddingDp(getActivity(), content, 16, 16, 16, 0);
        content.addView(createContentView());
        builder.setView(content);

        // The OK button gets a null listener here so it can be rewired in onShow. A builder
        // listener would dismiss the dialog on every click.
        builder.setTitle(title).
                setPositiveButton(
                        getActivity().getString(StringResources.basic_words_ok),
                        null).
                setNegativeButton(
                        getActivity().getString(StringResources.cancel_button),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                onCancelClicked(dialogInterface, i);
                            }
                        });

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The dialog's buttons exist only once it is shown, so the replacement click
                // handler is installed in onShow.
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JSONObject settings = collectSettings();
                        // A null result leaves the dialog open, which lets subclasses reject
                        // invalid input.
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

    public boolean canBeDismissed() {
        return false;
    }
}
