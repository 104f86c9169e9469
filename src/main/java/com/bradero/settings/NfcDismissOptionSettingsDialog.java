/*
 * Lets the user pick between two tag modes and, for the specific-tag mode, writes a fresh id to an
 * NFC tag. Mode 0 needs no tag id and mode 1 needs a written id. Settings arrive as JSON in
 * onSettingsLoaded and leave through collectSettings, via one NfcTagSettings object that both the
 * radio choices and the write callbacks update. Clicking the mode-1 choice builds an NfcWriter.
 * The fragment's resume, pause and destroy are forwarded to that writer, and onIntentResult hands
 * it tag intents. A tag id is stored only after a write succeeds, and the status line is
 * recomputed from the settings after each change.
 */
package com.bradero.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alralio.alarmpad.commons.StringIds;
import com.alralio.commons.UiHelper;
import com.alralio.commons.model.Choice;
import com.bradero.ui.SettingsDialogFragment;
import com.bradero.utils.ViewFactory;
import com.bradero.utils.nfc.NfcWriter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.ndeftools.wellknown.TextRecord;
import org.json.JSONException;
import org.json.JSONObject;

public class NfcDismissOptionSettingsDialog extends SettingsDialogFragment {

    /**
     * Created in createContentView; the writer callbacks write into it, so the content view must
     * exist before a writer is started.
     */
    TextView statusText;
    NfcTagSettings tagSettings;
    /**
     * Null until the mode-1 choice is first clicked; each later click of that choice replaces it
     * with a new writer.
     */
    NfcWriter nfcController;
    /**
     * Once set by onTagTooSmall it is never reset for this dialog, so every later message, even
     * from a new writer, carries only the text record.
     */
    boolean tagWritten = false;

    /**
     * Forwards resume to the writer if one exists; onPause and onDestroy below do the same with
     * pause and stop.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (nfcController != null) {
            nfcController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcController != null) {
            nfcController.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nfcController != null) {
            nfcController.stop();
        }
    }

    @Override
    protected void onSettingsLoaded(Bundle savedInstanceState) {
        // Builds a new NfcTagSettings from the JSON under settings_dialog_params; applyJson's
        // defaults turn missing fields into mode 0 and an empty id.
        final String jsonSettings = savedInstanceState.getString("settings_dialog_params");
        this.tagSettings = new NfcTagSettings();
        this.tagSettings.loadFromString(jsonSettings);

    }

    @Override
    protected View createContentView() {
        ViewGroup view = ViewFactory.createVerticalLayout(getActivity().getLayoutInflater(), null);

        List<Choice> choices = new ArrayList<>();
        choices.add(new Choice(0, getString(StringIds.option_dismiss_on_all_nfc_tags)));
        choices.add(new Choice(1, getString(StringIds.option_dismiss_on_specific_nfc_tag)));

        // The code treats each returned view's id as the mode value: the checked state compares
        // getId() with the stored mode, and a click stores getId() back.
        final Pair<RadioGroup, CheckedTextView[]> pair = ViewFactory.createRadioGroup(getActivity(), getActivity().getLayoutInflater(), choices);
        for (int i = 0; i < pair.second.length; i++) {
            final int index = i;
            CheckedTextView textView = pair.second[i];
            textView.setChecked(tagSettings.getTagMode() == textView.getId());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks only the clicked view, so exactly one choice stays checked, and saves
                    // that view's id as the new mode.
                    for (int i = 0; i < pair.second.length; i++) {
                        pair.second[i].setChecked(i == index);
                        if (i == index) {
                            tagSettings.setTagMode(pair.second[i].getId());
                        }
                    }

                    // start listening for NFC intents
                    if (view.getId() == 1) {
                        // Only the mode-1 view starts a writer; clicking mode 0 leaves an already
                        // running writer as it is.
                        startNfcListener();
                    }
                }
            });
        }
        view.addView(pair.first);

        statusText = ViewFactory.createStatusText(getActivity(), getStatusText());
        view.addView(statusText);
        return view;
    }

    /**
     * Mode 0 gives an empty string. Mode 1 with a null or empty id gives the scan prompt. Any
     * other case, for example mode 1 with a stored id, gives the success text.
     */
    final String getStatusText() {
        if (tagSettings.getTagMode() == 0) {
            return "";
        } else if (tagSettings.getTagMode() == 1 && TextUtils.isEmpty(tagSettings.getTagId())) {
            return getString(StringIds.dismiss_option_settings_scan);
        }
        return getString(StringIds.dismiss_option_settings_scan_success);
    }

