/*
 * Hosts TalkerPreferencesFragment in a placeholder layout and, while alive, turns two broadcasts
 * into user feedback: "action_error_messages" and "toast_message". The receiver is registered in
 * onCreate and unregistered in onDestroy. An error whose text equals the unsupported-language
 * title string opens a TTS error dialog; any other error message and every toast message become a
 * toast, long when "long_toast" is true.
 */
package com.bradero.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bradero.ui.activity.MindMeActivity;
import com.bradero.utils.AndroidUtils;

public class TalkerPreferencesActivity extends MindMeActivity {
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("action_error_messages".equals(intent.getAction())) {
                // The incoming text is compared with the title string from the application
                // context; a null message fails the comparison and falls through to the toast
                // branch.
                String noLangMessage = App.getContext().getString(StringResources.alert_question_tts_language_not_supported_title);
                String message = intent.getStringExtra("message");
                if (noLangMessage.equals(message)) {
                    // The broadcast text is swapped for the longer body string, with the title
                    // string as the dialog heading.
                    message = AndroidUtils.getAppString(context, StringResources.alert_question_tts_language_not_supported_body);
                    ModelFragment.showTtsErrorDialog(TalkerPreferencesActivity.this, getString(StringResources.alert_question_tts_language_not_supported_title),
                            message, null);
                } else {
                    AlertDialogs.showToast(context, message,
                            intent.getBooleanExtra("long_toast", false));
                }
            } else if ("toast_message".equals(intent.getAction())) {
                boolean longToast = intent.getBooleanExtra("long_toast", false);
                String message = intent.getStringExtra("message");
                AlertDialogs.showToast(context, message, longToast);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so any
        // failure is only logged and super.onDestroy still runs.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            App.logDebug("TalkerPreferencesActivity - Could not unregister receiver: " + e.getMessage());
        }

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_placeholder_with_linearlayout);

        // Both actions share one filter, so the single receiver above handles both.
        IntentFilter intentFilter = new IntentFilter("action_error_messages");
        intentFilter.addAction("toast_message");
        registerReceiver(receiver, intentFilter);

        // After recreation the FragmentManager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(ResourceIds.placeholder, new TalkerPreferencesFragment())
                    .commit();
        }
    }
}
