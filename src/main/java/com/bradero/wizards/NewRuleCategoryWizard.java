/*
 * Reuses the quick-rule wizard activity for a category: the model is a CategoryWizardStep, the
 * action bar color follows the rule's category id, and the category reload on resume is switched
 * off.
 */
package com.bradero.wizards;

import android.os.Bundle;

import com.alralio.commons.ui2.WizardModel;

public class NewRuleCategoryWizard extends NewQuickRuleWizard {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Open the step of the edited category
        this.setActionBarColor(presenter2.getRule().getCategory().getId());
    }

    @Override
    protected WizardModel createPresenter() {
        // Unlike the parent, selectedCategory is not read from the loaded rule here.
        presenter2 = new CategoryWizardStep(this, getIntent());
        presenter2.addFilterAware(this);
        return presenter2;
    }

    @Override
    protected void registerToastReceiver() {
        // Do nothing here
    }
}
