package com.bradero.ui.triggers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.main.StringResources;

/**
 * Page of the phone-ringing trigger, which has nothing to set: it names the trigger. The rule runs
 * when PhoneStateReceiver sees the phone start ringing.
 */
public class TriggerPhoneRingingFragment extends TriggerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText(StringResources.trigger_phone_ringing);
        return textView;
    }
}
