package com.bradero.main;

import android.view.View;

import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemActionListener;

class RuleListActivity$9 implements ListViewItemActionListener {
    final RuleListActivity activity;

    RuleListActivity$9(RuleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(ListItem item, View view) {
    }

    @Override
    public void onActionClick(ListItem item, View view, int actionId) {
        // Any item action on the dashboard jumps to the all-alarms list (-2).
        this.activity.onPositionChanged(-2);
    }
}
