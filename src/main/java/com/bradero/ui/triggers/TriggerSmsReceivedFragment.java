package com.bradero.ui.triggers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.main.StringResources;

/**
 * Page of the SMS-received trigger, which has nothing to set: it names the trigger. The rule runs
 * when BootReceiver gets an SMS_RECEIVED broadcast.
 */
public class TriggerSmsReceivedFragment extends TriggerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText(StringResources.wizard_sms_item_description);
        return textView;
    }
}
