/*
 * Lets the user pick rules, one of six operations, an optional variable name that replaces the
 * fixed rule choice, and an alarm label, and hands them back to the calling app as a result bundle
 * plus a short blurb. onCreate binds the views and, on first launch only, restores them from the
 * forwarded bundle; onRulesLoaded, the RulesListCallback method, stores the chosen rules and their
 * ids in the rules and ruleIds fields. finish() reads that shared state, calls updateBlurb to fill
 * the blurb field, and then truncateBlurb, in that order, before setting the result. An invalid
 * variable name keeps the activity open instead of closing it.
 */
package com.bradero.tasker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.ids.IntegerIds;
import com.alralio.ids.LayoutIds;
import com.alralio.ids.StringResources;
import com.alralio.ids.ViewIds;
import com.bradero.appwidget.QuickRulePickerFragment;
import com.bradero.db.RulesListCallback;
import com.bradero.main.App;
import com.bradero.main.AlertDialogs;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.ui.OnCheckedChangeListener;
import com.bradero.ui.SingleChoiceGroup;
import com.bradero.utils.ResourceUtils;

import java.util.List;

/**
 * This is the "edit" activity for the Tasker plug-in: it picks the rules and
 * the operation to perform on them.
 */
public final class EditActivity extends AbstractPluginActivity implements RulesListCallback
{

    /**
     * Checkbox to control whether this plugin is only valid for the rule id
     * specified by {@link #ruleNameField}.
     */
    CheckBox alarmCheckBox;

    /**
     * EditText for the rule id input by the user.
     */
    EditText ruleNameField;

    /**
     * Fragment from the layout that lists rules; its choice mode follows the selected operation
     * and it is disabled while alarmCheckBox is checked.
     */
    QuickRulePickerFragment rulePicker;

    /**
     * Radio buttons for the operation to perform on the selected rules.
     */
    SingleChoiceGroup actionRadioGroup;

    /**
     * The currently selected rules.
     */
    private List<Rule> rules;

    /**
     * Saves the state of the selected rules (never null);
     */
    long[] ruleIds = new long[0];

    /**
     * Filled by updateBlurb just before finish() reads it, so it reflects the state at the moment
     * of saving.
     */
    String blurb = "";

    /**
     * Alarm label sent in the bundle; it is shown only when the rules load while "run" is
     * selected, and for a single alarm rule it is also written back to that rule.
     */
    private EditText alarmLabelField;

    /**
     * Called when the activity is starting.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        BundleValidator.hasValidExtras(getIntent());

        // Keeps the soft keyboard closed when the screen opens, even though it has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        /*
         * The Bundle with the plug-in's previous state, if any.
         */
        final Bundle forwardedBundle = getIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        BundleValidator.clearIfCorrupt(forwardedBundle);

        setContentView(LayoutIds.activity_tasker_pick_alarm);

        alarmCheckBox = (CheckBox) findViewById(ViewIds.check_alarm_id);
        // A click listener rather than a change listener, so the setChecked call during restore
        // below does not clear the restored name.
        alarmCheckBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Checking the box disables the picker, because the variable name then decides the
                // rule instead.
                setRulePickerEnabled(alarmCheckBox.isChecked());

