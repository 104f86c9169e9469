package com.bradero.main;

import android.view.View;

import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ServiceLauncher;

class RuleListActivity$11 implements View.OnClickListener {
    final RuleListActivity activity;

    RuleListActivity$11(RuleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first tap shows the tutorial and clears the flag. Passing this as the follow-up
        // makes the got-it button replay this click, which then opens the menu or the wizard.
        if (AndroidUtils.getBooleanPref("pref_show_fab_tutorial", true)) {
            AndroidUtils.putBooleanPref("pref_show_fab_tutorial", false);
            this.activity.showFabTutorial(StringResources.tutorial_seekbar_fab, this);
        } else {
            if (App.useFabMenu()) {
                this.activity.fabMenu.toggle();
            } else {
                ServiceLauncher.startQuickRuleWizard(this.activity);
            }
        }
    }
}
