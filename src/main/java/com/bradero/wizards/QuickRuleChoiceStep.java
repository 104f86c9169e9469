/*
 * Builds a one-step wizard model offering a single choice between the quick reminder and quick
 * location reminder types. Types whose priority exceeds the SDK version are left out. Each
 * remaining type becomes a Choice with its id, title, description and dark icon, stored through
 * setPosition, and carries as sub-steps the wizard items of a newly created QuickRule of that
 * type.
 */
package com.bradero.wizards;

import android.content.Context;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui2.WizardModel;
import com.alralio.commons.ui.base.SingleChoiceStep;
import com.alralio.commons.ui.base.StepList;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.utils.UiUtils;

public class QuickRuleChoiceStep extends WizardModel {

    public QuickRuleChoiceStep(Context context) {
        super(context);
    }

    @Override
    protected StepList createStepList() {
        StepList list = new StepList();
        final String wizardTitle = App.getContext().getString(StringResources.wizard_quick_rule_title);
        SingleChoiceStep choiceStep = new SingleChoiceStep(this, wizardTitle);
        choiceStep.setCompleted(true);
        choiceStep.setLabel(wizardTitle);
        choiceStep.setRequired(true);
        // Build the choices
        for (QuickRuleType type2 : new QuickRuleType[]{QuickRuleType.QUICK_REMINDER, QuickRuleType.QUICK_LOCATION_REMINDER}) {
            // A type's priority acts as its minimum SDK level, e.g. priority 21 on SDK 19 leaves
            // the type out.
            if (UiUtils.SDK_VERSION < type2.getPriority()) {
                continue;
            }
            //  Build item based on type
            Choice choice = new Choice(type2.getId(), type2.getItemTitle());
            choice.setSubtitle(type2.getItemDescription());
            choice.setPosition(type2.getDarkIcon());
            // Only offer types whose rule provides wizard steps
            QuickRule quickStep = QuickRule.createQuickRule(type2);
            // Types whose rule yields no wizard items are dropped; the items attached come from a
            // second, separate call.
            if (quickStep.createWizardItems(this, this, false, null, null) != null) {
                choiceStep.addChoice(choice, quickStep.createWizardItems(this, this, false, null, null));
            }
        }
        list.add(choiceStep);
        return list;
    }

    @Override
    public Boolean validate() {
        return false;
    }
}
