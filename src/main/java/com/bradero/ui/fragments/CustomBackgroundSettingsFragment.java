/*
 * Builds a vertical list of five checkable rows, one per boolean preference, each with a fixed key
 * and default. A row starts in its stored state. A tap flips it and writes the new value at once.
 * When the host is ShowTalkerMessageActivity, that screen also refreshes its buttons and
 * background; in any other host only the preference changes.
 */
package com.bradero.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.main.StringResources;
import com.bradero.utils.ViewFactory;

/**
 * The screen options of the message screen: its flashlight and mute buttons, scrolling up, and
 * where the background photos come from; the screen shows each change at once.
 */
public class CustomBackgroundSettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup content = ViewFactory.createVerticalLayout(inflater, container);
        // The first three options default to on and the last two to off; a default only applies
        // until a value is stored under that key.
        addOption(inflater, content, ResourceIds.option_show_flashlight, "show_action_button_flashlight", true, StringResources.show_action_button_flashlight);
        addOption(inflater, content, ResourceIds.option_show_mute_alarm, "show_action_button_mute", true, StringResources.show_action_button_mute);
        addOption(inflater, content, ResourceIds.option_scroll_up, "auto_scroll_up", true, StringResources.option_scroll_up);
        addOption(inflater, content, ResourceIds.option_restrict_to_location, "restrict_photos_to_location", false, StringResources.flickr_options_restrict_location);
        addOption(inflater, content, ResourceIds.option_download_on_wifi, "download_wifi_only", false, StringResources.option_download_on_wifi);
        return content;
    }

    private void addOption(LayoutInflater inflater, ViewGroup parent, int viewId, final String key, boolean defaultValue, int titleResId) {
        final CheckedTextView item = ViewFactory.createCheckableItem(inflater, parent, false, getString(titleResId), false);
        item.setId(viewId);
        item.setChecked(App.getPreferences().getBoolean(key, defaultValue));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is toggled before its state is read, so the stored value is the new
                // state; apply updates the preferences at once without waiting for the disk write.
                item.toggle();
                App.getPreferences().edit().putBoolean(key, item.isChecked()).apply();
                if (getActivity() instanceof ShowTalkerMessageActivity) {
                    ((ShowTalkerMessageActivity) getActivity()).updateFabVisibility();
                    ((ShowTalkerMessageActivity) getActivity()).reloadBackground();
                }
            }
        });
        // Rows are appended in call order, which sets their order on screen.
        parent.addView(item);
    }
}
