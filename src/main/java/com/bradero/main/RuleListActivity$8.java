package com.bradero.main;

import com.bradero.model.Rule;
import com.bradero.utils.ServiceLauncher;

class RuleListActivity$8 implements com.nispok.snackbar.listeners.ActionClickListener {
    final RuleListActivity activity;
    final Rule rule;

    RuleListActivity$8(RuleListActivity activity, Rule rule) {
        this.activity = activity;
        this.rule = rule;
    }

    @Override
    public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
        // Opens the editor for the rule that was just inserted.
        ServiceLauncher.editRule(this.activity, this.rule);
    }
}
