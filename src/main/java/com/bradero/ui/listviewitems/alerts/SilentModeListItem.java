/*
 * Shows an alert row when the ringer is not in normal mode and the alarm stream volume is zero, so
 * alarm rules may be silent. The title and description are worked out each time the content is
 * built, from App.respectSilentMode(). shouldShow gates the row on the ALARM action being used and
 * on a per-mode "show message" preference. Clicking "Got it" records a dismissal for the current
 * mode and hides the row.
 */
package com.bradero.ui.listviewitems.alerts;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;

import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.MaterialTextActionButton;
import com.bradero.utils.AndroidUtils;

import java.util.Arrays;

public class SilentModeListItem extends BaseAlertListItem implements ListViewItemActionListener {

    /**
     * Cached by buildContent and read by onActionClick, so a click is attributed to the mode shown
     * when the row was last built. It is false until buildContent runs.
     */
    private boolean respectSilentMode;
    
    public SilentModeListItem(Context context, long id) {
        // Empty title and description resources are placeholders, because buildContent always
        // overwrites both.
        super(context, DrawableIds.ic_volume_down_black_36dp, id, StringResources.empty, StringResources.empty);

        setActionButtons(Arrays.asList((ActionButton) new MaterialTextActionButton(
                1, StringResources.got_it, 0)));
        setListener(this);
    }

    @Override
    public View buildContent(LayoutInflater inflater, View convertView, View parent) {
        
        View view = super.buildContent(inflater, convertView, parent);
        String message = "";
        String description = "";
        
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        
        respectSilentMode = App.respectSilentMode();
        
        // If the condition does not hold, the title and description are set to empty strings
        // rather than left at earlier values.
        if(audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) == 0) {
            // With silent mode respected, the text says the phone is silent and alarms will have
            // no sound. Otherwise it says respecting silent mode is off, naming the setting's
            // title.
            if(respectSilentMode) {
                message = context.getString(StringResources.alert_phone_silent_mode);
                description = context.getString(StringResources.alert_alarm_no_sound, 
                    context.getString(StringResources.respect_silent_mode_title));
            }
            else {
                message = context.getString(StringResources.alert_respect_silent_mode_disabled, 
                    context.getString(StringResources.respect_silent_mode_title));
                description = context.getString(StringResources.alert_respect_silent_mode_disabled_alarm_summary);
            }
        }

        this.setTitle(message);
        this.setDescription(description);
        
        return view;
    }
    
    /**
     * Returns false when context is null or no rule uses the ALARM action; this check happens
     * before any AudioManager query.
     */
    public boolean shouldShow() {
        boolean show = false;
        
        if(this.context != null && App.getDatabase().isActionUsed(ActionType.ALARM)) {
            boolean respectSilentMode = App.respectSilentMode();
            
            AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            show = audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) == 0;
            
            if(show) {
                // Each mode has its own preference, defaulting to true. Example: silent ringer,
                // alarm volume 0, respect on, and "show_message_silent_mode_on" false gives no
                // alert.
                show = AndroidUtils.getBooleanPref(respectSilentMode ? "show_message_silent_mode_on" : "show_message_silent_mode_off", true);
            }
        }

        return show;
    }

    @Override
    public void onAttach(ListItem listItem, View view) {
    }
    
    @Override
    public void onActionClick(ListItem listItem, View view, int actionId) {
        // Turns off the message for the current mode and turns the other back on, so switching
        // modes later shows the alert again.
        if(respectSilentMode) {
            AndroidUtils.putBooleanPref("show_message_silent_mode_on", false);
            AndroidUtils.putBooleanPref("show_message_silent_mode_off", true);    
        }
        else {
            AndroidUtils.putBooleanPref("show_message_silent_mode_on", true);
            AndroidUtils.putBooleanPref("show_message_silent_mode_off", false);    
        }
        
        // Hides the row immediately, without waiting for shouldShow to be called again.
        hide();
    }
}
