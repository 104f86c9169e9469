package com.bradero.ui.alarm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bradero.alarm.settings.JsonSettings;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.actions.ActionAlarm;

/**
 * Base fragment for the ways an alarm can be dismissed or snoozed. create instantiates the
 * requested subclass by reflection and attaches the callback, falling back to
 * GlowPadDismissSnoozeOption. onCreate then takes the alarm from the callback and lets the
 * subclass load its settings from the alarm's stored string.
 */
public abstract class DismissSnoozeOption extends Fragment {
	/**
	 * Set only by create; a fragment instantiated any other way starts with a null callback, and
	 * onCreate then leaves alarm and optionSettings null.
	 */
	public AlarmDismissCallback callback;

    protected ActionAlarm alarm;
    protected JsonSettings optionSettings;

	public static DismissSnoozeOption create(AlarmDismissCallback callback, Class<? extends DismissSnoozeOption> optionClazz) {

		DismissSnoozeOption fragment;

		try {
			// Needs a public no-argument constructor; any failure logs and uses the glow pad
			// option instead.
			fragment = optionClazz.newInstance();
		} catch (Exception e) {

			App.log("AbstractActionFragment - Error: Could not instantiate "
					+ optionClazz.getName() + ". Using GenericMessage.", LogType.LOG_TYPE_E);
			fragment = new GlowPadDismissSnoozeOption();
		}

		fragment.callback = callback;

		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (callback != null && this.callback.getAlarm() != null){

            alarm = this.callback.getAlarm();

            this.optionSettings = createSettings();

            // The wizard keeps the dismiss option settings JSON in the ringtone title field.
            if (optionSettings != null)
                optionSettings.loadFromString(alarm.getRingtoneTitle());

        }

    }

	
	public boolean isSnoozeVisible() {
        return false;
    }
	
	/**
	 * Subclasses return a settings object to have it filled in onCreate; null skips loading.
	 */
	protected JsonSettings createSettings() {
        return null;
    }
	
	public boolean isAlarmActive() {
		// The same check that the subclasses' onResume uses, negated, to switch snooze off.
		return App.getDatabase().getRule(this.callback.getAlarm().getRuleId().longValue()) != null && this.callback.getAlarm().isSnoozeValid();
	}

}