                if (!alarmCheckBox.isChecked())
                {
                    // Unchecking clears the name so an old variable is not saved with a fixed rule
                    // choice.
                    ruleNameField.setText("");
                }
            }
        });

        ruleNameField = (EditText) findViewById(ViewIds.rule_id);

        // The button order gives the operation indices 0 to 5 (toggle, enable, disable, run, skip,
        // delete) that the switch below, getActionLabel and the saved STRING_ACTION value all use.
        actionRadioGroup = new SingleChoiceGroup(findViewById(ViewIds.radioAction),
                                                 ViewIds.radioToggle,
                                                 ViewIds.radioEnable,
                                                 ViewIds.radioDisable,
                                                 ViewIds.radioRun,
                                                 ViewIds.radioSkip,
                                                 ViewIds.radioDelete);

        alarmLabelField = (EditText) findViewById(android.R.id.text1);

        rulePicker = (QuickRulePickerFragment) getSupportFragmentManager().findFragmentById(ViewIds.pick_rule_fragment);
        rulePicker.setShowNextRule(true);

        // -1 stands for no restored operation; it also seeds previousAction in the listener below.
        int initialAction = -1;

        if (null == savedInstanceState)
        {
            /*
             * Only restore from the forwarded Bundle on the first launch.
             */
            if (PluginBundleManager.isBundleValid(forwardedBundle, this))
            {
                // Updating Rule
                ruleIds = PluginBundleManager.getRuleIds(forwardedBundle);
                rulePicker.setCheckedIds(ruleIds);
                // The restore reads the same keys that finish() writes, so a round trip keeps the
                // name, restriction flag, label and operation.
                ruleNameField.setText(forwardedBundle.getString("com.bradero.extra.STRING_RESTRICT_RULE_ID_NAME"));
                boolean hasRestrictivePluginNameTrigger = forwardedBundle.getBoolean("com.bradero.extra.STRING_RESTRICT_RULE_ID", false);
                alarmCheckBox.setChecked(hasRestrictivePluginNameTrigger);
                setRulePickerEnabled(hasRestrictivePluginNameTrigger);
                alarmLabelField.setText(forwardedBundle.getString("com.bradero.extra.STRING_ALARM_LABEL"));
                initialAction = forwardedBundle.getInt("com.bradero.extra.STRING_ACTION");

                switch (initialAction)
                {
                    case 0:
                        actionRadioGroup.check(ViewIds.radioToggle);
                        break;
                    case 1:
                        actionRadioGroup.check(ViewIds.radioEnable);
                        break;
                    case 2:
                        actionRadioGroup.check(ViewIds.radioDisable);
                        break;
                    case 3:
                        actionRadioGroup.check(ViewIds.radioRun);
                        // Run works on one rule, so the picker starts in single choice; the second
                        // argument here is false, while a user switch to run passes true.
                        rulePicker.setChoiceMode(ListView.CHOICE_MODE_SINGLE, false);
                        break;
                    case 4:
                        actionRadioGroup.check(ViewIds.radioSkip);
                        break;
                    case 5:
                        actionRadioGroup.check(ViewIds.radioDelete);
                        break;
                }
            }
            else
            {
                // With no valid saved state the picker is enabled, since setRulePickerEnabled
                // inverts its argument.
                setRulePickerEnabled(false);
            }
        }

        // The listener below needs a final copy because initialAction is reassigned above.
        final int fixedInitialAction = initialAction;
        actionRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            // Remembers the last operation so the picker is told when it leaves single choice; for
            // example run (3) to enable (1) passes true, while enable to disable passes false.
            int previousAction = fixedInitialAction;

            @Override
            public void onCheckedChanged(final SingleChoiceGroup group, final int checkedId)
            {
                int currentAction = getSelectedAction();

                // "run" works on a single rule, the other operations on several
                if (currentAction == 3)
                {
                    rulePicker.setChoiceMode(ListView.CHOICE_MODE_SINGLE, true);
                }
                else
                {
                    rulePicker.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE, previousAction == 3);
                }

                previousAction = currentAction;
            }
        });
    }

    private void setRulePickerEnabled(boolean enabled)
    {
        // Inverted on purpose: true here means the variable name is in use, so the picker is
        // switched off.
        rulePicker.setPickerEnabled(!enabled);
    }

    final int getSelectedAction()
    {
        // Turns the checked button id into its position in the group, the operation index used
        // throughout.
        return actionRadioGroup.indexOfButton(findViewById(actionRadioGroup.getCheckedId()));
    }

    @Override
    public void finish()
    {
        // Because && binds tighter than ||, a result is set when rules are picked and the box is
        // unchecked, or when the box is checked and the name is a valid variable; for example, box
        // checked with a valid name and no rules still saves.
        if (!isDontSaveRequested() && (rules != null && rules.size() > 0 && !alarmCheckBox.isChecked() || alarmCheckBox.isChecked() && TaskerInputValidator.isValidVariable(ruleNameField.getText()
                                                                                                                                                                                   .toString())))
        {
            final int action = getSelectedAction();

            /*
             * If the dialog can be saved, build the resulting BUNDLE and
             * BLURB.
             */
            final Intent resultIntent = new Intent();

            // ruleIds comes from the last onRulesLoaded call or the restored bundle, and is an
            // empty array if neither ran.
            final Bundle resultBundle = PluginBundleManager.buildBundle(getApplicationContext(),
                                                                        alarmLabelField.getText().toString(),
                                                                        action,
                                                                        ruleIds);

            // Marks the bundle with the fire action for running an operation on rules.
            resultBundle.putString("com.bradero.extra_fire_action", "com.bradero.fire_action_run_operation");

            resultBundle.putBoolean("com.bradero.extra.STRING_RESTRICT_RULE_ID", alarmCheckBox.isChecked());

            resultBundle.putString("com.bradero.extra.STRING_RESTRICT_RULE_ID_NAME", ruleNameField.getText()
                                                                                                               .toString());

            // When Tasker is the caller, it is told to replace variables inside the label and the
            // rule name values before firing.
            if (TaskerPlugin.isCalledFromTasker(this))
            {
                TaskerPlugin.setVariableReplaceKeys(resultBundle,
                                                    new String[] {"com.bradero.extra.STRING_ALARM_LABEL",
                                                            "com.bradero.extra.STRING_RESTRICT_RULE_ID_NAME"});
            }

            resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE",
                                  resultBundle);

            // Must run before the blurb is put into the intent, since it rebuilds the blurb field.
            updateBlurb();

            resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB",
                                  truncateBlurb(getApplicationContext(),
                                                blurb));

            setResult(Activity.RESULT_OK,
                      resultIntent);
        }

        // A checked box with an invalid name shows a message and skips super.finish(), so the user
        // stays on the screen to fix it; after "don't save" the activity always closes.
        if (!isDontSaveRequested() && alarmCheckBox.isChecked() && !TaskerInputValidator.isValidVariable(ruleNameField.getText().toString()))
        {
            AlertDialogs.showMessage(getString(StringResources.tasker_alert_variable_not_valid, ruleNameField.getText().toString()), this);
        }
        else
        {
            super.finish();
        }
    }

    /**
     * @param context
     *            Application context.
     * @param unencryptedBlurb
     *            The blurb, which may be longer than the maximum length.
     * @return The blurb cut to the maximum blurb length.
     */
    static String truncateBlurb(final Context context, final String unencryptedBlurb)
    {
        // The limit comes from an integer resource, not from this class.
        final int maxBlurbLength = context.getResources().getInteger(IntegerIds.twofortyfouram_locale_maximum_blurb_length);

        /*
         * If the blurb is too long, truncate it.
         */
        if (unencryptedBlurb.length() > maxBlurbLength)
        {
            // For example, with a limit of 60 a 75-character blurb keeps its first 60 characters.
            return unencryptedBlurb.substring(0, maxBlurbLength);
        }

        return unencryptedBlurb;

    }

    @Override
    public void onRulesLoaded(List<Rule> rules)
    {
        this.rules = rules;
        // The ids are rebuilt in list order; an empty list gives an empty array.
        this.ruleIds = new long[rules.size()];
        for (int i = 0; i < rules.size(); i++)
        {
            ruleIds[i] = this.rules.get(i).getId();
        }

        // Label visibility follows the operation selected when the rules arrive; only "run" shows
        // it.
        if (getSelectedAction() == 3)
        {
            alarmLabelField.setVisibility(View.VISIBLE);
        }
        else
        {
            alarmLabelField.setVisibility(View.GONE);
        }

        // A single rule with an alarm action preloads its current label, which updateBlurb later
        // compares against.
        if (rules.size() == 1)
        {
            Rule rule = rules.get(0);
            if (rule.hasActionType(ActionType.ALARM))
            {
                ActionAlarm action = (ActionAlarm) rule.findAction(ActionType.ALARM);
                alarmLabelField.setText(action.label2);
            }
        }
    }

    private void updateBlurb()
    {
        // store an edited alarm label on the rule itself
        if (rules != null && getSelectedAction() == 3 && rules.size() == 1 && rules.get(0).hasActionType(ActionType.ALARM))
        {
            Rule rule = rules.get(0);
            ActionAlarm action = (ActionAlarm) rule.findAction(ActionType.ALARM);
            String label = alarmLabelField.getText().toString();
            if (!label.equals(action.label2))
            {
                action.label2 = label;
                App.getDataManager().insertRuleWithCallback(rule, null);
            }
        }

        int actionIndex = actionRadioGroup.indexOfButton(findViewById(actionRadioGroup.getCheckedId()));
        StringBuilder sb = new StringBuilder();
        // The blurb starts with the operation name, such as "<label>: ".
        sb.append(getActionLabel(actionIndex) + ": ");
        // The text after the prefix is the variable name when the box is checked, otherwise
        // details of a single rule, otherwise a count of the selected rules.
        if (alarmCheckBox.isChecked())
        {
            sb.append(ruleNameField.getText().toString());
        }
        else if (rules.size() == 1)
        {
            Rule rule = rules.get(0);
            if (rule.hasTime())
            {
                // A timed rule shows its start time in the device's time format, then the label if
                // it has an alarm action, then its time type, joined by " | ".
                sb.append(DeviceUtils.getTimeFormat(this).format(rule.getTimeProperties().getStartTime().toDate()));

                if (rule.hasActionType(ActionType.ALARM))
                {
                    String label = alarmLabelField.getText().toString();
                    if (!TextUtils.isEmpty(label))
                    {
                        sb.append(" | " + label);
                    }
                }

                sb.append(" | " + rule.getTimeProperties().getTypeName());
            }
            else
            {
                // Rules without a time are described by their actions instead.
                sb.append(rule.getActionsDescription());
            }
        }
        else
        {
            // The count is passed with two string resources, one for rules and one for alarms.
            sb.append(ResourceUtils.getSelectionText(this,
                                              StringResources.rules_selected,
                                              StringResources.alarms_selected,
                                              new Object[] {rules.size()}));
        }

        blurb = sb.toString();
    }

    private String getActionLabel(int action)
    {
        // Maps the indices 0 to 5 to their display strings; any other index yields null.
        return action == 0 ? getString(StringResources.tasker_rule_toggle_status)
                : action == 1 ? getString(StringResources.tasker_rule_enable)
                        : action == 2 ? getString(StringResources.tasker_rule_disable)
                                : action == 3 ? getString(StringResources.tasker_rule_run)
                                        : action == 4 ? getString(StringResources.rule_actionbar_skip)
                                                : action == 5 ? getString(StringResources.rule_actionbar_delete) : null;
    }
}
