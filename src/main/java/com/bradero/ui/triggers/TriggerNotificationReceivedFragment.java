/*
 * Shows a fixed description of the trigger. When UiUtils reports that notification access is off,
 * it also shows a button that opens the system setting through UiUtils.
 */
package com.bradero.ui.triggers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradero.main.StringResources;
import com.bradero.utils.UiUtils;

/**
 * Page of the notification-received trigger. Notifications reach the app only with notification
 * access, so while that is off the page offers a button to the system setting.
 */
public class TriggerNotificationReceivedFragment extends TriggerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(getActivity());
        textView.setText(StringResources.trigger_notification_received);
        layout.addView(textView);
        // Access is checked only when the view is built, so the button stays visible after access
        // is granted until the view is recreated.
        if (!UiUtils.isNotificationAccessEnabled(getActivity())) {
            Button accessButton = new Button(getActivity());
            accessButton.setText(StringResources.alert_question_enable_notification_listener_title);
            accessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity() is read when the button is clicked, not when the view is
                    // built.
                    UiUtils.openNotificationSettings(getActivity());
                }
            });
            layout.addView(accessButton);
        }
        return layout;
    }
}
