/*
 * Shows a dismiss and a snooze button for a ringing alarm and turns a QR scan into the dismiss
 * step. onCreate takes the option's settings only when an alarm is set. The dismiss button starts
 * the scanner activity for a result, and onActivityResult compares the scanned text with the
 * stored code id: a match is reported to the callback, a mismatch shows a toast. onResume hides
 * snooze and tells the callback snooze is off when the alarm's rule is gone or its snooze is no
 * longer valid.
 */
package com.bradero.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alralio.alarmpad.commons.QRCodeScannerActivity;
import com.alralio.commons.UiHelper;
import com.bradero.alarm.settings.JsonSettings;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.settings.QrCodeSettings;
import com.bradero.ui.alarm.DismissSnoozeOption;

/**
 * Dismisses the alarm only when the scanner returns the QR code stored by
 * QrCodeDismissOptionSettingsDialog. The dismiss button opens the scanner.
 */
public class QrCodeDismissSnoozeOption extends DismissSnoozeOption {

    /**
     * Request code that ties the scanner's result back to this fragment; results with any other
     * code go to the superclass in onActivityResult.
     */
    static int scanRequestCode = 124;

    Button snoozeButton;
    Button dismissButton;
    /**
     * Stays null when no alarm was set at onCreate; onActivityResult then treats every scan as a
     * mismatch and shows the invalid code toast.
     */
    QrCodeSettings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (alarm != null)
            this.settings = (QrCodeSettings) this.optionSettings;
    }

    @Override
    protected JsonSettings createSettings() {
        // Gives the superclass the settings type that onCreate casts optionSettings to and reads
        // the code id from.
        return new QrCodeSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.dismiss_option_button, null);

        dismissButton = (Button) rootView.findViewById(ResourceIds.dismiss_button);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QRCodeScannerActivity.class);
                startActivityForResult(intent, scanRequestCode);
            }
        });

        snoozeButton = (Button) rootView.findViewById(ResourceIds.snooze_button);
        snoozeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == scanRequestCode) {
            // Result code 1 carries the scanned text, as in QrCodeDismissOptionSettingsDialog.
            if (resultCode == 1 && data.hasExtra("extra_raw_text")) {
                // An exact, case-sensitive string match against the stored id. A result with
                // another code, or one without the extra, ends above with no toast at all.
                if (settings != null && data.getStringExtra("extra_raw_text").equals(settings.getQrCodeId())) {
                    callback.onSnoozeOrDismiss(false, false);
                } else {
                    UiHelper.showLongToast(getString(StringResources.invalid_qr_code), getActivity());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Snooze is hidden when the alarm's rule no longer exists or snooze is no longer valid.
        if (App.getDatabase().getRule(callback.getAlarm().getRuleId().longValue()) == null || !callback.getAlarm().isSnoozeValid()) {
            // disable snooze
            snoozeButton.setVisibility(View.GONE);
            callback.onSnooze(false);
        }
    }
}
