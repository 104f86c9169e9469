package com.bradero.main;

import android.view.View;
import android.widget.AbsListView;

class RuleListActivity$10 implements AbsListView.OnScrollListener {
    View listView;
    final RuleListActivity activity;
    int firstItemTop = 0;

    RuleListActivity$10(RuleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // Fades the toolbar in as the second list child scrolls up under it, unless the drawer is open
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Needs more than two children, because the second child is the reference row. It is
        // skipped while the drawer is open so that the drawer callback controls alpha.
        if (view.getChildCount() > 2 && !(this.activity.drawerView != null &&
                this.activity.drawerLayout.isDrawerOpen(this.activity.drawerView))) {
            if (this.listView == null)
                this.listView = view.getChildAt(1);
            int top = this.listView.getTop() - this.activity.getSupportActionBar()
                    .getHeight();
            // The first measured offset becomes the baseline; 0 marks it as unset. With a baseline
            // of 200 and top 100, alpha is round(0.5 * 255) = 128, and a negative top gives 255.
            if (this.firstItemTop == 0) {
                this.firstItemTop = top;
            } else if (top <= this.firstItemTop) {
                int alpha = Math.round((1f - (float) Math.max(0, top) / (float) this.firstItemTop) * 255);
                this.activity.scrollAlpha = alpha;
                this.activity.setToolbarAlpha(alpha);
            }
        }
    }
}
