/*
 * Shows the NFC panel of the alarm screen and dismisses the alarm when a scanned tag satisfies the
 * stored NfcTagSettings. NfcReader does the reading. Its callbacks either dismiss, warn about a
 * wrong tag, toggle the "NFC not enabled" text, or clear the alarm when NFC is unavailable. The
 * reader is created in onCreateView, and onResume, onPause and onDestroy then use it directly, so
 * they rely on the view having been created first.
 */
package com.bradero.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alralio.commons.UiHelper;
import com.bradero.alarm.settings.JsonSettings;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.services.location.ResultCallback;
import com.bradero.settings.NfcTagSettings;
import com.bradero.ui.alarm.DismissSnoozeOption;
import com.bradero.utils.nfc.NfcReader;

import org.ndeftools.Message;
import org.ndeftools.Record;
import org.ndeftools.wellknown.TextRecord;

/**
 * Dismisses the alarm when an NFC tag is scanned: any tag (mode 0) or only the tag carrying the id
 * recorded by NfcDismissOptionSettingsDialog (mode 1). The tag reaches the alarm screen's onNewIntent,
 * which passes it on through the alarm's intent callback.
 */
public class NfcDismissSnoozeOption extends DismissSnoozeOption {

    NfcTagSettings tagSettings;
    NfcReader nfcReader;
    TextView notEnabledText;
    Button snoozeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // optionSettings is cast only when an alarm exists. Otherwise tagSettings stays null, and
        // any tag read dismisses the alarm.
        if (alarm != null)
            this.tagSettings = (NfcTagSettings) this.optionSettings;
    }

    @Override
    protected JsonSettings createSettings() {
        return new NfcTagSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.dismiss_option_nfc, null);

        notEnabledText = (TextView) rootView.findViewById(ResourceIds.text_nfc_not_enabled);
        notEnabledText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nfcReader.openNfcSettings();
            }
        });

        snoozeButton = (Button) rootView.findViewById(ResourceIds.snooze_button);
        snoozeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDismiss();
            }
        });

        nfcReader = new NfcReader(getActivity()) {
            @Override
            protected void onMessagesRead(Message messages) {
                // With no tag recorded, any NFC message counts, so the alarm is dismissed at once.
                if (tagSettings == null || !tagSettings.isTagConfigured()) {
                    dismiss();
                    return;
                }
                // only the recorded tag carries the id as a text record
                for (Record record : messages) {
                    // Each text record's text is compared with the recorded id; the first match
                    // dismisses, and records of other types are skipped.
                    if (record instanceof TextRecord && tagSettings.getTagId().equals(((TextRecord) record).getText())) {
                        dismiss();
                        return;
                    }
                }
                // Reached only when no text record matched, so the alarm keeps ringing and a toast
                // reports the wrong tag.
                onWrongTag();
            }

            @Override
            protected void onNoNdefMessages() {
                // A tag without NDEF data is handled like an empty message: it dismisses only when
                // no tag id is configured.
                onEmptyNdefMessage();
            }

            @Override
            protected void onEmptyNdefMessage() {
                if (tagSettings == null || !tagSettings.isTagConfigured())
                    dismiss();
                else
                    onWrongTag();
            }

            @Override
            protected void onStateChanged(boolean isReady) {
                if (isReady)
                    onTagReady();
                else
                    onTagDisabled();
            }

            @Override
            protected void onTagReady() {
                notEnabledText.setVisibility(View.GONE);
            }

            @Override
            protected void onTagDisabled() {
                notEnabledText.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onTagUnavailable() {
                // without NFC the alarm could not be dismissed: fall back to the buttons
                UiHelper.showLongToast(getString(StringResources.dismiss_option_nfc_tag_not_available), getActivity());
                if (callback != null)
                    callback.onAlarmCleared();
            }
        };
        // notEnabledText is looked up before initialize, so a state callback raised from here can
        // already change its visibility.
        nfcReader.initialize();

        if (alarm != null) {
            // Intents forwarded by the alarm go to the reader. onDestroy sets this callback back
            // to null, so the reader of a destroyed fragment receives none.
            alarm.setIntentCallback(new ResultCallback<Intent>() {
                @Override
                public void callback(Intent intent) {
                    nfcReader.processIntent(intent);
                }
            });
        }

        return rootView;
    }

    final void dismiss() {
        callback.onSnoozeOrDismiss(false, false);
    }

    final void onWrongTag() {
        UiHelper.showLongToast(getString(StringResources.nfc_alert_not_required_tag), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume here and pause in onPause tie the reader to the fragment's resumed period.
        nfcReader.resume();
        // Snooze is hidden when the alarm's rule no longer exists or snooze is no longer valid.
        if (App.getDatabase().getRule(callback.getAlarm().getRuleId().longValue()) == null || !callback.getAlarm().isSnoozeValid()) {
            // disable snooze
            snoozeButton.setVisibility(View.GONE);
            // Besides hiding the button, onSnooze(false) is passed to the callback, so snooze is
            // turned off on the alarm's side as well.
            callback.onSnooze(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        nfcReader.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop releases the reader. The intent callback is cleared only when an alarm exists,
        // matching where it was set.
        nfcReader.stop();
        if (alarm != null)
            alarm.setIntentCallback(null);
    }
}
