/*
 * Edits the settings of an alarm event condition for a plugin host. onCreate restores the chosen
 * event, the rule restriction and the checked rules from the forwarded bundle into a radio group,
 * a checkbox and a multi-choice rule picker fragment. onRulesLoaded records the rules the user
 * picked, and finish packs the event index, rule ids and restrict flag into a result bundle with a
 * length-limited blurb. The event is stored as the checked button's position in the radio group,
 * so the layout's button order must match the codes 0 to 7 that onCreate maps back to buttons.
 */
package com.bradero.tasker.eventplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.ids.IntegerIds;
import com.alralio.ids.LayoutIds;
import com.alralio.ids.StringResources;
import com.alralio.ids.ViewIds;
import com.bradero.appwidget.QuickRulePickerFragment;
import com.bradero.db.RulesListCallback;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.tasker.AbstractPluginActivity;
import com.bradero.tasker.BundleValidator;
import com.bradero.tasker.PluginBundleManager;
import com.bradero.utils.AndroidUtils;

import java.util.List;

/**
 * This Activity provides the user interface for editing the alarm event plugin used by Tasker.
 *
 * <p/>
 * This Activity sets its result to {@link Activity#RESULT_OK} together with a bundle that can be
 * evaluated by {@link QueryReceiver}.
 */
public final class EditAlarmEventTaskerPluginActivity extends AbstractPluginActivity implements RulesListCallback {

	QuickRulePickerFragment rulePickerFragment;
	CheckBox restrictCheckBox;
	RadioGroup actionRadioGroup;
	/**
	 * Filled from the forwarded bundle in onCreate or by onRulesLoaded, and passed as-is to
	 * buildBundle in finish, so it can still be null there.
	 */
	private long[] selectedRuleIds;
	String blurb = "";
	/**
	 * Set only by onRulesLoaded; with the restriction checked, finish saves only once this is
	 * non-null, and the blurb code reads its size.
	 */
	private List<Rule> selectedRules;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BundleValidator.hasValidExtras(this.getIntent());

