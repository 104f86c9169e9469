package com.bradero.main;

import com.bradero.model.Rule;
import com.bradero.utils.ServiceLauncher;

class RuleListActivity$8 implements com.a.a.c.a_2 {
    final RuleListActivity activity;
    final Rule rule;

    RuleListActivity$8(RuleListActivity activity, Rule rule) {
        this.activity = activity;
        this.rule = rule;
    }

    @Override
    public void a(com.a.a.n snackbar) {
        // Opens the editor for the rule that was just inserted.
        ServiceLauncher.editRule(this.activity, this.rule);
    }
}
