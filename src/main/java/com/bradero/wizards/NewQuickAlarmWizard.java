package com.bradero.wizards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.commons.model.Choice;
import com.alralio.commons.task.BackgroundTask;
import com.alralio.commons.task.TaskCallback;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.FilterQueryListener;
import com.alralio.commons.ui2.WizardModel;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.fragments.ChoiceCallbacks;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Wizard that saves a QUICK_ALARM rule. A category picked from the choice list overrides the
 * category of the presenter's rule.
 */
public class NewQuickAlarmWizard extends AbstractAddWizard implements FilterAware, ChoiceCallbacks {

    private QuickAlarmWizardStep alarmPresenter;
    AlarmCategory category;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In skip-UI mode the rule is saved at once, with position 0 passed to insertRule.
        // insertRule ends in finish(), which the no-display theme requires.
        if (((QuickAlarmWizardStep) this.presenter).skipUi) {
            insertRule(0);
        }
    }

    @Override
    protected WizardModel createPresenter() {
        // The presenter is also kept as alarmPresenter, so insertRule can read its rule without a
        // cast.
        this.alarmPresenter = new QuickAlarmWizardStep(this, getIntent());
        this.alarmPresenter.addFilterAware(this);
        return this.alarmPresenter;
    }

    @Override
    public void onFilterChanged(FilterQueryListener listener) {
        listener.onFilterQuery(App.getDatabase().getReminderFilterProvider());
    }

    @Override
    protected void insertRule(int position) {
        final List<WizardStep> steps = this.presenter.getSteps();

        int intentResult;

        final QuickRule rule = QuickRule.createQuickRule(QuickRuleType.QUICK_ALARM);
        // category stays null until the background lookup of a selected choice completes. Until
        // then, the presenter's rule category is used.
        rule.setRuleCategory(category == null ? this.alarmPresenter.getRule().getRuleCategory() : category);

        // The position is shifted down by one. A valid save() passes 1, so applySteps gets 0; the
        // skip-UI path passes 0, so applySteps gets -1.
        rule.applyItemValues(steps, position - 1);
        App.getDatabase().saveRule(rule);
        intentResult = RESULT_OK;

        final Intent data = new Intent();
        data.putExtra("insertedRule", rule.getQuickRuleType().getId());
        data.putExtra("hasNotificationCondition", rule.hasTrigger(TriggerType.NOTIFICATION_RECEIVED));
        setResult(intentResult, data);


        // The notice shows the relative day and the alarm time in the device's time format.
        final DateTime alarmTime = rule.getTimeProperties().getStartTime();
        final String message = getString(StringResources.alert_alarm_inserted,
                AlarmDisplayUtils.formatRelativeDay(this, alarmTime), DeviceUtils.getTimeFormat(this).format(alarmTime.toDate()));

        AlertDialogs.showNotice(message, this);

        finish();

    }

    @Override
    public void onChoiceSelected(Fragment fragment, final Choice choice) {
        // The lookup runs off the main thread and onComplete does nothing. A save made before the
        // lookup finishes keeps the presenter's category.
        App.executeTask(new BackgroundTask(new TaskCallback() {
            @Override
            public void runInBackground() {
                // The cast requires the choice id to refer to an AlarmCategory; otherwise a
                // ClassCastException is thrown.
                category = (AlarmCategory) App.getDatabase().getRule((long) choice.getId());
            }

            @Override
            public void onComplete() {

            }
        }), new Void[0]);
    }

    @Override
    public void onChoiceDeselected(Fragment fragment, Choice choice) {
        // We do not care
    }

    @Override
    public void onChoiceSelectedAt(Fragment fragment, Choice choice, int pos) {
        // We do not care
    }

}
