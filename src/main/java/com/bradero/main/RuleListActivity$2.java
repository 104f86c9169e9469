package com.bradero.main;

import android.view.View;

import com.alralio.commons.ui.widget.MaterialTextView;
import com.bradero.ui.widgets.MaterialTextButton;

class RuleListActivity$2 implements View.OnClickListener {
    final RuleListActivity activity;
    final MaterialTextView tutorialTitle;
    final MaterialTextButton gotItButton;
    final android.view.View.OnClickListener nextListener;

    RuleListActivity$2(RuleListActivity activity, MaterialTextView tutorialTitle, MaterialTextButton gotItButton,
                       android.view.View.OnClickListener listener) {
        this.activity = activity;
        this.tutorialTitle = tutorialTitle;
        this.gotItButton = gotItButton;
        this.nextListener = listener;
    }

    @Override
    public void onClick(View v) {
        this.activity.fabBackground.animate()
                .setDuration(300)
                .alpha(0);

        this.tutorialTitle.animate()
                .setDuration(300)
                .alpha(0);
        this.gotItButton.animate()
                .setDuration(300)
                .alpha(0);

        this.nextListener.onClick(v);
    }
}
