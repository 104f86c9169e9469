package com.bradero.main;

import android.text.format.DateUtils;
import android.view.View;

import com.melnykov.fab.SeekListener;
import com.alralio.commons.ui.widget.MaterialTextView;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.DateHelper;

class RuleListActivity$5 implements SeekListener {
	org.joda.time.DateTime alarmTime;
    final RuleListActivity activity;
	final View alarmTimeGroup;
	final MaterialTextView alarmTimeText;

	RuleListActivity$5(RuleListActivity activity, View alarmTimeGroup, MaterialTextView alarmTimeText) {
        this.activity = activity;
		this.alarmTimeGroup = alarmTimeGroup;
		this.alarmTimeText = alarmTimeText;
	}
	
	@Override
	public void onSeekStart() {
		// Show cancel/done
		AndroidUtils.putBooleanPref("pref_show_fab_tutorial", false);
		this.activity.fabBackground.findViewById(ResourceIds.tutorial_title).animate()
			.setDuration(300).alpha(0);
        this.activity.fabBackground.findViewById(ResourceIds.gotit_button).animate()
			.setDuration(300).alpha(0);
		this.activity.fabBackground.animate().setDuration(300).alpha(1);
		this.alarmTimeGroup.animate().setDuration(300).alpha(1);

		// Cleared so that a time from an earlier gesture is never reused.
		alarmTime = null;
	}

	@Override
	public void onSeekChange(int progress) {
		// Update time
		if (computeAlarmMillis(progress) == 0L) {
			alarmTimeText.setText(this.activity.getString(StringResources.cancel_button));
		} else {
			alarmTimeText.setText(DateHelper.getRelativeDateTime(activity, alarmTime.getMillis(),
                    DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_ALL));
		}
	}

	@Override
	public void onSeekStop(int progress) {
		// Create alarm
        this.activity.fabBackground.animate().setDuration(300).alpha(0);
        this.alarmTimeGroup.animate().setDuration(300).alpha(0);

		long alarmMillis = computeAlarmMillis(progress);

		// Position 0 creates nothing. Any other position inserts a one-shot alarm without
		// repetition in the current category, or in the default category when none is loaded.
		if (alarmMillis > 0L) {
			AlarmCategory category = this.activity.currentCategory != null ? this.activity.currentCategory :
                    AlarmCategory.getDefaultCategory();
            RuleQuickAlarm newRule = RuleQuickAlarm.createFromCategory(this.activity, category);
            TriggerTime triggerTime = (TriggerTime) newRule.getFirstTrigger();
            triggerTime.setRepeating(false);
            triggerTime.setRepetition(IntervalType.NO_REPETITION, 1);
            triggerTime.setDateToRun(new org.joda.time.DateTime(alarmMillis));

			App.getRuleManager().saveRule(newRule);
		}
	}

	/**
	 * Maps a seek position to an alarm time: 1-minute steps up to 15 minutes, 5-minute steps up to
	 * an hour, then 15-minute steps rounded to the nearest quarter hour. Position 0 means cancel.
	 */
	private long computeAlarmMillis(int progress) {
		long millis;
		if (progress == 0) {
			millis = 0L;
		} else {
            int alarmOffsetInMinutes = 0;
            // Progress 15 gives 15 minutes, 16 gives (16-12)*5 = 20, 24 gives 60 and 25 gives
            // (25-20)*15 = 75. The seek max of 60 gives 600 minutes, whose 36,000,000 ms still
            // fits in an int.
            if (progress <= 15)
                alarmOffsetInMinutes += progress;
            else if (progress <= 24)
                alarmOffsetInMinutes += (progress - 12) * 5;
            else
                alarmOffsetInMinutes += (progress - 20) * 15;

            alarmTime = new org.joda.time.DateTime(System.currentTimeMillis() + (alarmOffsetInMinutes * 60 * 1000))
					.minuteOfHour().roundCeilingCopy();
			// Quarter rounding applies only above 24. For example, 52 minutes becomes 45 and 53
			// becomes 60.
			if (progress > 24) {
				int minutes = alarmTime.getMinuteOfHour();
				int nearestQuarter = (int) Math.round(minutes / 15.0) * 15;
				alarmTime = alarmTime.plusMinutes(nearestQuarter - minutes);
			}

			millis = alarmTime.getMillis();
		}
		return millis;
	}
}
