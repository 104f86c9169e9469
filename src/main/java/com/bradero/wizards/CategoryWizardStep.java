/*
 * A QuickRuleWizardStep variant whose new rules are created from the alarm-category quick rule
 * type and whose wizard state is stored under its own key.
 */
package com.bradero.wizards;

import android.content.Context;
import android.content.Intent;

import com.bradero.model.QuickRuleType;

public class CategoryWizardStep extends QuickRuleWizardStep {

    public CategoryWizardStep(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    public String getStateKey() {
        return "category_model";
    }

    @Override
    protected QuickRuleType getCategoryType() {
        return QuickRuleType.ALARM_CATEGORY;
    }
}
