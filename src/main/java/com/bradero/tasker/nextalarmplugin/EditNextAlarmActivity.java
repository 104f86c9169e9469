package com.bradero.tasker.nextalarmplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alralio.ids.IntegerIds;
import com.alralio.ids.LayoutIds;
import com.alralio.ids.StringResources;
import com.alralio.ids.ViewIds;
import com.bradero.appwidget.QuickRulePickerFragment;
import com.bradero.db.RulesListCallback;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Rule;
import com.bradero.tasker.AbstractPluginActivity;
import com.bradero.tasker.BundleValidator;
import com.bradero.tasker.PluginBundleManager;
import com.bradero.tasker.TaskerPlugin;

import java.util.List;

/**
 * This Activity provides the user interface for editing the next alarm plugin used by Tasker.
 *
 * <p/>
 * This Activity sets its result to {@link Activity#RESULT_OK} together with a bundle describing
 * the selected rule, label and action.
 */
public final class EditNextAlarmActivity extends AbstractPluginActivity implements RulesListCallback {

	private QuickRulePickerFragment rulePickerFragment;
	private EditText label;
	RadioGroup actionRadioGroup;
	private long[] selectedRuleIds;
	String blurb = "";
	private List<Rule> selectedRules;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BundleValidator.hasValidExtras(this.getIntent());

		final Bundle forwardedBundle = getIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
		/*
		 * The bundle in an Intent passed to an Activity should always be checked to make sure that it is not corrupted. If it is corrupted, then the data that was put into it cannot be trusted.
		 */
		BundleValidator.clearIfCorrupt(forwardedBundle);

		setContentView(LayoutIds.activity_tasker_next_alarm);

		actionRadioGroup = (RadioGroup) findViewById(ViewIds.radioAction);
		label = (EditText) findViewById(android.R.id.text1);
		this.rulePickerFragment = (QuickRulePickerFragment) getSupportFragmentManager()
				.findFragmentById(ViewIds.pick_rule_fragment);

		// Unlike the event plugin, the picker shows the next-rule entry here.
		rulePickerFragment.setShowNextRule(true);
		// Single item selection
		rulePickerFragment.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE, false);

		/*
		 * if savedInstanceState is null, then this Activity has been launched for the first time (rather than being re-created due to a configuration change.
		 */
		if (savedInstanceState == null && PluginBundleManager.isBundleValid(forwardedBundle, this)) {
			selectedRuleIds = PluginBundleManager.getRuleIds(forwardedBundle);
			rulePickerFragment.setCheckedIds(selectedRuleIds);

			// A missing label key leaves the field empty.
			label.setText(forwardedBundle.getString("com.bradero.extra.STRING_ALARM_LABEL"));

			final int intFiredAction = forwardedBundle
					.getInt("com.bradero.extra.STRING_ACTION");
			if (intFiredAction == 0) {
				actionRadioGroup.check(ViewIds.radioTimeMilli);
			} else if (intFiredAction == 1) {
				actionRadioGroup.check(ViewIds.radioTimeString);
			} else if (intFiredAction == 2) {
				actionRadioGroup.check(ViewIds.radioRuleId);
			}


		}
	}

	@Override
	public void finish() {

		// Unlike the event plugin there is no restriction option. A rule must be selected, or no
		// OK result is set.
		if (!isDontSaveRequested() && selectedRuleIds != null && selectedRuleIds.length > 0) {
			// The action code is the checked button's position in the radio group. Codes 0–2 must
			// follow the layout's child order, as in onCreate and getActionLabel.
			final int appIndex = actionRadioGroup
					.indexOfChild(findViewById(actionRadioGroup
							.getCheckedRadioButtonId()));

			final Intent resultIntent = new Intent();

			final String labelIn = label.getText().toString();

			final Bundle resultBundle = PluginBundleManager.buildBundle(getApplicationContext(), labelIn, appIndex, selectedRuleIds);
			// A fixed fire-action extra is added on top of what buildBundle produces.
			resultBundle.putString("com.bradero.extra_fire_action", "com.bradero.fire_action_set_variable");
			resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);

			buildBlurb();
			resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", truncateBlurb(getApplicationContext(), blurb));

			// Request a timeout from hosts that support synchronous execution
			if (TaskerPlugin.hasFlag32(getIntent().getExtras())) {
				App.log("EditNextAlarmActivity - hostSupportsSynchronousExecution()", LogType.LOG_TYPE_I);
				TaskerPlugin.setRequestedTimeout(resultIntent, 3000);
			}

			setResult(Activity.RESULT_OK, resultIntent);
		}

		super.finish();
	}

	/**
	 * @param context Application context.
	 * @param input   String to check.
	 * @return {@code input}, truncated to the maximum blurb length if necessary.
	 */
	static String truncateBlurb(final Context context, final String input) {
		final int max = context.getResources().getInteger(
				IntegerIds.twofortyfouram_locale_maximum_blurb_length);

		// For example, with a maximum of 60 and a 75-character input, the first 60 characters are
		// returned.
		if (input.length() > max) {
			return input.substring(0, max);
		}

		return input;
	}

	/**
	 * Builds the blurb from the alarm label and the selected action.
	 */
	private void buildBlurb() {
		final int appIndex = actionRadioGroup
				.indexOfChild(findViewById(actionRadioGroup
						.getCheckedRadioButtonId()));

		// For example, the label "Work" gives "Work: <action label>". An empty label gives ":
		// <action label>" before truncation.
		blurb = label.getText() + ": " + getActionLabel(appIndex);
	}

	/**
	 * Returns null for any index outside 0–2.
	 */
	private String getActionLabel(int actionIndex) {
		String actionLable = null;

		if (actionIndex == 0) {
			actionLable = this.getString(StringResources.tasker_set_time_milli);
		} else if (actionIndex == 1) {
			actionLable = this.getString(StringResources.tasker_set_time_string);
		} else if (actionIndex == 2) {
			actionLable = this.getString(StringResources.tasker_set_next_alarm_id);
		}

		return actionLable;
	}

	/**
	 * @see com.bradero.db.RulesListCallback#onRulesLoaded(java.util.List)
	 */
	@Override
	public void onRulesLoaded(List<Rule> rules) {
		// A null or empty list is ignored, keeping the previous selection.
		if (rules != null && rules.size() > 0) {
			selectedRules = rules;
			selectedRuleIds = new long[rules.size()];

			for (int i = 0; i < rules.size(); i++) {
				selectedRuleIds[i] = selectedRules.get(i).getId();
			}
		}
	}
}
