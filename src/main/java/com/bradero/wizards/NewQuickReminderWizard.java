package com.bradero.wizards;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alralio.commons.UiHelper;
import com.alralio.commons.model.Choice;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.FilterQueryListener;
import com.alralio.commons.ui2.WizardModel;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.model.triggers.TriggerType;

import java.util.List;

/**
 * Wizard that saves a quick rule whose RuleType comes from the choice stored in a step.
 */
public class NewQuickReminderWizard extends AbstractAddWizard implements FilterAware {


    @Override
    protected WizardModel createPresenter() {
        final WizardModel presenter = new QuickRuleChoiceStep(this);
        presenter.addFilterAware(this);
        return presenter;
    }

    @Override
    public void onFilterChanged(FilterQueryListener listener) {
        listener.onFilterQuery(App.getDatabase().getReminderFilterProvider());
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The chosen type's own items replace the type list, as NewQuickRuleWizard.applyRule
        // replaces its shown step.
        if (currentFragment != null && steps.size() > 1) {
            currentFragment = steps.get(1).createFragment();
            getSupportFragmentManager().beginTransaction().replace(ResourceIds.fragment_container, currentFragment, "fragment_tag").commit();
        }
    }

    @Override
    public void save() {
        // The chosen type's items must be valid too (a location reminder needs its place), or
        // Save is refused as the menu refuses an invalid first step.
        if (steps.size() > 1 && !steps.get(1).isValid()) {
            UiHelper.showLongToast(getString(StringResources.alert_cannot_save), this);
        } else {
            super.save();
        }
    }

    @Override
    protected void insertRule(final int position) {

        final List<WizardStep> steps = this.presenter.getSteps();



        // The position from save() is 1 when the model is valid and 0 otherwise, and it is used
        // directly as a step index. That step must hold a "choice" Parcelable whose id maps to a
        // RuleType.
        final WizardStep step = steps.get(position);
        final Bundle arguments = step.getArguments();

        final Parcelable choiceParcel = arguments.getParcelable("choice");
        final Choice choice = (Choice)choiceParcel;


        final QuickRuleType ruleType = QuickRuleType.fromId(choice.getId());
        final QuickRule rule = QuickRule.createQuickRule(ruleType);

        // Unlike the alarm wizard, this passes the same position to applySteps without shifting
        // it.
        rule.applyItemValues(steps, position);

        App.getDatabase().saveRule(rule);

        // These are the same result extras as the alarm wizard, so the caller can read both
        // wizards the same way.
        final Intent data = new Intent();
        data.putExtra("insertedRule", rule.getQuickRuleType().getId());
        data.putExtra("hasNotificationCondition", rule.hasTrigger(TriggerType.NOTIFICATION_RECEIVED));
        setResult(RESULT_OK, data);



        final String message = getString(StringResources.alert_reminder_inserted);

        AlertDialogs.showNotice(message, this);

        finish();

    }







}