    final void startNfcListener() {
        // The old writer is paused and stopped before the field points at a new one.
        if (nfcController != null) {
            nfcController.pause();
            nfcController.stop();
        }
        this.nfcController = new NfcWriter(getActivity()) {
            private String pendingTagId;

            @Override
            protected void onTagReady() {
                // Replaces any earlier message with the text that matches the current settings.
                statusText.setText(getStatusText());
            }

            @Override
            protected void onTagDisabled() {
                // NFC is not enabled, advise user to enable NFC
                statusText.setText(getString(StringIds.dismiss_option_nfc_tag_not_enabled));
                // Turns the status line into a shortcut to the NFC settings; the listener reads
                // nfcController when clicked, so it uses the newest writer.
                statusText.setClickable(true);
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nfcController.openNfcSettings();
                    }
                });
            }

            @Override
            protected void onStateChanged(boolean isReady) {
                // Routes each state change to the ready or disabled handler, so both paths update
                // the same status line.
                if (isReady) {
                    onTagReady();
                } else {
                    onTagDisabled();
                }
            }

            @Override
            protected void onTagUnavailable() {
                UiHelper.showLongToast(getString(StringIds.dismiss_option_nfc_tag_not_available), getActivity());
            }

            @Override
            protected void onTagTooSmall(int max, int actual) {
                // leave out the application record in the next message
                tagWritten = true;
                UiHelper.showLongToast(getString(StringIds.alert_tag_is_too_small), getActivity());
            }

            @Override
            protected void onWriteSuccess() {
                // Only a successful write changes tagId; every other outcome just shows a toast
                // and keeps the previous id.
                tagSettings.setTagId(pendingTagId);
                statusText.setText(getStatusText());
            }

            @Override
            protected void onNotWritable() {
                UiHelper.showLongToast(getString(StringIds.nfc_alert_not_writable), getActivity());
            }

            @Override
            protected void onWriteError(Exception e) {
                UiHelper.showLongToast(getString(StringIds.nfc_alert_error, e.getMessage()), getActivity());
            }

            @Override
            protected void onNotNdef() {
                UiHelper.showLongToast(getString(StringIds.nfc_alert_error), getActivity());
            }

            @Override
            protected NdefMessage createMessage() {
                org.ndeftools.Message ndef = new org.ndeftools.Message();
                // The application record is added until a tag has once reported being too small,
                // after which messages shrink to the text record alone.
                if (!tagWritten) {
                    // add an application record
                    org.ndeftools.externaltype.AndroidApplicationRecord androidApp = new org.ndeftools.externaltype.AndroidApplicationRecord();
                    androidApp.setPackageName(getActivity().getPackageName());
                    ndef.add(androidApp);
                }
                // Each built message gets a new random id. It is saved only once the write
                // succeeds, so the saved id is the one on the most recently written tag.
                pendingTagId = UUID.randomUUID().toString();
                TextRecord nfcText = new TextRecord();
                nfcText.setText(pendingTagId);
                // The 36-character UUID string is stored as a UTF-8 text record with English
                // locale.
                nfcText.setEncoding(Charset.forName("UTF-8"));
                nfcText.setLocale(Locale.ENGLISH);
                ndef.add(nfcText);
                return ndef.getNdefMessage();
            }
        };
        // The writer is initialized and resumed at once, because the fragment's own onResume has
        // already run by the time the user clicks.
        nfcController.initialize();
        nfcController.resume();
    }

    @Override
    protected void onCancelClicked(DialogInterface dialog, int which) {

    }

    @Override
    protected JSONObject collectSettings() {
        try {
            // A JSON failure yields null instead of settings.
            return tagSettings.toJson();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean canBeDismissed() {
        return true;
    }

    @Override
    public void onIntentResult(Intent intent) {
        // Relies on startNfcListener having set nfcController; tag intents reach the writer only
        // through this call.
        nfcController.processIntent(intent);
    }
}
