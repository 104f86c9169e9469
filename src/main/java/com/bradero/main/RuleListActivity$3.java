package com.bradero.main;

import com.alralio.commons.task.TaskCallback;
import com.bradero.model.quickrules.AlarmCategory;

class RuleListActivity$3 implements TaskCallback {
    final RuleListActivity activity;
    final long categoryId;

    RuleListActivity$3(RuleListActivity activity, long categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void runInBackground() {
        this.activity.currentCategory = (AlarmCategory) App.getRuleManager().getRule(this.categoryId);
    }

    @Override
    public void onComplete() {
    }
}
