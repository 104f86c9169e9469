/*
 * Holds the QuickRule being created or edited and builds its wizard steps. For edit_rule_action,
 * createStepList loads the rule whose id is in the intent's data URI, builds steps from it and
 * marks the model initialized. For any other intent, it creates a rule of getCategoryType and may
 * assign a category and restrict the triggers from extras. applyRule later merges a category's
 * arguments and extras into the first step, which must be a CustomOptionsWizard.
 */
package com.bradero.wizards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alralio.commons.ui2.WizardModel;
import com.alralio.commons.ui.base.StepList;
import com.bradero.main.App;
import com.bradero.model.QuickRule;
import com.bradero.model.Rule;
import com.bradero.model.RuleCategory;
import com.bradero.model.QuickRuleType;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.triggers.Trigger;
import com.bradero.wizards.apps.CustomOptionsWizard;

import java.util.Arrays;

public class QuickRuleWizardStep extends WizardModel {

    // Rule to be created
    private QuickRule rule;

    public QuickRuleWizardStep(Context context, Intent intent) {
        super(context, intent);
    }

    public QuickRule getRule() {
        return rule;
    }

    public void applyRule(RuleCategory rule2) {
        rule.setRuleCategory(rule2);
        // Apply the category's options to the first step
        CustomOptionsWizard newCustom = rule2.resolveWizard(new CustomOptionsWizard(this, ""));
        CustomOptionsWizard custom = (CustomOptionsWizard) getSteps().get(0);
        // putAll merges, so keys from the category overwrite matching ones while the step's other
        // keys stay.
        custom.getArguments().putAll(newCustom.getArguments());
        custom.getExtras().putAll(newCustom.getExtras());
    }

    @Override
    protected StepList createStepList() {
        StepList list = new StepList();
        if (intent != null && "edit_rule_action".equals(intent.getAction())) {
            final long ruleId = Rule.getIdFromUri(intent.getData());
            rule = (QuickRule) App.getDatabase().getRule(ruleId);
            // A missing rule, or a non-composite rule without triggers, triggers onReset and
            // leaves the list empty without setting initialized.
            if (rule == null || (!rule.isComposite() && (rule.getTriggers() == null || rule.getTriggers().size() <= 0))) {
                onReset();
            } else {
                // Composite rules get no trigger restriction; others get their first trigger as
                // the only allowed and the selected trigger.
                list.addAll(Arrays.asList(rule.createWizardItems(this, this,
                        rule.isComposite() ? null : new Trigger[]{(Trigger) rule.getTriggers().get(0)},
                        !rule.isComposite() ? (Trigger) rule.getTriggers().get(0) : null)
                ));
                initialized = true;
            }
        } else {
            initialized = false;
            rule = createRule();
            Trigger[] allowedTriggers = null;
            Trigger selectedTrigger = null;

            if (intent != null && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                if (bundle.containsKey("selected_rule_category_id")) {
                    // The category id extra must refer to an AlarmCategory, given the cast.
                    AlarmCategory selectedAlarmCategory = (AlarmCategory) App.getDatabase().getRule(bundle.getLong("selected_rule_category_id"));
                    rule.setRuleCategory(selectedAlarmCategory);
                }
                if (bundle.containsKey("extra_allowed_triggers")) {
                    Parcelable[] triggersAllowed = bundle.getParcelableArray("extra_allowed_triggers");
                    // arraycopy checks each element's type, so a non-Trigger element throws
                    // ArrayStoreException; the selected trigger is read only when an allowed list
                    // is given.
                    allowedTriggers = new Trigger[triggersAllowed.length];
                    System.arraycopy(triggersAllowed, 0, allowedTriggers, 0, triggersAllowed.length);
                    selectedTrigger = (Trigger) bundle.getParcelable("extra_selected_trigger");
                }
            }
            list.addAll(Arrays.asList(rule.createWizardItems(this, this, false, allowedTriggers, selectedTrigger)));
        }

        return list;
    }

    /**
     * Subclasses change the created rule's type by overriding getCategoryType.
     */
    protected QuickRule createRule() {
        return QuickRule.createQuickRule(getCategoryType());
    }

    protected QuickRuleType getCategoryType() {
        // Default to the first configured rule type
        return (QuickRuleType) App.getConfig().getRuleTypes().get(0);
    }

    @Override
    public Boolean validate() {
        return false;
    }
}
