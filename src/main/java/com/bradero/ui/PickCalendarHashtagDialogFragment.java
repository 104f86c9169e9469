package com.bradero.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bradero.main.StringResources;

/**
 * Asks for the hashtag that marks the calendar events of a rule, e.g. "#gym": a "#" followed by
 * letters, digits or "_". A valid hashtag goes to the listener and the dialog closes; anything
 * else is marked on the field.
 */
public class PickCalendarHashtagDialogFragment extends DialogFragment {

    private String hashtag;
    private TextListener listener;

    /**
     * hashtag is shown first and may be null.
     */
    public static PickCalendarHashtagDialogFragment newInstance(String hashtag, TextListener listener) {
        PickCalendarHashtagDialogFragment fragment = new PickCalendarHashtagDialogFragment();
        fragment.hashtag = hashtag;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText hashtagText = new EditText(getActivity());
        hashtagText.setSingleLine(true);
        hashtagText.setHint(StringResources.event_hashtag);
        hashtagText.setText(hashtag == null ? "#" : hashtag);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResources.pick_calendar_hashtag_title)
                .setMessage(StringResources.pick_calendar_hashtag_help)
                .setView(hashtagText)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK listener is set once the dialog shows, so an invalid hashtag keeps it open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value = hashtagText.getText().toString().trim();
                        if (value.matches("#\\w+")) {
                            TextListener target = listener != null ? listener
                                    : getParentFragment() instanceof TextListener ? (TextListener) getParentFragment() : null;
                            if (target != null) {
                                target.onTextEntered(value);
                            }
                            dismiss();
                        } else {
                            hashtagText.setError(getString(StringResources.pick_calendar_hashtag_invalid));
                        }
                    }
                });
            }
        });
        return dialog;
    }
}
