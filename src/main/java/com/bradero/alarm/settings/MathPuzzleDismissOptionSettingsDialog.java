/*
 * Dialog that edits the math puzzle answer input type. It loads a MathPuzzleDismissOptionSettings
 * from the settings_dialog_params string, shows the two choices as a radio group, and returns the
 * selection as JSON from collectSettings. Each click updates both the checked rows and the
 * settings object.
 */
package com.bradero.alarm.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;

import com.alralio.commons.model.Choice;
import com.bradero.main.StringResources;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.utils.ViewFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MathPuzzleDismissOptionSettingsDialog extends SettingsDialogFragment{

    MathPuzzleDismissOptionSettings settings;

    @Override
    protected void onSettingsLoaded(Bundle savedInstanceState) {

        // Needs a non-null bundle; a missing or empty params string leaves the type at 0.
        String params = savedInstanceState.getString("settings_dialog_params");

        settings = new MathPuzzleDismissOptionSettings();
        settings.loadFromString(params);

    }

    @Override
    protected View createContentView() {

        ViewGroup root = ViewFactory.createVerticalLayout(getActivity().getLayoutInflater(), null);

        // answer input type: 0 = touch, 1 = typed
        List<Choice> choices = new ArrayList<>();
        choices.add(new Choice(0, 
                getString(StringResources.option_dismiss_on_math_answer_touch)));

        choices.add(new Choice(1,
                getString(StringResources.option_dismiss_on_math_answer_type)));

        // first is the group view added to root; second holds one row per choice, in list order.
        final Pair<RadioGroup, CheckedTextView[]> radioGroup =
                ViewFactory.createRadioGroup(getActivity(), getActivity().getLayoutInflater(), choices);

        for(int i = 0; i < radioGroup.second.length; i++){

            final CheckedTextView view = radioGroup.second[i];
            // Copied into a final local so the click listener can read this row's index.
            final int index = i;
            // Compares with the row's view id, so each row's id must equal its Choice id for the
            // saved type to appear checked.
            view.setChecked(settings.getAnswerInputType() == view.getId());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Checks only the clicked row and unchecks the rest; clicking the second row
                    // (index 1) checks it and stores that row's id, 1, as the type.
                    for(int i = 0; i < radioGroup.second.length; i++){
                        radioGroup.second[i].setChecked(i == index);
                        if(i == index)
                            settings.setAnswerInputType(radioGroup.second[i].getId());
                    }

                }
            });

        }

        root.addView(radioGroup.first);

        return root;
    }

    @Override
    protected void onCancelClicked(DialogInterface dialogInterface, int i) {

    }

    @Override
    protected JSONObject collectSettings() {

        JSONObject json = null;

        try {
            // Returns null if toJson throws.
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
