package com.bradero.main;

class RuleListActivity$7 implements com.nispok.snackbar.listeners.EventListener {
    final RuleListActivity activity;

    RuleListActivity$7(RuleListActivity activity) {
        this.activity = activity;
    }

    // Moves the floating menu up while a snackbar is shown, unless an ad banner already makes room
    @Override
    public void onShow(com.nispok.snackbar.Snackbar snackbar) {
        // Post-increment: only the call that finds the count at 0 or below moves the menu, so
        // overlapping snackbars raise it once.
        if (!this.activity.adManager.isReady() && this.activity.pendingSnackbarCount++
                <= 0)
            this.activity.fabMenu.animate().translationYBy(-snackbar.getHeight());
    }

    @Override
    public void onShowByReplace(com.nispok.snackbar.Snackbar snackbar) {
    }

    @Override
    public void onShown(com.nispok.snackbar.Snackbar snackbar) {
    }

    @Override
    public void onDismiss(com.nispok.snackbar.Snackbar snackbar) {
        // Pre-decrement: the menu moves back only when the count drops to 0 or below, undoing that
        // single raise.
        if (!this.activity.adManager.isReady() && --this.activity.pendingSnackbarCount
                <= 0)
            this.activity.fabMenu.animate().translationYBy(snackbar.getHeight());
    }

    @Override
    public void onDismissByReplace(com.nispok.snackbar.Snackbar snackbar) {
    }

    @Override
    public void onDismissed(com.nispok.snackbar.Snackbar snackbar) {
    }
}
