/*
 * Shows an action with only its default name as the title. The legacy text is read but not
 * displayed; refreshContent uses it to enable the primary option only when it is non-empty. The
 * secondary option is always disabled.
 */
package com.bradero.ui.fragments.messages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.ui.fragments.AbstractActionFragment;

public class GenericMessageFragment extends AbstractActionFragment {

    private TextView titleView;
    private View rootView;

    private String title;
    private String subtitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (action != null) {
            title = action.getDefaultName();
            subtitle = action.getLegacyText();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.show_talker_message_fragment, container, false);
        titleView = (TextView) rootView.findViewById(ResourceIds.alertTitle);
        // title is null when onCreate had no action, in which case TextView shows empty text.
        titleView.setText(title);

        return rootView;
    }

    @Override
    public void refreshContent() {
        if (messageActivity != null) {
            // TextUtils.isEmpty treats null as empty, so an action without legacy text leaves the
            // primary option disabled.
            messageActivity.setPrimaryOptionEnabled(!TextUtils.isEmpty(subtitle));
            messageActivity.setSecondaryOptionEnabled(false);
        }
    }

}