		final Bundle forwardedBundle = getIntent().getBundleExtra(
				"com.twofortyfouram.locale.intent.extra.BUNDLE");
		/*
		 * The bundle in an Intent passed to an Activity should always be
		 * checked to make sure that it is not corrupted. If it is corrupted,
		 * then the data that was put into it cannot be trusted.
		 */
		BundleValidator.clearIfCorrupt(forwardedBundle);
		setContentView(LayoutIds.activity_tasker_event_plugin);
		actionRadioGroup = (RadioGroup) findViewById(ViewIds.radioAction);
		this.restrictCheckBox = (CheckBox) findViewById(ViewIds.restrict_alarm);
		restrictCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateRulePicker(restrictCheckBox.isChecked());
			}
		});
		this.rulePickerFragment = (QuickRulePickerFragment) getSupportFragmentManager()
				.findFragmentById(ViewIds.pick_rule_fragment);

		// The picker allows several rules but starts disabled through updateRulePicker(false)
		// until the checkbox or a restored bundle turns the restriction on.
		rulePickerFragment.setShowNextRule(false);
		rulePickerFragment.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE, false);
		updateRulePicker(false);
		/*
		 * if savedInstanceState is null, then this Activity has been launched
		 * for the first time (rather than being re-created due to a
		 * configuration change.
		 */
		if (savedInstanceState == null
				&& PluginBundleManager.isBundleValid(forwardedBundle, this)) {
			// Only the ids are restored here; selectedRules stays null until onRulesLoaded
			// delivers rules.
			selectedRuleIds = PluginBundleManager.getRuleIds(forwardedBundle);
			rulePickerFragment.setCheckedIds(selectedRuleIds);

			boolean restrict = forwardedBundle.getBoolean("com.bradero.extra.STRING_RESTRICT_RULE_ID", false);
			restrictCheckBox.setChecked(restrict);
			updateRulePicker(restrict);

			// getInt returns 0 when the key is absent, which selects the trigger button; a value
			// outside 0 to 7 leaves the group unchanged.
			final int intForwardedBundle = forwardedBundle
					.getInt("com.bradero.extra.STRING_ACTION");
			if (intForwardedBundle == 0) {
				actionRadioGroup.check(ViewIds.radioTrigger);
			} else if (intForwardedBundle == 1) {
				actionRadioGroup.check(ViewIds.radioSnooze);
			} else if (intForwardedBundle == 2) {
				actionRadioGroup.check(ViewIds.radioDismiss);
			} else if (intForwardedBundle == 3) {
				actionRadioGroup.check(ViewIds.radioSet);
			} else if (intForwardedBundle == 4) {
				actionRadioGroup.check(ViewIds.radioDisabled);
			} else if (intForwardedBundle == 5) {
				actionRadioGroup.check(ViewIds.radioEdited);
			} else if (intForwardedBundle == 6) {
				actionRadioGroup.check(ViewIds.radioWidget);
			} else if (intForwardedBundle == 7) {
				actionRadioGroup.check(ViewIds.radioEarly);
			}


		}
	}

	/**
	 * Keeps the picker's enabled state tied to the restriction flag; called on checkbox clicks, in
	 * onCreate and after state restore.
	 */
	private void updateRulePicker(boolean restricted) {
		rulePickerFragment.setPickerEnabled(restricted);
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The restored checkbox state arrives after onCreate has disabled the picker, so the
		// picker is synced again here.
		updateRulePicker(restrictCheckBox.isChecked());
	}

	@Override
	public void finish() {

		// Saves when no skip was requested and either the restriction is off or rules were loaded;
		// with the restriction on and no rules loaded, no result is set.
		if (!isDontSaveRequested()
				&& ((restrictCheckBox.isChecked() && selectedRules != null) || !restrictCheckBox.isChecked())) {
			// Position of the checked button among the group's children, e.g. the third child
			// gives 2, matching the codes read back in onCreate.
			final int alarmStatus = actionRadioGroup
					.indexOfChild(findViewById(actionRadioGroup
							.getCheckedRadioButtonId()));

			final Intent resultIntent = new Intent();

			final Bundle resultBundle = PluginBundleManager.buildBundle(
					getApplicationContext(), "", alarmStatus, selectedRuleIds);
			// Stored next to the ids so onCreate can restore the checkbox; the ids are written
			// even when the restriction is off.
			resultBundle.putBoolean("com.bradero.extra.STRING_RESTRICT_RULE_ID", restrictCheckBox.isChecked());
			resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);

			// Must run before the blurb extra is added, because it rebuilds the blurb field that
			// line reads.
			this.setTitleFromCallingPackage();
			resultIntent.putExtra(
					"com.twofortyfouram.locale.intent.extra.BLURB",
					truncateBlurb(getApplicationContext(), blurb));

			setResult(Activity.RESULT_OK, resultIntent);
		}

		super.finish();
	}

	/**
	 * @param context
	 *            Application context.
	 * @param input
	 *            String to check.
	 * @return {@code input}, truncated to the maximum blurb length if
	 *         necessary.
	 */
	static String truncateBlurb(final Context context, final String input) {
		// The limit comes from an integer resource; with a limit of 60, a 75-character blurb keeps
		// its first 60 characters.
		final int max = context.getResources().getInteger(
				IntegerIds.twofortyfouram_locale_maximum_blurb_length);

		if (input.length() > max) {
			return input.substring(0, max);
		}

		return input;
	}

	/**
	 * @see
	 * com.bradero.db.RulesListCallback#onRulesLoaded(java.util.List)
	 */
	@Override
	public void onRulesLoaded(List<Rule> rules) {
		// A null or empty list leaves the previous selection in place, so the ids are not cleared
		// by an empty callback.
		if (rules != null && rules.size() > 0) {
			selectedRules = rules;
			selectedRuleIds = new long[rules.size()];

			for (int i = 0; i < rules.size(); i++) {
				selectedRuleIds[i] = selectedRules.get(i).getId();
			}
		}
	}

	/**
	 * Builds the blurb from the selected event and, if restricted, the
	 * selected rules.
	 */
	private void setTitleFromCallingPackage() {
		final int alarmStatus = actionRadioGroup
				.indexOfChild(findViewById(actionRadioGroup
						.getCheckedRadioButtonId()));

		StringBuilder sb = new StringBuilder();

		sb.append(getActionLabel(alarmStatus));

		if (restrictCheckBox.isChecked()) {
			sb.append(": ");

			// Safe to read only because finish calls this with the restriction checked just when
			// selectedRules is non-null.
			if (selectedRules.size() == 1) {
				Rule rule = selectedRules.get(0);
				// For one rule with a time the blurb reads "<event>: <time> | <alarm label> |
				// <time type name>", the alarm label part appearing only when non-empty.
				if (rule.hasTime()) {
					// append alarm time
					sb.append(DeviceUtils.getTimeFormat(this).format(rule.getTimeProperties().getStartTime().toDate()));

					// Append alarm label from ActionAlarm
					if (rule.hasActionType(ActionType.ALARM)) {
						// This cast is reached only after hasActionType(ActionType.ALARM)
						// returned true for this rule.
						String label2 = ((ActionAlarm) rule.findAction(ActionType.ALARM)).label2;
						if (!TextUtils.isEmpty(label2)) {
							sb.append(" | " + label2);
						}
					}

					// append time description
					sb.append(" | " + rule.getTimeProperties().getTypeName());
				} else {
					sb.append(rule.getActionsDescription());
				}
			} else {
				// With several rules only a localized count is shown, e.g. three selected rules
				// give the count form for 3.
				sb.append(AndroidUtils.getLocalizedFormattedString(this, StringResources.rules_selected, StringResources.alarms_selected, selectedRules.size()));
			}
		}

		blurb = sb.toString();
	}

	/**
	 * Maps the radio index 0 to 7 to a label string; any other index returns null, which the
	 * StringBuilder appends as the text "null".
	 */
	private String getActionLabel(int alarmStatus) {
		String actionLable = null;

		if (alarmStatus == 0) {
			actionLable = this.getString(StringResources.tasker_alarm_trigger);
		} else if (alarmStatus == 1) {
			actionLable = this.getString(StringResources.tasker_alarm_snooze);
		} else if (alarmStatus == 2) {
			actionLable = this.getString(StringResources.tasker_alarm_dismiss);
		} else if (alarmStatus == 3) {
			actionLable = this.getString(StringResources.tasker_alarm_set);
		} else if (alarmStatus == 4) {
			actionLable = this.getString(StringResources.tasker_alarm_disabled);
		} else if (alarmStatus == 5) {
			actionLable = this.getString(StringResources.tasker_alarm_edited);
		} else if (alarmStatus == 6) {
			actionLable = this.getString(StringResources.tasker_widget_clicked);
		} else if (alarmStatus == 7) {
			actionLable = this.getString(StringResources.tasker_early_notification);
		}

		return actionLable;
	}
}
